/*
 * Tests ListVideoItemView, the list-feed player. It must play muted, resume a paused item by
 * seeking the same player instead of reloading, report completion and errors through its
 * VideoEventListener, and take its url from the play item using the definition the app service
 * holds. Each test registers its media with IJKMediaPlayer.putMedia, and time moves only through
 * idle, so every wait is sized from PREPARE_DELAY_MS plus the playback it needs.
 */
package com.lorlanex.android.playercontroller;

import static com.lorlanex.android.playercontroller.PlayerTestKit.idle;
import static org.junit.Assert.*;
import android.app.Activity;
import android.view.ViewGroup;
import com.edu24ol.ijkwrapper.IJKMediaPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import java.util.*;
import base.ListVideoPlayItem;

@RunWith(RobolectricTestRunner.class)
public class ListVideoItemViewTest {
    /**
     * Events from every item that feedItem builds, in order; the last assertion checks the events
     * of all three items together.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each call makes the new item the activity's content, replacing the one before it, and
     * records completion and error together with the item's url.
     */
    private ListVideoItemView feedItem(Activity activity, String url) {
        ListVideoItemView item = new ListVideoItemView(activity);
        activity.setContentView(item, new ViewGroup.LayoutParams(-1, 400));
        item.setPlayItem(new ListVideoPlayItem(url));
        item.setVideoEventListener(new ListVideoItemView.VideoEventListener() {
            @Override public void onCompletion(ListVideoItemView v) { events.add("completion " + url); }
            @Override public void onSurfaceDestroy(ListVideoItemView v) { }
            @Override public void onError(ListVideoItemView v) { events.add("error " + url); }
        });
        return item;
    }

    @Test
    public void playsMutedResumesBySeekingAndReportsCompletionAndError() throws Exception {
        IJKMediaPlayer.clearMedia();
        IJKMediaPlayer.putMedia("https://v.example/feed1.mp4", 60_000);
        // cut.mp4 is registered at 60 000 ms, but with a third value of 20 000 ms.
        IJKMediaPlayer.putMedia("https://v.example/cut.mp4", 60_000, 20_000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ListVideoItemView item = feedItem(activity, "https://v.example/feed1.mp4");
        item.playVideo(0);
        // After the prepare delay, 3 s of playback puts the position near 3000 ms.
        idle(IJKMediaPlayer.PREPARE_DELAY_MS + 3000);
        assertTrue(item.isPlaying());
        IJKMediaPlayer player = (IJKMediaPlayer) item.mMediaController.getVideoPlayer();
        // Both channel volumes are 0, so the item plays muted.
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(0f, player.getRightVolume(), 0f);
        assertEquals(3000, item.getPlayPosition(), 50);

        // Paused, then played again at 10 s with the same url: the same player seeks, nothing reloads.
        item.pauseVideo();
        assertFalse(item.isPlaying());
        item.playVideo(10_000);
        assertTrue(item.isPlaying());
        // Same player instance: the resume reused the player and did not build a new one.
        assertSame(player, item.mMediaController.getVideoPlayer());
        idle(20);
        // The 10 000 ms seek plus 20 ms of idle gives 10 020.
        assertEquals(10_020, item.getPlayPosition(), 20);

        // Played to the end: completion.
        item.mMediaController.getCommonVideoView().seekTo(59_000);
        idle(1500);
        assertEquals(Arrays.asList("completion https://v.example/feed1.mp4"), events);

        // A url that does not open, and a stream that stops 40 s early, are both errors.
        feedItem(activity, "https://v.example/gone.mp4").playVideo(0);
        idle(IJKMediaPlayer.PREPARE_DELAY_MS + 100);
        ListVideoItemView cut = feedItem(activity, "https://v.example/cut.mp4");
        cut.playVideo(0);
        // The 21 s wait goes past the 20 000 ms registered for cut.mp4, and its error is expected
        // after that.
        idle(IJKMediaPlayer.PREPARE_DELAY_MS + 21_000);
        assertEquals(Arrays.asList("completion https://v.example/feed1.mp4", "error https://v.example/gone.mp4",
                "error https://v.example/cut.mp4"), events);
    }

    @Test
    public void playsTheUrlOfTheDefinitionTheAppServiceAnswers() throws Exception {
        IJKMediaPlayer.clearMedia();
        for (int d = 1; d <= 3; d++) IJKMediaPlayer.putMedia("https://v.example/def" + d + ".mp4", 60_000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListVideoItemView item = new ListVideoItemView(activity);
        activity.setContentView(item, new ViewGroup.LayoutParams(-1, 400));
        // A null url with getPlayVideoUrl overridden makes the item ask for a url by definition
        // number.
        item.setPlayItem(new ListVideoPlayItem(null) {
            @Override public String getPlayVideoUrl(int definition) { return "https://v.example/def" + definition + ".mp4"; }
        });
        item.playVideo(0);
        idle(IJKMediaPlayer.PREPARE_DELAY_MS + 100);
        // Before any definition is set in this test, the item asks for definition 2.
        assertEquals("https://v.example/def2.mp4", ((IJKMediaPlayer) item.mMediaController.getVideoPlayer()).getDataSource());

        com.lorlanex.android.service.ServiceFactory.getAppService().setVideoDefinition(3);
        // After the app service stores definition 3, setPlayVideoPath(false) reopens the source
        // with the def3 url.
        item.mMediaController.setPlayVideoPath(false);
        idle(IJKMediaPlayer.PREPARE_DELAY_MS + 100);
        assertEquals("https://v.example/def3.mp4", ((IJKMediaPlayer) item.mMediaController.getVideoPlayer()).getDataSource());
    }
}
