/*
 * Drives PermissionDelegateImpl on a Robolectric HomeActivity. Permissions are granted through the
 * application shadow, issued requests are read back from ShadowActivity, and results are fed in by
 * calling handleRequestPermissionsResult directly with the request code and arrays. A shared
 * listener records each onGrant and onDenied call, so each test checks the exact order of
 * outcomes. Each check asks only for permissions still missing and reports grant at once when none
 * are.
 */
package com.lorlanex.android.platform.utils.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.edu24ol.newclass.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionDelegateImplTest {

    private HomeActivity activity;
    private ShadowActivity shadowActivity;
    private PermissionDelegateImpl delegate;
    /**
     * Listener outcomes in arrival order: "grant", or "denied:" followed by the rationale flag.
     */
    private final List<String> calls = new ArrayList<>();

    private final PermissionDelegate.OnPermissionAndDeniedGrantListener listener =
            new PermissionDelegate.OnPermissionAndDeniedGrantListener() {
                @Override
                public void onGrant() {
                    calls.add("grant");
                }

                @Override
                public boolean onDenied(Boolean showRequestPermission) {
                    calls.add("denied:" + showRequestPermission);
                    return true;
                }
            };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowActivity = shadowOf(activity);
        delegate = new PermissionDelegateImpl(activity);
    }

    /**
     * Grants in the shadow application so the delegate's checks see these permissions as already
     * held.
     */
    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void takePhotoAsksOnlyForMissingPermissionAndReportsGrant() {
        grant(Manifest.permission.CAMERA);
        // The camera is already held, so only the storage write permission is requested, and the
        // listener stays silent until a result comes in.
        delegate.takePhotoByCheckPermission(listener);

        ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
        assertEquals(PermissionDelegateImpl.PERMISSON_REQUEST_CODE_TAKE_PHOTO, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertTrue(calls.isEmpty());

        // A granted result for the delegate's own code returns true and reports grant.
        assertTrue(delegate.handleRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(Arrays.asList("grant"), calls);

        // the camera is handed a content URI for the photo's file, as a file URI is refused from Android 7
        delegate.jumToSystemCamera();
        // The capture intent's EXTRA_OUTPUT must be a content URI whose last path segment ends the
        // photo path the capture manager kept, tying the URI to that file.
        Uri output = shadowActivity.getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue(delegate.getImageCaptureManager().getCurrentPhotoPath().endsWith(output.getLastPathSegment()));
    }

    @Test
    public void allGrantedCallsListenerWithoutRequest() {
        grant(PermissionUtil.CALENDAR_PERMISSIONS);
        delegate.addCalendarByCheckPermission(listener);
        grant(PermissionUtil.STORAGE_PERMISSIONS);
        delegate.rwStorageByCheckPermission(listener);
        // Every permission in both groups was held, so no request was issued at all.
        assertNull(shadowActivity.getLastRequestedPermission());
        assertEquals(Arrays.asList("grant", "grant"), calls);
    }

    @Test
    public void storageDenialAndEmptyResultReportDenied() {
        delegate.rwStorageByCheckPermission(listener);
        ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
        assertEquals(PermissionDelegateImpl.PERMISSON_REQUEST_CODE_STORAGE, request.requestCode);
        assertArrayEquals(PermissionUtil.STORAGE_PERMISSIONS, request.requestedPermissions);

        // With rationale enabled for the write permission, one denied entry reports denied:true
        // even though the other entry was granted.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        delegate.handleRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // Empty permission and result arrays also count as a denial, again with the rationale flag
        // true.
        delegate.handleRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertEquals(Arrays.asList("denied:true", "denied:true"), calls);
    }

    @Test
    public void mediaCheckAsksOnlyMissingAndUsesItForRationale() {
        // Images are held and video is not, so only video is requested.
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        delegate.mediaCheckPermission(listener,
                Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO));

        ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
        assertEquals(PermissionDelegateImpl.PERMISSON_REQUEST_CODE_MEDIA, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_VIDEO}, request.requestedPermissions);

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // The rationale flag is read for the missing permission: false first, then true once the
        // shadow allows rationale for video; a later granted result reports grant on the same
        // code.
        delegate.handleRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO, true);
        delegate.handleRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        delegate.handleRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("denied:false", "denied:true", "grant"), calls);
    }

    @Test
    public void mediaCheckWithAllGrantedGrantsAtOnce() {
        grant(Manifest.permission.READ_MEDIA_AUDIO);
        // The only listed permission is already held, so grant fires without a request.
        delegate.mediaCheckPermission(listener, Arrays.asList(Manifest.permission.READ_MEDIA_AUDIO));
        assertNull(shadowActivity.getLastRequestedPermission());
        assertEquals(Arrays.asList("grant"), calls);
    }

    @Test
    public void foreignRequestCodeIsNotHandled() {
        delegate.takePhotoByCheckPermission(listener);
        // A code the delegate never issued returns false and leaves the listener untouched.
        assertFalse(delegate.handleRequestPermissionsResult(0x2000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED}));
        assertTrue(calls.isEmpty());
    }
}
