package com.lorlanex.android.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server from its seed for each test and points the app's requests at it. */
public abstract class AccountTestBase {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        File data = File.createTempFile("account-stub", ".json");
        data.delete();
        server = new StubServer(data.toPath()).start(0);
        System.setProperty("backend.url", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /** The code the server issued (and logged) for phone and purpose. */
    protected String smsCode(String phone, String purpose) {
        JsonElement code = server.store().section("account").getAsJsonObject("smsCodes").get(phone + "|" + purpose);
        assertNotNull("no code for " + phone + "|" + purpose, code);
        return code.getAsString();
    }

    /** Logs in with the app's account API and keeps the user as the login screens do. */
    protected void loginAs(String phone, String password) {
        UserResponseRes res = AccountRepoFactory.getInstance().getUserApi().login(phone, password).toBlocking().first();
        UserStore.getInstance().saveUser(app, res.getUser());
    }

    /** The text of the latest toast, or "" if none was shown. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null ? null : toast.getView().findViewById(com.lorlanex.android.platform.widget.R.id.tv_toast_msg);
        return text == null ? "" : text.getText().toString();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates (and shows) the next activity the app started, which must be of the given class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            while (i != null && !type.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(app).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }
}
