/*
 * Tests AppRouter and the router library beneath it. A registered path starts its activity with
 * the given extras and flags, and a path with no registration starts nothing. An interceptor can
 * end a request with a code or pass it on. An unknown path completes with 404 and is logged by the
 * app's global listener. Started activities are read from the application's Robolectric shadow,
 * and result codes from the shared listener.
 */
package com.lorlanex.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.edu24ol.newclass.App;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    private Application app;
    /** Result code each request completed with; 0 until it completes. */
    private final int[] result = new int[1];
    private final OnCompleteListener listener = new OnCompleteListener() {
        @Override
        public void onSuccess(UriRequest request) {
            result[0] = 200;
        }

        @Override
        public void onError(UriRequest request, int resultCode) {
            result[0] = resultCode;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Registers the path with an empty scheme and host, pointing at the home activity and guarded
     * by the given interceptors.
     */
    private static void register(String path, UriInterceptor... interceptors) {
        Router.getUriAnnotationHandler().register("", "", path, App.HOME_ACTIVITY, false, interceptors);
    }

    @Test
    public void registeredPathOpensItsActivityWithExtrasAndFlags() {
        // Tab indexes 2 and 5 must arrive as the switchTabIndex and discoverTabIndex extras.
        AppRouter.showDiscoverTab(app, 2, 5);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(App.HOME_ACTIVITY, intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("switchTabIndex", -1));
        assertEquals(5, intent.getIntExtra("discoverTabIndex", -1));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // The mask checks that both flags are set while allowing any others.
        assertEquals(flags, intent.getFlags() & flags);

        // On the same application, this call would add to the started-activity queue only if its
        // path resolved.
        AppRouter.startBrowser(app, "https://x.example/a", "T", true);
        assertNull(shadowOf(app).getNextStartedActivity()); // "/browse" is not registered
    }

    @Test
    public void interceptorStopsOrLetsThroughTheRoute() {
        // onComplete(-1) ends the request at once with code -1, which the listener records, and no
        // activity starts.
        register("/blocked", (request, callback) -> callback.onComplete(-1));
        // Both interceptors call onNext, so the request goes through and starts the activity with
        // its extra.
        register("/allowed", (request, callback) -> callback.onNext(),
                (request, callback) -> callback.onNext());

        new DefaultUriRequest(app, "/blocked").setOnCompleteListener(listener).start();
        assertEquals(-1, result[0]);
        assertNull(shadowOf(app).getNextStartedActivity());

        new DefaultUriRequest(app, "/allowed").putExtra("k", "v")
                .setOnCompleteListener(listener).start();
        assertEquals(200, result[0]);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(App.HOME_ACTIVITY, intent.getComponent().getClassName());
        assertEquals("v", intent.getStringExtra("k"));
    }

    @Test
    public void unregisteredPathCompletesWithNotFoundAndOpensNothing() {
        DefaultUriRequest request = new DefaultUriRequest(app, "/noSuchPage")
                .setOnCompleteListener(listener);
        request.start();
        assertTrue(request.isCompleted());
        // The router completes with 404 when no handler matches the path.
        assertEquals(404, result[0]);
        assertNull(shadowOf(app).getNextStartedActivity());
        // ... and through the app's global listener, which reports the failure by its code
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR
                && log.msg.equals("CustomOnCompleteListener onError 不支持的跳转链接(404)")));
    }
}
