/*
 * Tells whether a time falls today, or a calendar falls tomorrow, in the default time zone.
 */
package com.lorlanex.android.platform.utils;

import java.util.Calendar;

/** Day checks for the live cards' time labels. */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static boolean isToday(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return isSameDay(calendar, Calendar.getInstance());
    }

    public static boolean isTomorrow(Calendar calendar) {
        Calendar tomorrow = Calendar.getInstance();
        // add rolls over month and year ends: on 31 December, tomorrow is 1 January of the next
        // year.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(calendar, tomorrow);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Day of year alone repeats every year, so the year is compared too.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
