/*
 * Adds nothing to UserBaseRes, so it carries only that class's fields.
 */
package com.lorlanex.android.account.response;

public class LogOffRes extends UserBaseRes {
}
