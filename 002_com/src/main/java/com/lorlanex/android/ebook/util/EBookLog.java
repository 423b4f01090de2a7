/*
 * Routes every static logging call to one replaceable IDLog, so the module's log output can be
 * redirected by passing a new implementation to log(IDLog). The default implementation writes to
 * android.util.Log at the matching level. Each call takes a tag source object: a String is used as
 * the tag itself, and any other object contributes its fully qualified class name. The format
 * variants build the message with String.format before logging.
 */
package com.lorlanex.android.ebook.util;

import android.util.Log;

public class EBookLog {

    /**
     * Contract a replacement logger must fulfil; each level has a plain-message form and a
     * format-plus-arguments form, and error adds two Throwable forms.
     */
    public interface IDLog {
        void debug(Object obj, String format, Object... args);

        void debug(Object obj, String msg);

        void info(Object obj, String format, Object... args);

        void info(Object obj, String msg);

        void warn(Object obj, String format, Object... args);

        void warn(Object obj, String msg);

        void error(Object obj, String format, Object... args);

        void error(Object obj, String msg);

        void error(Object obj, Throwable t);

        void error(Object obj, String msg, Throwable t);
    }

    /**
     * Backs EBookLog until log(IDLog) is called; obj must be non-null, because any tag source that
     * is not a String is asked for its class.
     */
    private static class DefaultLog implements IDLog {

        @Override
        public void debug(Object obj, String format, Object... args) {
            // Example: format "page %d" with argument 3 logs "page 3"; a format that refers to a
            // missing argument makes String.format throw before anything is logged.
            String msg = String.format(format, args);
            // Passing a view or listener gives its package-qualified class name as the tag, while
            // passing the string "TAG" uses "TAG" verbatim.
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            Log.d(TAG, msg);
        }

        @Override
        public void debug(Object obj, String msg) {
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            Log.d(TAG, msg);
        }

        @Override
        public void info(Object obj, String format, Object... args) {
            String msg = String.format(format, args);
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            Log.i(TAG, msg);
        }

        @Override
        public void info(Object obj, String msg) {
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            Log.i(TAG, msg);
        }

        @Override
        public void warn(Object obj, String format, Object... args) {
            String msg = String.format(format, args);
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            Log.w(TAG, msg);
        }

        @Override
        public void warn(Object obj, String msg) {
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            Log.w(TAG, msg);
        }

        @Override
        public void error(Object obj, String format, Object... args) {
            String msg = String.format(format, args);
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            Log.e(TAG, msg);
        }

        @Override
        public void error(Object obj, String msg) {
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            Log.e(TAG, msg);
        }

        @Override
        public void error(Object obj, Throwable t) {
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            // The message is empty here, so the Throwable's stack trace, which Log.e appends,
            // carries the information.
            Log.e(TAG, "", t);
        }

        @Override
        public void error(Object obj, String msg, Throwable t) {
            String TAG = obj instanceof String ? obj.toString() : obj.getClass().getName();
            Log.e(TAG, msg, t);
        }
    }

    /**
     * Shared by all static methods; log(IDLog) reassigns it, and every later call goes to the new
     * instance.
     */
    private static IDLog mLog = new DefaultLog();

    public static void log(IDLog log) {
        mLog = log;
    }

    public static void debug(Object obj, String format, Object... args) {
        mLog.debug(obj, format, args);
    }

    public static void debug(Object obj, String msg) {
        mLog.debug(obj, msg);
    }

    public static void info(Object obj, String format, Object... args) {
        mLog.info(obj, format, args);
    }

    public static void info(Object obj, String msg) {
        mLog.info(obj, msg);
    }

    public static void warn(Object obj, String format, Object... args) {
        mLog.warn(obj, format, args);
    }

    public static void warn(Object obj, String msg) {
        mLog.warn(obj, msg);
    }

    public static void error(Object obj, String format, Object... args) {
        mLog.error(obj, format, args);
    }

    public static void error(Object obj, String msg) {
        mLog.error(obj, msg);
    }

    public static void error(Object obj, Throwable t) {
        mLog.error(obj, t);
    }

    public static void error(Object obj, String msg, Throwable t) {
        mLog.error(obj, msg, t);
    }
}
