package com.lorlanex.android.ebook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.base.module.AbsApp;
import com.lorlanex.stub.StubServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** The stand-in server for the e-book tests, a logged-in user, and waiting on the main looper. */
final class EBookTestKit {
    static final long UID = 1001;
    static final String TOKEN = "stub-token-1001";
    private static StubServer server;

    private EBookTestKit() {
    }

    static synchronized StubServer server() throws IOException {
        if (server == null) {
            Path data = Files.createTempFile("ebook-stub", ".json");
            Files.delete(data);
            server = new StubServer(data).start(0);
        }
        System.setProperty("backend.url", server.url());
        return server;
    }

    /** Logs the stub's user in, the way the account module keeps a logged-in user. */
    static void login() {
        User user = new User();
        user.setId(UID);
        user.setPassport(TOKEN);
        UserStore.getInstance().saveUser(AbsApp.get(), user);
    }

    /** Runs the main looper until condition holds (at most 10 s). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
