package com.lorlanex.android.examchannel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlanex.stub.StubServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** One stand-in server for the home tests (the app's clients keep their backend), and waits on the app's async loads. */
final class HomeStub {
    private static StubServer server;

    private HomeStub() {
    }

    static synchronized StubServer server() throws IOException {
        if (server == null) {
            Path data = Files.createTempFile("home-stub", ".json");
            Files.delete(data);
            server = new StubServer(data).start(0);
            System.setProperty("backend.url", server.url());
        }
        return server;
    }

    /** Runs the main looper, its clock too, until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home page's tab fragment under its tag ("home_course", "home_live"). */
    static Fragment tab(FragmentActivity home, String tag) {
        Fragment page = home.getSupportFragmentManager().getFragments().get(0);
        return page.getChildFragmentManager().findFragmentByTag(tag);
    }
}
