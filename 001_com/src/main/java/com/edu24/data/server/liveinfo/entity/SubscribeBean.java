package com.edu24.data.server.liveinfo.entity;

/** A live the user may subscribe to or enter, as the subscribe button is given it. */
public class SubscribeBean {
    /** The room opens this many minutes before the start, so the reminder rings then. */
    private static final int REMIND_MINUTES_BEFORE = 30;

    /** Start and end, epoch milliseconds. */
    public long startTime;
    public long endTime;
    public int liveId;
    public boolean isSubscribe;
    public long topId;
    public long sid;
    public int teacherId;
    public String teacherName;
    public String cname;
    public long lastLessonId;
    public int secondCategoryId;
    public String secondCategoryName;
    public int categoryId;
    public String categoryName;
    public String belongPage;
    public String lessonName;
    public boolean isFree;
    public boolean isSummit;
    public long liveLessonId;
    public String liveLessonName;
    public long roomId;
    public String seatNum;
    public long liveProductId;
    private long goodsId;
    private int strategyId;
    private String strategyName;
    private String strategyBelongExam;
    private int strategySortNum;
    private LiveSubscriceCalendarInfo liveSubscriCalendarInfo;

    public String getSeatNum() {
        return seatNum;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getStrategyBelongExam() {
        return strategyBelongExam;
    }

    public void setStrategyBelongExam(String strategyBelongExam) {
        this.strategyBelongExam = strategyBelongExam;
    }

    public int getStrategySortNum() {
        return strategySortNum;
    }

    public void setStrategySortNum(int strategySortNum) {
        this.strategySortNum = strategySortNum;
    }

    /** This live's calendar event (made once, so its handled mark stays): the lesson, from start to end. */
    public LiveSubscriceCalendarInfo getLiveSubscriCalendarInfo() {
        if (liveSubscriCalendarInfo == null) {
            liveSubscriCalendarInfo = new LiveSubscriceCalendarInfo(lessonName, cname, startTime, endTime,
                    true, REMIND_MINUTES_BEFORE);
        }
        return liveSubscriCalendarInfo;
    }
}
