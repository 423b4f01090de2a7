package com.edu24.data.server.liveinfo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A live lesson as the home cards show it. isSubscribe is kept as the server's 0/1 and read as a
 * boolean through isSubscribe().
 */
public class GoodsLiveDetailBean implements Serializable {
    public int id;
    public long startTime;
    public long endTime;
    public int isSubscribe;
    @SerializedName("isFree")
    public int free;
    @SerializedName("isSummit")
    public int summit;
    public long topId;
    public long sid;
    public long lessonId;
    public long classId;
    public long liveLessonId;
    public long liveProductId;
    public long goodsId;
    public int teacherId;
    public String teacherName;
    public String cname;
    public int secondCategoryId;
    public String secondCategoryName;
    public int categoryId;
    public String categoryName;
    public String categoryAliasName;
    public String title;
    public String liveLessonName;
    public String belongSeatNum;
    public int liveOnlineNum;
    public int total;
    public String teacherLivePic;
    public String transparentBackgroundPic;
    public String liveUrl;
    /** Where the card stands in its adapter (set by the list, not sent). */
    public transient int positionOfAdapter;

    public boolean isSubscribe() {
        return isSubscribe == 1;
    }

    public boolean isFree() {
        return free == 1;
    }

    public boolean isSummit() {
        return summit == 1;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryAliasName() {
        return categoryAliasName;
    }

    public String getBelongSeatNum() {
        return belongSeatNum;
    }

    public String getTeacherLivePic() {
        return teacherLivePic;
    }
}
