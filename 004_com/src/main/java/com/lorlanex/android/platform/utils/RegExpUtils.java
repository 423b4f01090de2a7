package com.lorlanex.android.platform.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the parts of a text that are shown highlighted; each range is {start, end}, {0, 0} when absent.
 */
public final class RegExpUtils {

    private static final Pattern DIGITAL = Pattern.compile("\\d+(\\.\\d+)?");
    /** A masked user name, such as a phone number with its middle digits starred. */
    private static final Pattern USER_NAME = Pattern.compile("[^\\s*]*\\*+[^\\s*]*");

    private static final Pattern SPACE = Pattern.compile("\\s");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /** At least one lower-case letter, one upper-case letter and one digit. */
    private static final Pattern STRONG_PASSWORD = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$");

    private RegExpUtils() {
    }

    public static boolean containsSpaceChar(String text) {
        return text != null && SPACE.matcher(text).find();
    }

    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /** Whether the password mixes upper- and lower-case letters and digits. */
    public static boolean isStrongPassword(String text) {
        return text != null && STRONG_PASSWORD.matcher(text).matches();
    }

    public static int[] findDigitalRange(String text) {
        return find(DIGITAL, text);
    }

    public static int[] findUserNameRange(String text) {
        return find(USER_NAME, text);
    }

    private static int[] find(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text == null ? "" : text);
        return m.find() ? new int[]{m.start(), m.end()} : new int[]{0, 0};
    }
}
