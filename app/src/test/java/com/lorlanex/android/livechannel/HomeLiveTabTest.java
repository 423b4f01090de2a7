/*
 * Opens the live tab of HomeActivity against the stub server and checks the whole flow. The tab
 * loads a first page of 20 cards, and the most visible card starts playing its stream. Booking
 * that card posts a subscribe request, and scrolling to the end fetches a further page. runUntil
 * advances the main looper's clock, because playback starts only after scheduled delays that a
 * plain idle would not reach.
 */
package com.lorlanex.android.livechannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.liveplatform.LiveTestKit;
import com.lorlanex.android.livechannel.viewholder.VideoViewHolder;
import com.lorlanex.stub.RecordedRequest;
import com.lorlanex.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeLiveTabTest {

    /**
     * Started inside the test and stopped in tearDown.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // The app reads backend.url, so it is cleared to keep later tests from reaching this
        // stopped server.
        System.clearProperty("backend.url");
        server.stop();
    }

    /**
     * True when any request the server recorded has exactly this path.
     */
    private boolean requested(String path) {
        for (RecordedRequest request : server.requests()) {
            if (request.path().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** As LiveTestKit.idleUntil, letting the main looper's clock run (the tab plays after its delays). */
    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each advancing the main looper's clock by 100 ms (20 s of looper time
        // in all), with a 20 ms real sleep so background threads can post results; the condition
        // is then asserted once more.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void liveTabListsPagesPlaysTheActiveCardAndBooks() throws Exception {
        server = LiveTestKit.startServer();
        LiveTestKit.logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.edu24ol.newclass.R.id.home_tab_live).performClick();
        // The live list sits in the child fragment tagged "home_live" inside the first fragment of
        // the home activity.
        RecyclerView list = home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("home_live").requireView().findViewById(R.id.recycler_view);
        LiveTestKit.idleUntil(() -> list.getAdapter().getItemCount() == 20);

        // the most visible card plays its live (the player stand-in plays silently)
        runUntil(() -> {
            VideoViewHolder first = (VideoViewHolder) list.findViewHolderForAdapterPosition(0);
            return first != null && first.getPlayer().isPlaying();
        });
        // The holder is fetched again outside the lambda, which had its own local copy.
        VideoViewHolder first = (VideoViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("https://video.example/live/1.m3u8", first.getPlayer().getVideoUrl());

        // booking the first (free) live subscribes the logged-in user on the server
        View book = first.itemView.findViewById(R.id.tv_book);
        book.performClick();
        LiveTestKit.idleUntil(() -> requested("/live/v1/subscribe"));

        // the end of the list asks for the next page of 20
        list.scrollBy(0, 1000000);
        runUntil(() -> list.getAdapter().getItemCount() == 22);
        assertTrue(requested("/mall/v1/live/tab"));
    }
}
