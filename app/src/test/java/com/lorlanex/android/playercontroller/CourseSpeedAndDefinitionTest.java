/*
 * Exercises the landscape speed and definition menus. Each of the six speed choices must close the
 * right panel, show its label, set the player's rate and make the position advance at that rate.
 * Switching to standard definition must then reload the lesson's sd url from the current position,
 * keep the 2.0X rate, store definition 3 in the preferences and show the new choice as selected
 * when the menu reopens.
 */
package com.lorlanex.android.playercontroller;

import static com.lorlanex.android.playercontroller.PlayerTestKit.idle;
import static org.junit.Assert.*;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import com.lorlanex.android.playercontroller.util.PrefUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CourseSpeedAndDefinitionTest extends CoursePlayerTestBase {

    @Test
    public void speedAndDefinitionChoicesChangeThePlayerAndShowTheChoice() {
        // ids, labels and rates are parallel arrays indexed by choice; a change to one must be
        // made in all three.
        int[] ids = {R.id.course_horizontal_play_speed_1, R.id.course_horizontal_play_speed_2, R.id.course_horizontal_play_speed_3,
                R.id.course_horizontal_play_speed_4, R.id.course_horizontal_play_speed_5, R.id.course_horizontal_play_speed_6};
        String[] labels = {"0.8X", "1.0X", "1.2X", "1.3X", "1.5X", "2.0X"};
        float[] rates = {0.8f, 1.0f, 1.2f, 1.3f, 1.5f, 2.0f};
        TextView speed = mc.findViewById(R.id.tv_horizontal_controller_speed);
        for (int i = 0; i < 6; i++) {
            showBars();
            click(R.id.tv_horizontal_controller_speed);
            assertEquals(View.VISIBLE, mc.findViewById(R.id.course_horizontal_video_speed_root_view).getVisibility());
            click(ids[i]);
            assertEquals(View.GONE, mc.findViewById(R.id.common_controller_right_layout).getVisibility());
            assertEquals(labels[i], speed.getText().toString());
            assertEquals(rates[i], player().getRate(), 0.001f);
            // The position moves at the chosen rate.
            long from = mc.getCurrentPosition();
            long t0 = SystemClock.uptimeMillis();
            idle(1000);
            // For example, at 1.5X with 1000 ms elapsed, the position must be from + 1500 ms,
            // within 5 ms.
            assertEquals(from + (long) ((SystemClock.uptimeMillis() - t0) * rates[i]), mc.getCurrentPosition(), 5);
        }

        // Definition: 标清 reloads the standard url from the saved position, at the same speed.
        showBars();
        // Read before the menu opens, so the resume point can be checked after the reload.
        long at = mc.getCurrentPosition();
        long t0 = SystemClock.uptimeMillis();
        click(R.id.tv_horizontal_controller_definition);
        // While the hd url plays, the menu opens with the normal-definition view selected.
        assertTrue(mc.findViewById(R.id.course_horizontal_normal_definition_view).isSelected());
        click(R.id.course_horizontal_low_definition_view);
        assertEquals("标清", ((TextView) mc.findViewById(R.id.tv_horizontal_controller_definition)).getText().toString());
        // After the low choice, the stored definition preference is 3.
        assertEquals(3, PrefUtils.getVideoDefinition(activity));
        assertEquals("https://v.example/l0_sd.mp4", video().getVideoPath());
        idle(400);
        assertTrue(mc.isPlaying());
        // Resumed where it was (plus the time played since, at 2.0X, less the 300 ms of loading).
        assertEquals(at + 2 * (SystemClock.uptimeMillis() - t0 - 300), mc.getCurrentPosition(), 100);
        // The reload keeps the last speed choice, 2.0X.
        assertEquals(2.0f, player().getRate(), 0.001f);
        showBars();
        click(R.id.tv_horizontal_controller_definition);
        // When the menu reopens, the low-definition view is now the selected one.
        assertTrue(mc.findViewById(R.id.course_horizontal_low_definition_view).isSelected());
    }
}
