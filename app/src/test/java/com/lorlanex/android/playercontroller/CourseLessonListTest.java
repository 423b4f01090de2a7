/*
 * Drives the landscape course controller through its lesson list, the previous and next controls,
 * and the end-of-lesson completion view, checking which lesson plays and which listener callbacks
 * fire. It builds on the shared fixture of three 2-minute lessons with the first one playing, and
 * it moves player time forward only by idling the main looper. The last assertion checks the whole
 * order of recorded callbacks, so no step can be moved or dropped without changing that list too.
 */
package com.lorlanex.android.playercontroller;

import static com.lorlanex.android.playercontroller.PlayerTestKit.idle;
import static org.junit.Assert.*;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CourseLessonListTest extends CoursePlayerTestBase {

    @Test
    public void listNextPreviousReplayAndAutoNextCountdown() {
        // The list shows the three lessons; picking the third plays it.
        showBars();
        // The checkbox opens the right-hand lesson list; the idle that follows lets the
        // RecyclerView lay out its rows, so view holders exist for positions 1 and 2.
        click(R.id.chk_horizontal_controller_videos);
        RecyclerView list = mc.findViewById(R.id.course_horizontal_videos_recycler_view);
        idle(100);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_horizontal_videos_list_name);
        assertEquals("02.第2讲", row.getText().toString());
        // Position 2 is the third lesson: the click records "item2", closes the right panel and
        // loads that lesson's hd url.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.GONE, mc.findViewById(R.id.common_controller_right_layout).getVisibility());
        assertEquals("https://v.example/l2_hd.mp4", video().getVideoPath());

        // Previous, then next with the bar's button.
        mc.playPreviousLesson();
        // From index 2, previous gives index 1 and records "previous1"; the next button then
        // returns to index 2 with "next2".
        assertEquals(1, mc.getCurrentCourseIndex());
        idle(400);
        showBars();
        click(R.id.chk_horizontal_controller_next_lesson);
        assertEquals("第3讲", ((TextView) mc.findViewById(R.id.icon_video_controller_title_view)).getText().toString());
        mc.playPreviousLesson();
        idle(400);

        // Lesson 2 ends: the completion view counts down 5 s, then lesson 3 plays.
        video().seekTo(119_000);
        idle(1200);
        View completion = mc.findViewById(R.id.course_video_completion_root_view);
        assertEquals(View.VISIBLE, completion.getVisibility());
        assertEquals(View.VISIBLE, mc.findViewById(R.id.horizontal_controller_replay_view).getVisibility());
        idle(1000);
        TextView next = mc.findViewById(R.id.course_video_completion_next_lesson_enter_view);
        // The label counts down from 5 s and lands on 4 or 3 after about another second, depending
        // on where the tick falls, hence the character class in the pattern.
        assertTrue(next.getText().toString(), next.getText().toString().matches("播放下一节 \\([34]s \\)"));
        // 4.5 s more runs the countdown out, so lesson index 2 starts by itself; this adds nothing
        // to calls, as the final list shows.
        idle(4500);
        assertEquals(2, mc.getCurrentCourseIndex());
        assertEquals(View.GONE, completion.getVisibility());
        assertTrue(mc.isPlaying());

        // Lesson 3 ends; replay starts it again from 0 instead of moving on.
        video().seekTo(119_500);
        idle(1000);
        assertEquals(View.VISIBLE, completion.getVisibility());
        click(R.id.horizontal_controller_replay_view);
        idle(400);
        assertTrue(mc.isPlaying());
        // A position under 1000 ms shows that replay restarted from 0 and did not resume near the
        // end.
        assertTrue(mc.getCurrentPosition() < 1000);
        // Waiting longer than the 5 s countdown shows that replay cancelled the automatic move:
        // the index stays at 2.
        idle(6000);
        assertEquals(2, mc.getCurrentCourseIndex());
        // Only the user-driven actions appear here, in order: the list pick and the two
        // previous/next pairs.
        assertEquals(Arrays.asList("item2", "previous1", "next2", "previous1", "next2"), calls);
    }
}
