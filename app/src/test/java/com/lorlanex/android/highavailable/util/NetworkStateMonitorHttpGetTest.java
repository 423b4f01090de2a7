/*
 * Checks two networking pieces against a Robolectric ConnectivityManager and the stub server from
 * HaServerTestBase. First, a NetworkStateMonitor registers one network callback however often it
 * is started. A lost-then-available network change reaches its listener and wipes the host's
 * cached addresses and dirty mark, and cancel unregisters the callback. Then HttpGet sends a
 * signed /host2allip query and returns the body, and a 404 makes it throw.
 */
package com.lorlanex.android.highavailable.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lorlanex.android.highavailable.HaServerTestBase;
import com.lorlanex.android.highavailable.dns.CacheAddress;
import com.lorlanex.android.highavailable.dns.DirtyHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateMonitorHttpGetTest extends HaServerTestBase {

    @Test
    public void networkChangeClearsResolverStateAndHttpGetReadsBodies() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        int appCallbacks = shadowOf(cm).getNetworkCallbacks().size(); // HighAvailable.init's monitor

        List<String> events = new ArrayList<>();
        NetworkStateMonitor monitor = new NetworkStateMonitor();
        monitor.setListener(new NetworkStateMonitor.Listener() {
            public void onLost() { events.add("lost"); }
            public void onAvailable() { events.add("available"); }
        });
        monitor.start(ctx);
        // The second start must not add a callback, so the count rises by exactly one over the
        // callbacks that were already there.
        monitor.start(ctx);
        assertEquals(appCallbacks + 1, shadowOf(cm).getNetworkCallbacks().size());

        CacheAddress.addAddress("m.example.test", Collections.singletonList("127.0.0.1"));
        DirtyHost.reportDirtyHost("m.example.test");
        // The callbacks are walked through a copy, so a callback that registers or unregisters
        // during the loop cannot disturb the iteration; every registered callback, not just this
        // monitor's, sees the change.
        for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            cb.onLost(ShadowNetwork.newInstance(1));
            cb.onAvailable(ShadowNetwork.newInstance(2));
        }
        // One lost and one available event, in that order, means the monitor forwarded each
        // callback to its listener exactly once.
        assertEquals(List.of("lost", "available"), events);
        assertTrue(CacheAddress.getAllByName("m.example.test").isEmpty());
        assertTrue(!DirtyHost.isDirtyHost("m.example.test"));
        // Only this monitor's callback goes, leaving the count that was taken before start.
        monitor.cancel(ctx);
        assertEquals(appCallbacks, shadowOf(cm).getNetworkCallbacks().size());

        // The signature is the MD5 of "host|t", here of "m.example.test|1700000000".
        String t = "1700000000";
        String body = HttpGet.Builder().setUrl(server.url() + "/host2allip").addParam("_t", t)
                .addParam("_p", "m.example.test").addParam("_auth", HashUtils.md5("m.example.test|" + t))
                .create().connect();
        // The body is passed as the failure message, so a mismatch shows what the server really
        // sent.
        assertTrue(body, body.contains("\"iplist\":[\"127.0.0.1\"]"));
        try {
            HttpGet.Builder().setUrl(server.url() + "/no-such").create().connect();
            fail("404 must throw");
        } catch (IOException expected) {
            // A non-success status surfaces as an IOException whose message carries the status
            // code.
            assertTrue(expected.getMessage().contains("404"));
        }
    }
}
