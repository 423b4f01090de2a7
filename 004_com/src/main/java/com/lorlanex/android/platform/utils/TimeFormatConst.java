/*
 * Shared SimpleDateFormat constants, created once when the class loads. The two built with
 * Locale.getDefault() name the locale explicitly; the others use the constructor that takes the
 * default format locale.
 */
package com.lorlanex.android.platform.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatConst {

    /**
     * yyyy-MM-dd
     */
    public static final SimpleDateFormat YY_MM_DD_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static final SimpleDateFormat STUDY_HOME_LIVE_TIME = new SimpleDateFormat("MM/dd HH:mm");

    public static final SimpleDateFormat STUDY_HOME_LIVE_POINT_TIME = new SimpleDateFormat("MM.dd HH:mm");

    public static final SimpleDateFormat STUDY_RECENT_TIME = new SimpleDateFormat("yyyy/MM/dd");

    public static final SimpleDateFormat YY_MM_DD_HH_MM_SS_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 月 and 日 are not pattern letters, so they print literally, e.g. 03月 05日 14:30.
     */
    public static final SimpleDateFormat MM_DD_CHINESE = new SimpleDateFormat("MM月 dd日 HH:mm");
}
