/*
 * Groups Android runtime permissions into fixed arrays and reports which entries of a given array
 * the activity has not been granted. checkMissedPermissions filters an array down to its ungranted
 * entries. The calendar check passes only when that filtered list comes back empty.
 */
package com.lorlanex.android.platform.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * The permission groups the app asks for, and which of them are still missing.
 */
public final class PermissionUtil {

    public static final String[] CAMERA_STORAGE_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionUtil() {
    }

    /**
     * Returns a new list of each permission whose check is not PERMISSION_GRANTED, in input order.
     * An empty array gives an empty list, and a missing permission listed twice appears twice.
     */
    public static ArrayList<String> checkMissedPermissions(Activity activity, String[] permissions) {
        ArrayList<String> missed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missed.add(permission);
            }
        }
        return missed;
    }

    /**
     * True only when both calendar permissions are granted; a single missing read or write
     * permission makes the list non-empty.
     */
    public static boolean isReadAndWriteCalendarAllow(Activity activity) {
        return checkMissedPermissions(activity, CALENDAR_PERMISSIONS).isEmpty();
    }
}
