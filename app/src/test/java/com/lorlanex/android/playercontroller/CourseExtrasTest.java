/*
 * Runs one landscape scenario over mc with fixtures from CoursePlayerTestBase: lecture notes,
 * barrage toggling, top-bar buttons, mobile-data consent and retry after a load error. Each step
 * builds on the state left by the one before, so the steps cannot be reordered freely. Listener
 * callbacks are recorded in calls and checked as one ordered list after the button steps. reload
 * switches lessons and lets the player finish preparing before anything is asserted.
 */
package com.lorlanex.android.playercontroller;

import static com.lorlanex.android.playercontroller.PlayerTestKit.idle;
import static org.junit.Assert.*;
import android.net.*;
import android.view.View;
import com.lorlanex.android.service.ServiceFactory;
import android.widget.TextView;
import com.edu24ol.ijkwrapper.IJKMediaPlayer;
import com.lorlanex.android.playercontroller.util.PrefUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.util.Arrays;
import io.vov.vitamio.caidao.LectureView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CourseExtrasTest extends CoursePlayerTestBase {

    /**
     * Lesson changes, such as a new draft or url, take effect only through a reload like this one.
     */
    private void reload(int lesson) {
        mc.setCurrentCourseRecordDetailBean(lessons.get(lesson), true);
        mc.setPlayVideoPath(true);
        // The extra 100 ms past IJKMediaPlayer.PREPARE_DELAY_MS lets the prepare step finish
        // before the test reads the playing state.
        idle(IJKMediaPlayer.PREPARE_DELAY_MS + 100);
    }

    @Test
    public void lectureBarrageButtonsMobileDataAndErrorRetry() {
        // Lecture notes from the lesson's draft: the entry appears, opening it pauses, closing it plays.
        lessons.get(1).mDraftUrl = "<p>第二讲讲义</p>";
        reload(1);
        TextView watch = mc.findViewById(R.id.tv_horizontal_controller_watchTxt);
        assertEquals(View.VISIBLE, watch.getVisibility());
        showBars();
        watch.performClick();
        assertEquals("看视频", watch.getText().toString());
        assertFalse(mc.isPlaying());
        android.view.ViewGroup content = mc.findViewById(R.id.common_controller_content_layout);
        // The lecture view is taken as the last child of the content layout, so this relies on it
        // being appended last.
        LectureView lecture = (LectureView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, lecture.getVisibility());
        // The markup tags are expected to be stripped, leaving only the text, which trim() cleans
        // of surrounding whitespace.
        assertEquals("第二讲讲义", lecture.getText().toString().trim());
        showBars();
        watch.performClick();
        assertEquals("看讲义", watch.getText().toString());
        assertTrue(mc.isPlaying());
        assertEquals(View.GONE, lecture.getVisibility());

        // Barrage: off hides the send entry and ignores send; on again, send reaches the listener.
        mc.setBarrageListener(new CommonVideoController.IBarrageListener() {
            @Override public void clickSendBarrage() { calls.add("send"); }
            @Override public void updateEverySecond(long position) { }
            @Override public void openOrCloseBarrage(boolean isOpen) { calls.add("barrage" + isOpen); }
            @Override public void dismissDetails() { }
            @Override public void toolbarStatus(boolean isShowing) { }
        });
        mc.showBarrageView(true);
        showBars();
        // The first toggle turns the barrage off: the stored status becomes false, the send entry
        // is hidden and "barragefalse" is recorded.
        click(R.id.v_horizontal_barrage_click);
        assertFalse(PrefUtils.getBarrageStatus(activity));
        assertEquals(View.GONE, mc.findViewById(R.id.v_pc_send_horizontal).getVisibility());
        // A click on the hidden send entry must not record "send"; the expected list has none
        // between the two toggles.
        click(R.id.v_pc_send_horizontal);
        click(R.id.v_horizontal_barrage_click);
        assertEquals(View.VISIBLE, mc.findViewById(R.id.v_pc_send_horizontal).getVisibility());
        click(R.id.v_pc_send_horizontal);

        // Top bar buttons reach their listeners.
        mc.setOnShareImageClickListener(() -> calls.add("share"));
        mc.setOnCastViewClickListener(v -> calls.add("cast"));
        mc.setOnTopToolbarClickListener(new CourseDetailMediaController.OnTopToolbarClickListener() {
            @Override public void onFeedbackViewClicked(View view) { calls.add("feedback"); }
            @Override public void onSettingViewClicked(View view) { calls.add("settings"); }
            @Override public void onGiftShareViewClicked(View view) { calls.add("gift"); }
        });
        mc.showShareImageView();
        mc.showGiftShareImageView();
        mc.showCastView();
        showBars();
        // The loop order share, gift, cast, feedback, settings matches the end of the expected
        // calls list.
        for (int id : new int[]{R.id.icon_portrait_controller_share, R.id.icon_portrait_controller_gift_share,
                R.id.icon_portrait_controller_cast, R.id.icon_portrait_controller_feedback, R.id.icon_portrait_controller_setting}) {
            assertEquals(View.VISIBLE, mc.findViewById(id).getVisibility());
            click(id);
        }
        assertEquals(Arrays.asList("barragefalse", "barragetrue", "send", "share", "gift", "cast", "feedback", "settings"), calls);

        // On mobile data without consent the warning shows instead of playing; "continue" stores consent
        // through the app service and plays; the next mobile-data play goes on without the warning.
        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data without stored consent, the reload must show the warning and leave
        // playback stopped.
        reload(2);
        View notice = mc.findViewById(R.id.course_video_mobile_net_notice_root_view);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertFalse(mc.isPlaying());
        mc.findViewById(R.id.course_video_mobile_net_continue_view).performClick();
        idle(400);
        assertTrue(ServiceFactory.getAppService().isAllowMobileNetPlayVideo(activity));
        assertTrue(mc.isPlaying());
        assertEquals(View.GONE, notice.getVisibility());
        // With consent now stored, a later mobile-data reload plays without showing the warning.
        reload(1);
        assertEquals(View.GONE, notice.getVisibility());
        assertTrue(mc.isPlaying());

        // A url the player cannot open: the error view; once it can, retry plays it.
        network(ConnectivityManager.TYPE_WIFI);
        // A url the player has no media for makes the reload end in the error view.
        lessons.get(0).mVideoUrl = "https://v.example/missing.mp4";
        reload(0);
        View error = mc.findViewById(R.id.course_video_loading_error_root_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Registering the url with a 60 s duration lets the player open it, so the retry can
        // succeed.
        IJKMediaPlayer.putMedia("https://v.example/missing.mp4", 60_000);
        mc.findViewById(R.id.course_video_loading_error_retry_view).performClick();
        idle(400);
        assertTrue(mc.isPlaying());
        assertEquals(View.GONE, error.getVisibility());
    }
}
