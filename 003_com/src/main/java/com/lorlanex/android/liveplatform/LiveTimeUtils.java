/*
 * Decides whether a live lesson can be entered by widening its scheduled window, all in epoch
 * milliseconds, to 30 minutes before the start and 60 minutes after the end. The live and
 * auditorium helpers use the same offsets. The two window checks differ only at the end:
 * isCourseOnLive includes the end boundary and isLiving excludes it.
 */
package com.lorlanex.android.liveplatform;

public class LiveTimeUtils {

    /**
     * 1800000 ms is 30 minutes and 3600000 ms is 60 minutes.
     */
    private static final long ENTER_CHANNEL_BEFORE_TIME = 1800000L;
    private static final long ENTER_CHANNEL_AFTER_TIME = 3600000L;

    public static long getLiveStartTime(long start_time) {
        return start_time - ENTER_CHANNEL_BEFORE_TIME;
    }

    public static long getLiveEndTime(long end_time) {
        return end_time + ENTER_CHANNEL_AFTER_TIME;
    }

    public static long getAuditoriumStartTime(long start_time) {
        return start_time - ENTER_CHANNEL_BEFORE_TIME;
    }

    public static long getAuditoriumEndTime(long end_time) {
        return end_time + ENTER_CHANNEL_AFTER_TIME;
    }

    public static boolean isCourseOnLive(long startTime, long endTime) {
        long now = System.currentTimeMillis();
        // For a lesson scheduled 10:00 to 11:00, this is true from 9:30 through 12:00 inclusive.
        return getAuditoriumStartTime(startTime) <= now && now <= getAuditoriumEndTime(endTime);
    }

    public static boolean isCourseLiveEnd(long endTime) {
        return System.currentTimeMillis() > getAuditoriumEndTime(endTime);
    }

    public static boolean isLiving(long start_time, long end_time) {
        long timeMills = System.currentTimeMillis();
        return timeMills >= getLiveStartTime(start_time) && timeMills < getLiveEndTime(end_time);
    }

    public static boolean isLiveEnd(long end_time) {
        long timeMills = System.currentTimeMillis();
        return timeMills > getLiveEndTime(end_time);
    }
}
