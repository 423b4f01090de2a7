/*
 * Dictionary entry with id, name, type and remark that can travel in a Bundle or Intent as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, and Android
 * rebuilds items through CREATOR. Equality and hashing depend on dicName alone, and toString
 * returns that name, so a view that renders toString shows the name.
 */
package com.lorlanex.android.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserInfoDicItemBean implements Parcelable {

    private int dicId;
    private String dicName;
    private int dicType;
    private String remark;

    public int getDicId() {
        return dicId;
    }

    public void setDicId(int dicId) {
        this.dicId = dicId;
    }

    public String getDicName() {
        return dicName;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    public int getDicType() {
        return dicType;
    }

    public void setDicType(int dicType) {
        this.dicType = dicType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order int, string, int, string must match the reads in the Parcel constructor;
        // swapping any two would give the reading side the wrong values.
        dest.writeInt(this.dicId);
        dest.writeString(this.dicName);
        dest.writeInt(this.dicType);
        dest.writeString(this.remark);
    }

    public UserInfoDicItemBean() {
    }

    protected UserInfoDicItemBean(Parcel in) {
        this.dicId = in.readInt();
        this.dicName = in.readString();
        this.dicType = in.readInt();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<UserInfoDicItemBean> CREATOR = new Parcelable.Creator<UserInfoDicItemBean>() {
        @Override
        public UserInfoDicItemBean createFromParcel(Parcel source) {
            return new UserInfoDicItemBean(source);
        }

        @Override
        public UserInfoDicItemBean[] newArray(int size) {
            return new UserInfoDicItemBean[size];
        }
    };

    @Override
    @NonNull
    public String toString() {
        return dicName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only dicName is compared, so an item with dicId 1 and dicName "A" equals one with dicId
        // 2 and dicName "A".
        if (obj != null && obj instanceof UserInfoDicItemBean) {
            return ((UserInfoDicItemBean) obj).dicName.equals(dicName);
        }
        // Reached for null or any other type, where Object.equals checks identity and so returns
        // false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes dicName to match equals, so equal items land in the same hash bucket; a null name
        // hashes to 0.
        return dicName == null ? 0 : dicName.hashCode();
    }
}
