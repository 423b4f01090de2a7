/*
 * Carries one group of lesson entries tagged with an int type and lets it pass through an Android
 * Parcel. writeToParcel puts the type first and the list second. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.lorlanex.android.studycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 带学习记录，课节信息
 */
public class ProductRecordLessonListModel implements Parcelable {
    private int mType;
    // 课节列表
    private List<ProductRecordLessonInfo> mLessons;

    public ProductRecordLessonListModel() {
    }

    public ProductRecordLessonListModel(int type, List<ProductRecordLessonInfo> lessons) {
        mType = type;
        mLessons = lessons;
    }

    public List<ProductRecordLessonInfo> getLessons() {
        return mLessons;
    }

    public void setLessons(List<ProductRecordLessonInfo> lessons) {
        mLessons = lessons;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type goes before the list because the Parcel constructor reads fields in this
        // sequence; changing the order on one side only would misread the data.
        dest.writeInt(this.mType);
        dest.writeList(this.mLessons);
    }

    protected ProductRecordLessonListModel(Parcel in) {
        this.mType = in.readInt();
        // The list is created here before it is filled, so a model rebuilt from a Parcel always
        // holds a non-null list.
        this.mLessons = new ArrayList<>();
        // Elements are rebuilt with the class loader of ProductRecordLessonInfo, so each element
        // written must be a value that Parcel can write and read back.
        in.readList(this.mLessons, ProductRecordLessonInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductRecordLessonListModel> CREATOR = new Parcelable.Creator<ProductRecordLessonListModel>() {
        @Override
        public ProductRecordLessonListModel createFromParcel(Parcel source) {
            return new ProductRecordLessonListModel(source);
        }

        @Override
        public ProductRecordLessonListModel[] newArray(int size) {
            return new ProductRecordLessonListModel[size];
        }
    };
}
