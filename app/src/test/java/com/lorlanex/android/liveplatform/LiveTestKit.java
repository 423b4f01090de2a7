package com.lorlanex.android.liveplatform;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.stub.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** The live tests' stand-in server, login and waits. */
public final class LiveTestKit {
    public static final long UID = 1001;
    public static final String TOKEN = "stub-token-1001";

    private LiveTestKit() {
    }

    /** A stand-in server from the seed, which the app's requests reach through backend.url. */
    public static StubServer startServer() throws IOException {
        Path data = Files.createTempFile("live-stub", ".json");
        Files.delete(data);
        StubServer server = new StubServer(data).start(0);
        System.setProperty("backend.url", server.url());
        return server;
    }

    /** The user the seed knows, as the login screen saves it. */
    public static void logIn() {
        User user = new User();
        user.setId(UID);
        user.setPassport(TOKEN);
        user.setNickName("Stub Student A");
        UserStore.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    public static void logOut() {
        UserStore.getInstance().clearUser(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until done holds (background requests answer on it). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
