/*
 * Checks that the course controller writes play records to the local database, looked up by the
 * user id string, lesson id and resource id. A lesson that is left and later picked again resumes
 * from its record, and a save made close to the end resets the stored position to 0 in the same
 * row.
 */
package com.lorlanex.android.playercontroller;

import static com.lorlanex.android.playercontroller.PlayerTestKit.idle;
import static org.junit.Assert.*;
import com.edu24.data.db.entity.DBPlayRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoursePlayRecordTest extends CoursePlayerTestBase {

    @Test
    public void savesThePositionAndResumesTheLessonFromIt() {
        // No record exists for lesson 100 before the first save.
        assertNull(CourseVideoPlayRecordDelegate.getPlayRecordByLessonId("1001", 100));
        video().seekTo(30_000);
        idle(10);
        mc.saveCurrentVideoPlayProgress();
        DBPlayRecord record = CourseVideoPlayRecordDelegate.getPlayRecordByLessonIdAndResourceId("1001", 100, 500);
        // The 20 ms tolerance allows for the 10 ms of playback that the idle after the seek adds.
        assertEquals(30_000, record.getPosition(), 20);
        assertEquals(7, record.getCid());
        assertEquals(33, record.getEid()); // the stored course's second category
        assertEquals("第1讲", record.getName());

        // Switching to lesson 2 saves lesson 1; coming back resumes lesson 1 from its record.
        mc.setPlayVideoByPos(1);
        idle(400);
        mc.setPlayVideoByPos(0);
        idle(400);
        long resumedAt = CourseVideoPlayRecordDelegate.getPlayRecordByLessonId("1001", 100).getPosition();
        assertEquals(30_000, resumedAt, 20);
        assertTrue(mc.getCurrentPosition() >= resumedAt && mc.getCurrentPosition() < resumedAt + 1000);

        // Saved less than 5 s before the end: the record goes back to 0 (the same row).
        video().seekTo(116_000);
        idle(10);
        mc.saveCurrentVideoPlayProgress();
        assertEquals(0, CourseVideoPlayRecordDelegate.getPlayRecordByLessonId("1001", 100).getPosition());
        assertEquals(record.getId(), CourseVideoPlayRecordDelegate.getPlayRecordByLessonId("1001", 100).getId());
        // Two rows in all, so the near-end save updated lesson 1's row instead of adding a new
        // one.
        assertEquals(2, CourseVideoPlayRecordDelegate.getQueryBuilder().list().size());
    }
}
