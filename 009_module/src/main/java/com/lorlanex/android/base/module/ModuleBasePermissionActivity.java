/*
 * Activity base that forwards every permission-checked action (calling, photo, calendar, storage
 * and media) to one PermissionDelegateImpl built in the constructor with this activity. The
 * no-argument and string-only call methods pass a null listener, the no-argument one dialing the
 * service number from resources. Permission results go to the delegate first and reach the
 * superclass only when the delegate reports them unhandled.
 */
package com.lorlanex.android.base.module;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lorlanex.android.baseModule.R;
import com.lorlanex.android.platform.utils.ImageCaptureManager;
import com.lorlanex.android.platform.utils.permission.PermissionDelegate;
import com.lorlanex.android.platform.utils.permission.PermissionDelegateImpl;
import java.util.List;

/**
 * 统一处理访问权限检查
 */

public class ModuleBasePermissionActivity extends ModuleBaseActivity implements PermissionDelegate {

    /**
     * Set once in the constructor; every method below forwards to it.
     */
    PermissionDelegate mPermissionDelegate;

    public ModuleBasePermissionActivity() {
        mPermissionDelegate = new PermissionDelegateImpl(this);
    }

    private String getDefaultPhoneNumber() {
        return getResources().getString(R.string.base_module_service_number);
    }

    /**
     * 默认打开拨号界面并填写号码
     */
    protected void callPhoneByCheckPermission() {
        mPermissionDelegate.callPhoneByCheckPermission(null, getDefaultPhoneNumber());
    }

    /**
     * 默认打开拨号界面并填写号码
     */
    public void callPhoneByCheckPermission(String phoneNumberOrUrl) {
        // Takes the number or URL as given and runs without a result listener.
        mPermissionDelegate.callPhoneByCheckPermission(null, phoneNumberOrUrl);
    }

    /**
     * 拨号检查
     *
     * @param listener 监听
     */
    @Override
    public void callPhoneByCheckPermission(OnPermissionAndDeniedGrantListener listener,
                                           String phoneNumberOrUrl) {
        mPermissionDelegate.callPhoneByCheckPermission(listener, phoneNumberOrUrl);
    }

    /**
     * 拍照检查
     *
     * @param listener 监听
     */
    @Override
    public void takePhotoByCheckPermission(final OnPermissionAndDeniedGrantListener listener) {
        mPermissionDelegate.takePhotoByCheckPermission(listener);
    }

    /**
     * 添加日历检查
     *
     * @param listener 监听
     */
    @Override
    public void addCalendarByCheckPermission(OnPermissionAndDeniedGrantListener listener) {
        mPermissionDelegate.addCalendarByCheckPermission(listener);
    }

    /**
     * 读写内部存储权限检查
     *
     * @param listener 监听
     */
    @Override
    public void rwStorageByCheckPermission(final OnPermissionAndDeniedGrantListener listener) {
        mPermissionDelegate.rwStorageByCheckPermission(listener);
    }

    @Override
    public void mediaCheckPermission(OnPermissionAndDeniedGrantListener listener, List<String> permissions) {
        // The caller picks which permissions to request; the list is passed through unchanged.
        mPermissionDelegate.mediaCheckPermission(listener, permissions);
    }

    /**
     * 打开系统相机
     */
    @Override
    public void jumToSystemCamera() {
        mPermissionDelegate.jumToSystemCamera();
    }

    /**
     * 打开系统相册
     */
    @Override
    public void jumpToSysAlbum(Activity activity) {
        mPermissionDelegate.jumpToSysAlbum(activity);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // When the delegate returns true the result stops here; otherwise the superclass handles
        // it as usual.
        boolean handle = mPermissionDelegate.handleRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!handle) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs the delegate's check without the superclass fallback, returning the same flag
     * onRequestPermissionsResult acts on.
     */
    @Override
    public boolean handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        return mPermissionDelegate.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public ImageCaptureManager getImageCaptureManager() {
        return mPermissionDelegate.getImageCaptureManager();
    }

}
