/*
 * Implements that API for a single Activity. Each check method stores the caller's listener in one
 * shared field. It then either calls onGrant at once (permissions already held, or below API 23
 * for the fixed-permission methods) or asks the system with a request code of its own. When the
 * activity later passes the result to handleRequestPermissionsResult, a permission to judge by is
 * picked, and handlePermissionResult calls the listener or falls back to defaults: dialling, a
 * toast, or a dialog leading to app info. Because the listener field is shared, a newer request
 * replaces the listener of any earlier one still pending.
 */
package com.lorlanex.android.platform.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorlanex.android.platform.permission.R;
import com.lorlanex.android.platform.utils.DeviceUtils;
import com.lorlanex.android.platform.utils.ImageCaptureManager;
import com.lorlanex.android.platform.utils.IntentUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 具体权限申请实现
 */
public class PermissionDelegateImpl implements PermissionDelegate {

    /**
     * Distinct request codes route results in handleRequestPermissionsResult; two requests sharing
     * a code would land in the same branch.
     */
    public static final int PERMISSON_REQUEST_CODE_CALL_PHONE = 0x1000; //电话请求码
    public static final int PERMISSON_REQUEST_CODE_TAKE_PHOTO = 0x1001; //拍照请求码
    public static final int PERMISSON_REQUEST_CODE_ADD_CALENDAR = 0x1011; //日历写入请求码
    public static final int PERMISSON_REQUEST_CODE_STORAGE = 0x1012; //读写权限请求码
    public static final int PERMISSON_REQUEST_CODE_MEDIA = 0x1013; //媒体权限请求码

    private Activity mActivity;
    /**
     * Listener of the most recent request; every check method overwrites it, and result handling
     * reads it.
     */
    OnPermissionAndDeniedGrantListener mOnPermissionGrantListener;
    /**
     * Kept so the default grant path can dial after a CALL_PHONE request returns.
     */
    private String mPhoneNumber;
    /**
     * First permission still missing in the last media request; the media result is judged by it
     * alone.
     */
    private String mMediaPermission;

    /**
     * Created lazily by jumToSystemCamera or getImageCaptureManager, so both use this one
     * instance.
     */
    protected ImageCaptureManager captureManager;

    /**
     * The activity is used for every check, request, toast and dialog, so it must be the one that
     * forwards its permission results here.
     */
    public PermissionDelegateImpl(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public void callPhoneByCheckPermission(OnPermissionAndDeniedGrantListener listener, String phoneNumber) {
        // The number is stored before the empty check, but on an empty number the listener is left
        // as it was and nothing is requested.
        mPhoneNumber = phoneNumber;
        if (TextUtils.isEmpty(mPhoneNumber)) {
            Log.e("TAG", "PermissionDelegateImpl callPhoneBycheckPermission phoneNumber cannot be null:");
            return;
        }
        mOnPermissionGrantListener = listener;
        callPhoneReal(phoneNumber);
    }

    /**
     * 检查拨打电话权限，有权限时拨打电话
     */
    private void callPhoneReal(String phoneNumber) {
        // When CALL_PHONE is missing on API 23 and above, a system request is made and the outcome
        // arrives later through handleRequestPermissionsResult, not here.
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //没有调用电话权限
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE},
                    PERMISSON_REQUEST_CODE_CALL_PHONE);
        } else {
            //有调用电话权限，或系统低于6.0

            //获取是否限制了权限。 由于有些rom限制了权限系统获取不到，所以加了这个
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DeviceUtils.isMIUI()) {
                AppOpsManager appOpsManager = (AppOpsManager) mActivity.getSystemService(Context.APP_OPS_SERVICE);
                int checkOp = appOpsManager.checkOp(AppOpsManager.OPSTR_CALL_PHONE, android.os.Process.myUid(), mActivity.getPackageName());
                // When checkOp returns 1, the permission is requested again and the grant path
                // below is skipped.
                if (checkOp == 1) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE},
                            PERMISSON_REQUEST_CODE_CALL_PHONE);
                    return;
                }
            }
            // With a listener the caller does the dialling itself in onGrant; only without one is
            // the number dialled here.
            if (mOnPermissionGrantListener != null) {
                mOnPermissionGrantListener.onGrant();
            } else {
                IntentUtils.callPhone(mActivity, phoneNumber);
            }
        }
    }

    @Override
    public void jumToSystemCamera() {
        Intent intent = null;
        if (captureManager == null) {
            captureManager = new ImageCaptureManager(mActivity);
        }
        // A failure while building the intent is printed and leaves intent null, so no activity
        // starts.
        try {
            intent = captureManager.dispatchTakePictureIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intent != null) {
            // Request code 1 comes back to the activity's onActivityResult, where the caller must
            // match it.
            mActivity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void jumpToSysAlbum(Activity activity) {
        try {
            Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Code 2 is the album counterpart; an exception from the launch, such as no matching
            // activity, is printed and swallowed.
            activity.startActivityForResult(getAlbum, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takePhotoByCheckPermission(OnPermissionAndDeniedGrantListener listener) {
        mOnPermissionGrantListener = listener;
        // Below API 23 permissions are granted at install, so onGrant runs without any check.
        if (Build.VERSION.SDK_INT >= 23) {
            //检测是否缺少权限
            ArrayList<String> needPermissions = PermissionUtil.checkMissedPermissions(mActivity, PermissionUtil.CAMERA_STORAGE_PERMISSIONS);
            if (needPermissions.isEmpty()) {
                //权限全部允许了
                if (mOnPermissionGrantListener != null) {
                    mOnPermissionGrantListener.onGrant();
                }
            } else {
                // Only the returned entries are requested; for example, if the list holds one
                // name, a one-element array is sent.
                String[] permission_arr = new String[needPermissions.size()];
                needPermissions.toArray(permission_arr);
                //有权限没有通过，需要申请
                ActivityCompat.requestPermissions(mActivity, permission_arr, PERMISSON_REQUEST_CODE_TAKE_PHOTO);
            }
        } else {
            //系统低于6.0直接执行
            if (mOnPermissionGrantListener != null) {
                mOnPermissionGrantListener.onGrant();
            }
        }
    }

    @Override
    public void addCalendarByCheckPermission(OnPermissionAndDeniedGrantListener listener) {
        mOnPermissionGrantListener = listener;
        // Same flow as takePhotoByCheckPermission, with the calendar set and its own request code.
        if (Build.VERSION.SDK_INT >= 23) {
            //检测是否缺少权限
            ArrayList<String> needPermissions = PermissionUtil.checkMissedPermissions(mActivity, PermissionUtil.CALENDAR_PERMISSIONS);
            if (needPermissions.isEmpty()) {
                //权限全部允许了
                if (mOnPermissionGrantListener != null) {
                    mOnPermissionGrantListener.onGrant();
                }
            } else {
                String[] permission_arr = new String[needPermissions.size()];
                needPermissions.toArray(permission_arr);
                //有权限没有通过，需要申请
                ActivityCompat.requestPermissions(mActivity, permission_arr, PERMISSON_REQUEST_CODE_ADD_CALENDAR);
            }
        } else {
            //系统低于6.0直接执行
            if (mOnPermissionGrantListener != null) {
                mOnPermissionGrantListener.onGrant();
            }
        }
    }

    @Override
    public void rwStorageByCheckPermission(OnPermissionAndDeniedGrantListener listener) {
        mOnPermissionGrantListener = listener;
        // Same flow again, with the storage set and PERMISSON_REQUEST_CODE_STORAGE.
        if (Build.VERSION.SDK_INT >= 23) {
            //检测是否缺少权限
            ArrayList<String> needPermissions = PermissionUtil.checkMissedPermissions(mActivity, PermissionUtil.STORAGE_PERMISSIONS);
            if (needPermissions.isEmpty()) {
                //权限全部允许了
                if (mOnPermissionGrantListener != null) {
                    mOnPermissionGrantListener.onGrant();
                }
            } else {
                String[] permission_arr = new String[needPermissions.size()];
                needPermissions.toArray(permission_arr);
                //有权限没有通过，需要申请
                ActivityCompat.requestPermissions(mActivity, permission_arr, PERMISSON_REQUEST_CODE_STORAGE);
            }
        } else {
            //系统低于6.0直接执行
            if (mOnPermissionGrantListener != null) {
                mOnPermissionGrantListener.onGrant();
            }
        }
    }

    @Override
    public void mediaCheckPermission(OnPermissionAndDeniedGrantListener listener, List<String> permissions) {
        mOnPermissionGrantListener = listener;
        // Unlike the other check methods there is no API-level test, so the list is checked on
        // every version; a null list throws here.
        ArrayList<String> needPermissions = PermissionUtil.checkMissedPermissions(mActivity, permissions.toArray(new String[0]));
        if (needPermissions.isEmpty()) {
            if (mOnPermissionGrantListener != null) {
                mOnPermissionGrantListener.onGrant();
            }
        } else {
            // Only the first missing entry is remembered; with two missing, the rationale check
            // after the result looks at the first one only.
            mMediaPermission = needPermissions.get(0);
            ActivityCompat.requestPermissions(mActivity, needPermissions.toArray(new String[0]), PERMISSON_REQUEST_CODE_MEDIA);
        }
    }

    @Override
    public boolean handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Returns true for the five own codes so the caller can route any other code elsewhere.
        // Each branch names one permission to judge by, for example CAMERA for a take-photo
        // request even if it asked for more than one.
        boolean ret = false;
        if (requestCode == PERMISSON_REQUEST_CODE_CALL_PHONE) {
            ret = true;
            handlePermissionResult(grantResults, Manifest.permission.CALL_PHONE);
        } else if (requestCode == PERMISSON_REQUEST_CODE_TAKE_PHOTO) {
            ret = true;
            handlePermissionResult(grantResults, Manifest.permission.CAMERA);
        } else if (requestCode == PERMISSON_REQUEST_CODE_ADD_CALENDAR) {
            ret = true;
            handlePermissionResult(grantResults, Manifest.permission.WRITE_CALENDAR);
        } else if (requestCode == PERMISSON_REQUEST_CODE_STORAGE) {
            ret = true;
            handlePermissionResult(grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (requestCode == PERMISSON_REQUEST_CODE_MEDIA) {
            ret = true;
            handlePermissionResult(grantResults, mMediaPermission);
        }
        return ret;
    }

    @Override
    public ImageCaptureManager getImageCaptureManager() {
        if (captureManager == null) captureManager = new ImageCaptureManager(mActivity);
        return captureManager;
    }

    private void handlePermissionResult(@NonNull int[] grantResults,
                                        String permission) {
        boolean handled = false;
        // Only grantResults[0] decides; an empty array, which arrives when the request is
        // interrupted, counts as denied.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //权限同意了
            if (mOnPermissionGrantListener != null) {
                mOnPermissionGrantListener.onGrant();
            } else {
                handleGrantDefault(permission);
            }
        } else {
            //权限被拒绝了
            //判断还能否再弹出权限窗口
            boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    permission);

            // The listener's return value decides whether the defaults below run; without a
            // listener they always run.
            if (mOnPermissionGrantListener != null) {
                handled = mOnPermissionGrantListener.onDenied(showRequestPermission);
            }
            if (!handled) {
                if (showRequestPermission) {
                    //还能弹出权限
                    handleDeniedDefault(permission);
                } else {
                    //没有再弹出权限窗口的机会
                    handleNoLongerPromptDefault(permission);
                }
            }
        }
    }

    protected void handleGrantDefault(String permission) {
        // Only CALL_PHONE has a default grant action: callPhoneReal rechecks and, with no
        // listener, dials mPhoneNumber.
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            //拨打电话
            callPhoneReal(mPhoneNumber);
        }
    }


    /**
     * Denied but may be asked again: a toast for CALL_PHONE or CAMERA, nothing for other
     * permissions or an empty name such as an unset media permission.
     */
    private void handleDeniedDefault(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            ToastUtil.showMessage(mActivity.getApplicationContext(), "关闭拨打电话权限将导致您无法拨打电话");
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            ToastUtil.showMessage(mActivity, "关闭拍照权限将导致您无法进行拍照");
        }
    }

    /**
     * Denied with no further prompt: CALL_PHONE and CAMERA get a dialog that can open app info;
     * other permissions get no default.
     */
    protected void handleNoLongerPromptDefault(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            showTipsDialog(mActivity.getString(R.string.message_call_phone_deny_again));
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            showTipsDialog(mActivity.getString(R.string.message_take_phote_deny_again));
        } else if (Manifest.permission.WRITE_CALENDAR.equals(permission)) {
        }
    }

    private void showTipsDialog(String message) {
        // Cancel only closes the dialog; confirm opens app info through IntentUtils and then
        // dismisses it.
        new CommonDialog.Builder(mActivity)
                .setTitle("提示")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMessage(message)
                .setLeftButton("取消", null)
                .setRightButton("确定", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        IntentUtils.showAppInfo(mActivity);
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Exposes the pending request's listener, which may be null.
     */
    public OnPermissionAndDeniedGrantListener getOnPermissionGrantListener() {
        return mOnPermissionGrantListener;
    }

    /**
     * Lets the caller swap or clear the pending listener; clearing it makes results fall back to
     * the default handling.
     */
    public void setOnPermissionGrantListener(OnPermissionAndDeniedGrantListener mOnPermissionGrantListener) {
        this.mOnPermissionGrantListener = mOnPermissionGrantListener;
    }
}
