/*
 * Starts a private StubServer on its own temp data path and points backend.url at it. It then
 * follows an app link through the app service to VideoListActivity. It checks that the screen is a
 * two-column grid, that the first page holds 20 items, and that scrolling to the end asks for the
 * next page from offset 20, which brings the count to 24. The finally block clears the property
 * and stops the server so later tests do not reach it.
 */
package com.lorlanex.android.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Idles the main looper and sleeps 50 ms until the adapter holds at least count items or 200
     * rounds pass, about ten seconds. It never fails by itself, so callers assert the count
     * afterwards. The last idle flushes work posted after the final check.
     */
    private static void waitForCount(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appLinkOpensTheTwoColumnVideoGridWhichLoadsMore() throws Exception {
        Path data = Files.createTempFile("video-stub", ".json");
        // Deleting the temp file leaves only a free path, so the server starts from its seed data.
        Files.delete(data);
        StubServer server = new StubServer(data).start(0);
        System.setProperty("backend.url", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            ServiceFactory.getAppService().redirect(app, "app://discover/beikaoleyuan?sid=5001");
            // redirect only starts an activity through the application, so the intent is taken
            // from Robolectric's record of started activities.
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());

            VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
            waitForCount(list, 20);
            assertEquals(20, list.getAdapter().getItemCount());

            list.scrollBy(0, 100000); // the end of the list loads the next page
            waitForCount(list, 24);
            assertEquals(24, list.getAdapter().getItemCount());
            // The last request must be the paging call with from=20, which matches the size of the
            // first page.
            assertEquals("/discover/v1/video/paradise", server.requests().get(server.requests().size() - 1).path());
            assertEquals("20", server.requests().get(server.requests().size() - 1).query("from"));
        } finally {
            System.clearProperty("backend.url");
            server.stop();
        }
    }
}
