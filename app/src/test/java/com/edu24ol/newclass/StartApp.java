/*
 * Builds either the launcher or the screen that the router resolves for a path, runs the main
 * looper for a while so loaded data can appear, then dumps the visible view tree and renders the
 * window to a PNG. With a path, the router's start request is caught from Robolectric's shadow
 * application and that intent is used to build the activity directly. The dump and the picture
 * both start from the window's decor view.
 */
package com.edu24ol.newclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app as its users would (README: "Start the app"), under Robolectric as its host.
 * Opens HomeActivity, or the screen at the router path given as -Dapp.path, lets the main looper run,
 * prints each visible view with its id and text, and writes a PNG of the screen (-Dapp.png, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String path = System.getProperty("app.path", "");
        Activity activity;
        if (path.isEmpty()) {
            activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        } else {
            // Under Robolectric the router's start only records an intent; the activity is built
            // from it below.
            Router.startUri(RuntimeEnvironment.getApplication(), path);
            // Runs anything the router posted to the main looper before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Null when the path opened no activity; the run prints why and returns without
            // failing.
            if (intent == null) {
                System.out.println("No screen is registered for " + path);
                return;
            }
            // asSubclass throws if the intent's component is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
        }
        // screens that load from the backend get -Dapp.wait ms (default 3000) to show their data
        for (long end = System.currentTimeMillis() + Long.getLong("app.wait", 3000); System.currentTimeMillis() < end; ) {
            // Each round runs the main-looper tasks that are due, then sleeps so results from
            // other threads can be posted back; the default 3000 ms gives about 30 rounds, and
            // app.wait=0 gives none.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, "");
        // Measured and laid out at exactly 1080 by 1920 so the drawing fills the bitmap of the
        // same size whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path is resolved against the working directory; its folder must already exist
        // or FileOutputStream throws.
        File png = new File(System.getProperty("app.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            // Ids without a resource entry throw here, and the number is printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }
}
