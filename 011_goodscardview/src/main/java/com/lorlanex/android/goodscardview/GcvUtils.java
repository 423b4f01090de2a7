/*
 * Builds countdown labels for cards as spanned text: an optional badge prefix, then a
 * remaining-time part parsed from HTML font tags so the digits get their own color, then a plain
 * suffix. The remaining time is measured from the item's activity end time against the clock at
 * call time, so callers must rebuild the text on each tick to keep it moving.
 */
package com.lorlanex.android.goodscardview;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.edu24.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widgets.text.IconTextSpan;

/**
 * 倒计时可能存在两个场景,使用两个方法都可以用,方法二可以自定义数字颜色
 */
public class GcvUtils {

    /**
     * Delegates with a fixed default color for the digits.
     */
    public static CharSequence getActivityCountDownText(Context context, TextView textView, GoodsGroupListBean item, String activityPrefix, String activitySuffix) {
        return getActivityCountDownText(context, textView, item, activityPrefix, activitySuffix, "#FF1414");
    }

    public static CharSequence getActivityCountDownText(Context context, TextView textView, GoodsGroupListBean item, String activityPrefix, String activitySuffix, String numberTextColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(activityPrefix);
        Paint paint = textView.getPaint();
        float textSize = paint.getTextSize();
        paint.setTextSize(textSize);
        // The span is attached to the first character only, so a one-character prefix, like the
        // ones the delegate passes, is fully covered.
        IconTextSpan backgroundColorSpan = new IconTextSpan(context, R.color.gcv_theme_activity_text_color, activityPrefix, DisplayUtils.dip2px(context, 13));
        backgroundColorSpan.setRadius(DisplayUtils.dip2px(context, 4));
        backgroundColorSpan.setRightMarginDpValue(4);
        // Badge text size is read from the TextView's paint, so it follows the view's current
        // size.
        backgroundColorSpan.setTextSize(textSize);
        spannableString.setSpan(backgroundColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append(Html.fromHtml(getLessTime(item, numberTextColor)));
        builder.append(activitySuffix);
        return builder;
    }


    /**
     * Same layout as the method above but with no badge span, so the prefix stays plain text, and
     * the remaining time includes a day count.
     */
    public static CharSequence getTrialCourseActivityCountDownText(Context context, TextView textView, GoodsGroupListBean item, String activityPrefix, String activitySuffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(activityPrefix);
        Paint paint = textView.getPaint();
        float textSize = paint.getTextSize();
        paint.setTextSize(textSize);
        builder.append(spannableString);
        builder.append(Html.fromHtml(getTrialCourseLessTime(item)));
        builder.append(activitySuffix);
        return builder;
    }


    /**
     * Splits the seconds left into hours, minutes and seconds with no day part, so hours can go
     * past 24: 90061 seconds left gives 25:01:01.
     */
    private static String getLessTime(GoodsGroupListBean item, String numberTextColor) {
        // Integer division drops partial seconds, e.g. 1500 ms left yields 1 second.
        long totalSecondTime = (item.getActivityEndTime() - System.currentTimeMillis()) / 1000;
        int days = 0;
        int hours = (int) (totalSecondTime / 3600);
        int minutes = (int) (totalSecondTime % 3600 / 60);
        int second = (int) (totalSecondTime % 3600 % 60);

        if (days == 0) {
            return "剩 <font color=\"" + numberTextColor + "\">" + unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(second) + "</font> ";
        } else {
            return "剩<font color=\"" + numberTextColor + "\">" + days + "</font>天 <font color=\"" + numberTextColor + "\">" + unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(second) + "</font> ";
        }
    }

    /**
     * Splits the seconds left into whole days plus hours within the day: 90061 seconds gives 1 day
     * and 01:01:01, while under one day only the clock part is shown.
     */
    private static String getTrialCourseLessTime(GoodsGroupListBean item) {
        long totalSecondTime = (item.getActivityEndTime() - System.currentTimeMillis()) / 1000;
        int days = (int) (totalSecondTime / (3600 * 24));
        int hours = (int) (totalSecondTime % (3600 * 24) / 3600);
        int minutes = (int) (totalSecondTime % 3600 / 60);
        int second = (int) (totalSecondTime % 3600 % 60);

        if (days == 0) {
            return "剩 <font color=\"#FF1414\">" + unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(second) + "</font> ";
        } else {
            return "剩 <font color=\"#FF1414\">" + days + "</font> 天 <font color=\"#FF1414\">" + unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(second) + "</font> ";
        }
    }


    /**
     * Zero-pads to two digits, so 5 becomes 05; values of 100 or more keep all their digits.
     */
    private static String unitFormat(int i) {
        return String.format("%02d", i);
    }

}
