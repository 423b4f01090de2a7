/*
 * Holds the option lists of a user info dictionary, keyed in JSON by numeric type strings that
 * Gson maps onto the nested map bean's eight lists. The outer bean only wraps that map. The
 * getters return the lists as parsed, so a type missing from the response leaves its getter
 * returning null.
 */
package com.lorlanex.android.account.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserInfoDicListBean {

	private UserAgentDicMapBean userAgentDicMap;

	public UserAgentDicMapBean getUserAgentDicMap() {
		return userAgentDicMap;
	}

	public void setUserAgentDicMap(UserAgentDicMapBean userAgentDicMap) {
		this.userAgentDicMap = userAgentDicMap;
	}


	public static class UserAgentDicMapBean {
		/**
		 * Each Type_ value equals the SerializedName key of its matching list, so type "5" selects
		 * inDustryList. Types "1" to "3" have lists but no constant here.
		 */
		public static final String Type_Professional = "4";//职业
		public static final String Type_Industry = "5";//行业
		public static final String Type_Position = "6";//职位
		public static final String Type_GraduateYear = "7";//毕业年
		public static final String Type_EmploymentYear = "8";//工作年
		/**
		 * The keys "1" to "8" are the same type numbers that getUserAgentDicList in IUserApi takes
		 * in its types array.
		 */
		@SerializedName("1")
		private ArrayList<UserInfoDicItemBean> sexList;
		@SerializedName("2")
		private ArrayList<UserInfoDicItemBean> applayPlaceList;
		@SerializedName("3")
		private ArrayList<UserInfoDicItemBean> eduList;
		@SerializedName("4")
		private ArrayList<UserInfoDicItemBean> professionalList;
		@SerializedName("5")
		private ArrayList<UserInfoDicItemBean> inDustryList;
		@SerializedName("6")
		private ArrayList<UserInfoDicItemBean> positionList;
		@SerializedName("7")
		private ArrayList<UserInfoDicItemBean> graduateYearList;
		@SerializedName("8")
		private ArrayList<UserInfoDicItemBean> employmentYearList;

		public ArrayList<UserInfoDicItemBean> getSexList() {
			return sexList;
		}

		public ArrayList<UserInfoDicItemBean> getApplayPlaceList() {
			return applayPlaceList;
		}

		public ArrayList<UserInfoDicItemBean> getEduList() {
			return eduList;
		}

		public ArrayList<UserInfoDicItemBean> getProfessionalList() {
			return professionalList;
		}

		public ArrayList<UserInfoDicItemBean> getInDustryList() {
			return inDustryList;
		}

		public ArrayList<UserInfoDicItemBean> getPositionList() {
			return positionList;
		}

		public ArrayList<UserInfoDicItemBean> getGraduateYearList() {
			return graduateYearList;
		}

		public ArrayList<UserInfoDicItemBean> getEmploymentYearList() {
			return employmentYearList;
		}
	}
}
