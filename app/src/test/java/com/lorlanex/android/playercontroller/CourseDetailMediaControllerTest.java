package com.lorlanex.android.playercontroller;

import static com.lorlanex.android.playercontroller.PlayerTestKit.idle;
import static org.junit.Assert.*;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.View;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailMediaControllerTest extends CoursePlayerTestBase {

    private int visibility(int id) {
        return mc.findViewById(id).getVisibility();
    }

    @Test
    public void tapsDoubleTapsSeeksSwipesLocksAndGoesFullScreen() {
        assertTrue(mc.isPlaying());
        assertEquals("第1讲", ((TextView) mc.findViewById(R.id.icon_video_controller_title_view)).getText().toString());
        assertEquals(View.GONE, visibility(R.id.common_controller_top_layout));

        // A tap shows the bars; 4 s later they hide by themselves.
        PlayerTestKit.tap(mc);
        assertEquals(View.VISIBLE, visibility(R.id.common_controller_top_layout));
        assertEquals(View.VISIBLE, visibility(R.id.common_controller_bottom_layout));
        idle(5500);
        assertEquals(View.GONE, visibility(R.id.common_controller_top_layout));
        assertEquals(View.GONE, visibility(R.id.common_controller_bottom_layout));

        // Double tap pauses (and shows the bars), the play button plays again.
        PlayerTestKit.doubleTap(mc);
        assertFalse(mc.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.common_controller_bottom_layout));
        click(R.id.icon_portrait_pause_btn);
        assertTrue(mc.isPlaying());

        // Seek by dragging the portrait bar to 60 of 120 s.
        showBars();
        SeekBar bar = mc.findViewById(R.id.sbar_portrait_controller);
        assertEquals(120, bar.getMax());
        mc.mSeekBarChangeListener.onStartTrackingTouch(bar);
        bar.setProgress(60);
        mc.mSeekBarChangeListener.onProgressChanged(bar, 60, true);
        mc.mSeekBarChangeListener.onStopTrackingTouch(bar);
        assertEquals(60_000, mc.getCurrentPosition(), 500);

        // A swipe over 40 % of the width seeks 36 s on.
        long before = mc.getCurrentPosition();
        PlayerTestKit.swipe(mc, 0.3f, 0.5f, 0.7f, 0.5f);
        assertEquals(before + 36_000, mc.getCurrentPosition(), 1500);
        assertTrue(mc.isPlaying());

        // Up on the right half raises the volume, on the left half the brightness.
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        PlayerTestKit.swipe(mc, 0.8f, 0.8f, 0.8f, 0.3f);
        assertTrue(am.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);
        PlayerTestKit.swipe(mc, 0.2f, 0.8f, 0.2f, 0.3f);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.5f);

        // Full screen: the listener (the screen) turns to landscape; the lock box appears.
        showBars();
        click(R.id.btn_toggle_screen);
        assertEquals("fullScreen", calls.get(0));
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, mc.getResources().getConfiguration().orientation);
        mc.setMediaControllerOriention();
        assertEquals(View.VISIBLE, visibility(R.id.sbar_controller));
        CheckBox lock = (CheckBox) ((RelativeLayout) mc.findViewById(R.id.common_controller_locked_right_layout)).getChildAt(0);

        // Locked: bars hidden, only the locked bar; a tap shows just the lock panel; double tap does not pause.
        lock.setChecked(true);
        assertTrue(mc.isVideoLocked());
        assertEquals("locktrue", calls.get(1));
        assertEquals(View.GONE, visibility(R.id.common_controller_bottom_layout));
        assertEquals(View.VISIBLE, visibility(R.id.lock_sbar_controller));
        idle(5000);
        PlayerTestKit.tap(mc);
        assertEquals(View.VISIBLE, visibility(R.id.common_controller_locked_right_layout));
        assertEquals(View.GONE, visibility(R.id.common_controller_top_layout));
        PlayerTestKit.doubleTap(mc);
        assertTrue(mc.isPlaying());
        lock.setChecked(false);
        assertFalse(mc.isVideoLocked());
        assertEquals(View.VISIBLE, visibility(R.id.common_controller_bottom_layout));
    }
}
