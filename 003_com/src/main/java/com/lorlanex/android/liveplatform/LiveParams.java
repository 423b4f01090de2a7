/*
 * Carries the ids for entering a live room, from channel and sub-channel ids to product and goods
 * ids, and flattens them into a Parcel so they can travel in an Intent extra. LiveActivityProxy
 * reads it back under the extra_channel_params key. The field order used by writeToParcel and the
 * Parcel constructor is the wire format.
 */
package com.lorlanex.android.liveplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间参数
 */
public class LiveParams implements Parcelable {
    // 频道ID
    private long mSid;
    // 子频道ID
    private long mSsid;
    // 课程ID
    private long mLessonId;
    // 课程名
    private String mCourseName;
    // 房间ID
    private long mRoomId;
    // 直播课ID
    private long mLiveLessonId;
    // 产品ID
    private long mLiveProductId;
    //商品id
    private long goodsId;

    /**
     * Shorter constructors leave the fields they omit at 0; new LiveParams(1, 2, 3, "x", 4) has
     * liveLessonId, liveProductId and goodsId all at 0.
     */
    public LiveParams(long sid, long ssid, long lessonId, String courseName, long roomId) {
        mSid = sid;
        mSsid = ssid;
        mLessonId = lessonId;
        mCourseName = courseName;
        mRoomId = roomId;
    }

    public LiveParams(long sid, long ssid, long lessonId, String courseName, long roomId, long liveLessonId) {
        mSid = sid;
        mSsid = ssid;
        mLessonId = lessonId;
        mCourseName = courseName;
        mRoomId = roomId;
        mLiveLessonId = liveLessonId;
    }

    public LiveParams(long sid, long ssid, long lessonId, String courseName, long roomId, long liveLessonId, long liveProductId, long goodsId) {
        mSid = sid;
        mSsid = ssid;
        mLessonId = lessonId;
        mCourseName = courseName;
        mRoomId = roomId;
        mLiveLessonId = liveLessonId;
        mLiveProductId = liveProductId;
        this.goodsId = goodsId;
    }

    public long getSid() {
        return mSid;
    }

    public void setSid(long sid) {
        mSid = sid;
    }

    public long getSsid() {
        return mSsid;
    }

    public void setSsid(long ssid) {
        mSsid = ssid;
    }

    public long getLessonId() {
        return mLessonId;
    }

    public void setLessonId(long lessonId) {
        mLessonId = lessonId;
    }

    public String getCourseName() {
        return mCourseName;
    }

    public void setCourseName(String courseName) {
        mCourseName = courseName;
    }

    public long getRoomId() {
        return mRoomId;
    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    public long getLiveLessonId() {
        return mLiveLessonId;
    }

    public void setLiveLessonId(long liveLessonId) {
        mLiveLessonId = liveLessonId;
    }

    public long getLiveProductId() {
        return mLiveProductId;
    }

    public void setLiveProductId(long liveProductId) {
        mLiveProductId = liveProductId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is sid, ssid, lessonId, courseName, roomId, liveLessonId, liveProductId,
        // goodsId. The Parcel constructor must read the same sequence, and any new field must go
        // at the same position in both.
        dest.writeLong(mSid);
        dest.writeLong(mSsid);
        dest.writeLong(mLessonId);
        // writeString accepts a null course name, and readString brings it back as null.
        dest.writeString(mCourseName);
        dest.writeLong(mRoomId);
        dest.writeLong(mLiveLessonId);
        dest.writeLong(mLiveProductId);
        dest.writeLong(goodsId);
    }

    protected LiveParams(Parcel in) {
        // Reads in exactly the write order; a mismatch would shift every later value, for example
        // reading the course name where a long was written.
        this.mSid = in.readLong();
        this.mSsid = in.readLong();
        this.mLessonId = in.readLong();
        this.mCourseName = in.readString();
        this.mRoomId = in.readLong();
        mLiveLessonId = in.readLong();
        mLiveProductId = in.readLong();
        this.goodsId = in.readLong();
    }

    /**
     * Android uses CREATOR to rebuild LiveParams from a Parcel, for instance when
     * getParcelableExtra unpacks the proxy's Intent.
     */
    public static final Creator<LiveParams> CREATOR = new Creator<LiveParams>() {
        @Override
        public LiveParams createFromParcel(Parcel source) {
            return new LiveParams(source);
        }

        @Override
        public LiveParams[] newArray(int size) {
            return new LiveParams[size];
        }
    };
}
