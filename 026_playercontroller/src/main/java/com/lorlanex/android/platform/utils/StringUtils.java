package com.lorlanex.android.platform.utils;

import java.util.Locale;

/** String helpers of the platform. */
public class StringUtils {
    /** A download speed in bytes per second as "512KB/s", or "1.5MB/s" from 1 MB/s on. */
    public static String getNetSpeedString(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
        }
        return (Math.max(0, bytesPerSecond) / 1024) + "KB/s";
    }

    /** A price with at most two decimals and no trailing zeros: 199, 19.9, 0.01. */
    public static String formatPrice(double price) {
        return new java.math.BigDecimal(price).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
