/*
 * Static report overloads that take a throwable, a throwable with a type, or a type with an extra
 * message; none of them keep state or return a value.
 */
package com.lorlanex.android.platform.exception;

/**
 * 上报异常
 *
 */
@Deprecated
public class ErrorReport {

    public static void report(Throwable throwable) {

    }

    public static void report(Throwable throwable, String type) {

    }

    public static void report(String exceptionType, String extMessage) {

    }
}
