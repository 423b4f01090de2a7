/*
 * Numeric response codes; AdminApiBaseRes counts a code equal to OK as success.
 */
package com.lorlanex.android.repository.base;

/**
 * 响应码
 *
 */
public class ApiResponseCode {

    public static int OK = 0;
    public static int UNAUTHORIZED = 401;

}
