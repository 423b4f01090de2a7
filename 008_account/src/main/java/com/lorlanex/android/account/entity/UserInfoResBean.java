/*
 * Holds a user profile and formats some of it for display. getBirthday reshapes the stored
 * birthday into a date-only string, getSexName turns the sex code into a label, and
 * getCompleteInfoCount counts the filled profile fields, capped by REQUIRED_COUNT. The two date
 * formats are per-instance state that only getBirthday uses.
 */
package com.lorlanex.android.account.entity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoResBean extends BaseUserRequestBean  implements Serializable {

    /**
     * sdf reads the full "yyyy-MM-dd HH:mm:ss" form, and sdf2 writes the date-only result of
     * getBirthday.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Equals the number of fields that getCompleteInfoCount checks, so at 13 the min never clips.
     * It is public and non-final, so changing it changes the cap for every instance.
     */
    public static int REQUIRED_COUNT = 13;

    public long uid;
    public String token;
    public String uName;
    public String phone;
    public String email;
    public String name;
    public int isMobileVerified;
    public int topOrg;
    public int orgId;
    public ThirdAddInfoBean thirdAddInfo;
    public String nickName;//昵称
    public String faceUrl;//头像
    public int sex;// 1男2女
    public String province;//所在省
    public String city;//所在市
    private String birthday;//生日
    public String graduationTime;//毕业时间
    public String professional;//专业
    public String education;//学历
    public String applyPlace;//所在地区，从哪里报名
    public String examIntentionString;
    public String industry;
    public String position;
    public String yearOfEmployment;
    public String regAppid;
    public String regTime;
    /**
     * The JSON key regSortId is read into regIntentId.
     */
    @SerializedName("regSortId")
    public String regIntentId;


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Parses the full timestamp first, so "1990-05-12 08:00:00" becomes "1990-05-12". If parsing
     * fails, it keeps the text up to two characters past the last hyphen, so "1990-05-12T08" gives
     * "1990-05-12". If that substring runs past the end, as with "1990-5-1", or there is no
     * hyphen, the raw value is returned. A null birthday also fails the parse and comes back as
     * null.
     */
    public String getBirthday() {
        try {
            Date date = sdf.parse(birthday);
            return sdf2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            if (birthday != null) {
                try {
                    int index = birthday.lastIndexOf("-");
                    if (index != -1) {
                        String substring = birthday.substring(0, index + 3);
                        Log.e("TAG", "UserInfoResBean getBirthday substring:" + substring);
                        return substring;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return birthday;
    }

    /**
     * 1 maps to 男 and 2 to 女; any other code, including 0, gives an empty string.
     */
    public String getSexName() {
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "";
    }

    /**
     * Adds one for each of 13 fields: a string counts when it is non-empty and sex counts when it
     * is positive. It reads the raw birthday field, so a birthday that getBirthday cannot parse
     * still counts.
     */
    public int getCompleteInfoCount() {
        int count = 0;
        if (!TextUtils.isEmpty(faceUrl)) count++;
        if (!TextUtils.isEmpty(nickName)) count++;
        if (sex > 0) count++;
        if (!TextUtils.isEmpty(birthday)) count++;
        if (!TextUtils.isEmpty(email)) count++;
        if (!TextUtils.isEmpty(examIntentionString)) count++;
        if (!TextUtils.isEmpty(applyPlace)) count++;
        if (!TextUtils.isEmpty(education)) count++;
        if (!TextUtils.isEmpty(professional)) count++;
        if (!TextUtils.isEmpty(graduationTime)) count++;
        if (!TextUtils.isEmpty(industry)) count++;
        if (!TextUtils.isEmpty(position)) count++;
        if (!TextUtils.isEmpty(yearOfEmployment)) count++;
        return Math.min(REQUIRED_COUNT, count);
    }
}
