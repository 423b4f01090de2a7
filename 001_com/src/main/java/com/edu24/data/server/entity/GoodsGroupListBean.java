/*
 * Holds one goods group parsed from server JSON and exposes it through getters, plus a few derived
 * flags for the card views. The activity flags all test activityType against the two constants.
 * isShowActivityCountDown adds the server flag and the wall clock to that test. The price flags
 * compare the min prices. secondCategoryName is the only field with a setter, so callers can fill
 * it in after parsing.
 */
package com.edu24.data.server.entity;

import com.edu24.data.server.coupon.entity.CouponDetail;

import java.util.List;

/**
 * A goods group (course) as the goods cards show it: name, teachers, lessons, sell points, price
 * range, member discount, coupons and its time-limited activity (group buy or discounted limit).
 */
public class GoodsGroupListBean {
    /**
     * Values of activityType. Any other value, including the default 0, means no time-limited
     * activity, so hasTimeLimitActivity, isGroupBuyActivity and isDiscountedLimit are all false.
     */
    public static final int ACTIVITY_GROUP_BUY = 1;
    public static final int ACTIVITY_DISCOUNTED_LIMIT = 2;

    private int id;
    public String name;
    public String trainMobilePic;
    private int courseType;
    private String content;
    private int secondCategory;
    private String secondCategoryName;
    private String safeBrandName;
    private boolean yss;
    private float minSalePrice;
    private float minMemberPrice;
    private float minPrice;
    private float originPrice;
    private boolean rangePrice;
    private boolean saledFinish;
    private boolean showMemberDiscount;
    private String memberDiscount;
    private String remark;
    private String promotion;
    private int lessonCount;
    private int couponCount;
    private List<String> sellPoint;
    private List<Object> iouActivity;
    private List<CouponDetail> couponList;
    private CouponDetail maxDiscountCoupon;
    private ImageBean customPic;
    private List<TeachersBean> teachers;
    private int activityType;
    private long activityEndTime;
    private boolean showActivityCountDown;

    public int getId() {
        return id;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getContent() {
        return content;
    }

    public int getSecondCategory() {
        return secondCategory;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getSafeBrandName() {
        return safeBrandName;
    }

    public boolean isYss() {
        return yss;
    }

    public boolean hasTimeLimitActivity() {
        return activityType == ACTIVITY_GROUP_BUY || activityType == ACTIVITY_DISCOUNTED_LIMIT;
    }

    public boolean isGroupBuyActivity() {
        return activityType == ACTIVITY_GROUP_BUY;
    }

    public boolean isDiscountedLimit() {
        return activityType == ACTIVITY_DISCOUNTED_LIMIT;
    }

    /** A countdown shows while the activity runs and the server asks for it. */
    public boolean isShowActivityCountDown() {
        // activityEndTime is compared with System.currentTimeMillis, so it is epoch milliseconds.
        // An end time one minute in the past turns the countdown off even while
        // showActivityCountDown is still true. The result depends on the clock, so it can change
        // between two calls on the same object.
        return showActivityCountDown && hasTimeLimitActivity() && activityEndTime > System.currentTimeMillis();
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public boolean isSaledFinish() {
        return saledFinish;
    }

    public boolean isFree() {
        // A range-priced group is never free. For example, minSalePrice 0 with rangePrice false is
        // free, but the same price with rangePrice true is not, and a negative minSalePrice also
        // counts as free.
        return minSalePrice <= 0 && !rangePrice;
    }

    /** Sold below its price. */
    public boolean isDiscountPrice() {
        // For example, minSalePrice 79 against minPrice 99 is a discount, while equal prices are
        // not. originPrice plays no part.
        return minSalePrice < minPrice;
    }

    public boolean isRangePrice() {
        return rangePrice;
    }

    public boolean isShowMemberDiscount() {
        return showMemberDiscount;
    }

    public float getMinSalePrice() {
        return minSalePrice;
    }

    public float getMinMemberPrice() {
        return minMemberPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getOriginPrice() {
        return originPrice;
    }

    public String getMemberDiscount() {
        return memberDiscount;
    }

    public String getRemark() {
        return remark;
    }

    public String getPromotion() {
        return promotion;
    }

    public List<String> getSellPoint() {
        return sellPoint;
    }

    /**
     * Null and empty lists both give false, so callers can test this instead of null-checking
     * sellPoint.
     */
    public boolean isSellPointNotEmpty() {
        return sellPoint != null && !sellPoint.isEmpty();
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public List<Object> getIouActivity() {
        return iouActivity;
    }

    public List<CouponDetail> getCouponList() {
        return couponList;
    }

    public int getCouponCount() {
        return couponCount;
    }

    /**
     * Driven by couponCount alone, so the label can show while couponList is null or empty.
     */
    public boolean isShowYouHuiQuanLabel() {
        return couponCount > 0;
    }

    public CouponDetail getMaxDiscountCoupon() {
        return maxDiscountCoupon;
    }

    public ImageBean getCustomPic() {
        return customPic;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    /**
     * Null and empty teacher lists both give false.
     */
    public boolean isTeachersNotEmpty() {
        return teachers != null && !teachers.isEmpty();
    }

    public static class TeachersBean {
        private String name;
        private String pic;
        private String teacherLiveImg;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getTeacherLiveImg() {
            return teacherLiveImg;
        }
    }
}
