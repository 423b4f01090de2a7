/*
 * Gives activities permission-gated actions by implementing PermissionDelegate and forwarding
 * every call to a PermissionDelegateImpl built around this activity. The actions are phone calls,
 * photo capture, calendar, storage, media, the system camera and the album. Permission results
 * come back through onRequestPermissionsResult, which hands them to the same delegate, so a
 * request and its answer reach one object that can run the caller's listener. Lifecycle, loading
 * and orientation handling come unchanged from BaseActivity.
 */
package com.lorlanex.android.platform;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.ImageCaptureManager;
import com.lorlanex.android.platform.utils.permission.PermissionDelegate;
import com.lorlanex.android.platform.utils.permission.PermissionDelegateImpl;

import java.util.List;

public class AppBasePermissionActivity extends BaseActivity implements PermissionDelegate {
    /**
     * Built in the field initializer, so it exists before onCreate and before any subclass code
     * runs. It is package-private, so classes in this package can replace it, and every forwarding
     * method then uses the new instance.
     */
    PermissionDelegate mPermissionDelegate = new PermissionDelegateImpl(this);

    /**
     * Fallback number used only by the no-argument callPhoneByCheckPermission.
     */
    private String getDefaultPhoneNumber() {
        return "4001234567";
    }

    /**
     * 使用app默认的客服电话
     */
    protected void callPhoneByCheckPermission() {
        mPermissionDelegate.callPhoneByCheckPermission(null, getDefaultPhoneNumber());
    }

    public void callPhoneByCheckPermission(String phoneNumberOrUrl) {
        // Accepts a number or URL, as the parameter name says, and passes it with a null listener,
        // the same way as the no-argument form.
        mPermissionDelegate.callPhoneByCheckPermission(null, phoneNumberOrUrl);
    }

    @Override
    public void takePhotoByCheckPermission(OnPermissionAndDeniedGrantListener onPermissionGrantListener) {
        mPermissionDelegate.takePhotoByCheckPermission(onPermissionGrantListener);
    }

    @Override
    public void addCalendarByCheckPermission(OnPermissionAndDeniedGrantListener onPermissionGrantListener) {
        mPermissionDelegate.addCalendarByCheckPermission(onPermissionGrantListener);
    }

    @Override
    public void rwStorageByCheckPermission(OnPermissionAndDeniedGrantListener onPermissionGrantListener) {
        mPermissionDelegate.rwStorageByCheckPermission(onPermissionGrantListener);
    }

    @Override
    public void mediaCheckPermission(OnPermissionAndDeniedGrantListener onPermissionGrantListener, List<String> permissions) {
        mPermissionDelegate.mediaCheckPermission(onPermissionGrantListener, permissions);
    }

    @Override
    public void callPhoneByCheckPermission(OnPermissionAndDeniedGrantListener onPermissionGrantListener, String phoneNumber) {
        mPermissionDelegate.callPhoneByCheckPermission(onPermissionGrantListener, phoneNumber);
    }

    @Override
    public void jumToSystemCamera() {
        mPermissionDelegate.jumToSystemCamera();
    }

    @Override
    public void jumpToSysAlbum(Activity activity) {
        mPermissionDelegate.jumpToSysAlbum(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Super runs first so the base activity's own handling is kept, then the delegate gets the
        // result. The boolean the delegate returns is dropped here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionDelegate.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Returns the delegate's boolean unchanged, and unlike onRequestPermissionsResult it does
        // not call super.
        return mPermissionDelegate.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public ImageCaptureManager getImageCaptureManager() {
        return mPermissionDelegate.getImageCaptureManager();
    }
}
