/*
 * Declares an API that runs an action only after Android runtime permissions are held. Callers
 * pass a listener to a check method, then forward the activity's permission results to
 * handleRequestPermissionsResult so that the pending request can finish. Camera, album and
 * image-capture helpers sit alongside.
 */
package com.lorlanex.android.platform.utils.permission;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.ImageCaptureManager;

import java.util.List;

/**
 * 具体申请权限的代理
 */
public interface PermissionDelegate {
    void callPhoneByCheckPermission(OnPermissionAndDeniedGrantListener listener, String phoneNumber);


    void takePhotoByCheckPermission(OnPermissionAndDeniedGrantListener listener);

    void addCalendarByCheckPermission(OnPermissionAndDeniedGrantListener listener);

    void rwStorageByCheckPermission(OnPermissionAndDeniedGrantListener listener);

    void mediaCheckPermission(OnPermissionAndDeniedGrantListener listener, List<String> permissions);

    boolean handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void jumToSystemCamera();

    void jumpToSysAlbum(Activity activity);

    ImageCaptureManager getImageCaptureManager();


    interface OnPermissionAndDeniedGrantListener {
        void onGrant();

        /**
         * Return true to say the denial is handled; false lets the implementation show its own
         * toast or dialog.
         */
        boolean onDenied(Boolean showRequestPermission);
    }


}
