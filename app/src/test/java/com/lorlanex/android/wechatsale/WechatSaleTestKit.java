package com.lorlanex.android.wechatsale;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** The stand-in server for the WeChat-sale tests, and the steps they share. */
final class WechatSaleTestKit {
    private static StubServer server;

    private WechatSaleTestKit() {
    }

    static synchronized StubServer server() throws IOException {
        if (server == null) {
            Path data = Files.createTempFile("wechatsale-stub", ".json");
            Files.delete(data); // a missing data file makes the server start from seed.json
            server = new StubServer(data).start(0);
        }
        System.setProperty("backend.url", server.url());
        return server;
    }

    /** The user the account module holds after signing in (a seed user of the server). */
    static void signIn(long uid, String token) {
        User user = new User();
        user.setId(uid);
        user.setPassport(token);
        UserStore.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    /** Builds the activity that the app started last (through the router), up to resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startedActivity() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (server answers arrive on IO threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }
}
