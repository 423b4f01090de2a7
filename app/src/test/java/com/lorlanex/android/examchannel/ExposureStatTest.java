/*
 * Checks that the exam channel's course tab reports each recommend card seen on screen only once
 * to the analytics SDK. It opens the home activity on the stub server and switches to exam 5001.
 * Once more than ten items have loaded, it scrolls the course list to its end and collects the
 * AppChannelExposure events recorded after that point. It then nudges the list and checks that no
 * new events arrive.
 */
package com.lorlanex.android.examchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.service.ServiceFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExposureStatTest {

    /**
     * Reads every event the analytics instance holds and keeps only the AppChannelExposure ones,
     * each as belongSeat:controlBelongId, so a card reported twice shows up as two equal strings.
     */
    private static List<String> exposures() {
        List<String> seen = new ArrayList<>();
        for (SensorsDataAPI.Event event : SensorsDataAPI.sharedInstance().getEvents()) {
            if (event.name.equals("AppChannelExposure")) {
                seen.add(event.properties.optString("belongSeat") + ":" + event.properties.opt("controlBelongId"));
            }
        }
        return seen;
    }

    @Test
    public void recommendCardsSeenAreReportedOnce() throws Exception {
        HomeStub.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServiceFactory.getAppService().jumpToExamChannelByExamId(home, 5001, null, null, null, false);
        RecyclerView list = HomeStub.tab(home, "home_course").requireView().findViewById(R.id.recycler_view);
        // Events from earlier tests or from launch may already exist; counting from here isolates
        // this test's reports.
        int before = exposures().size();
        // the cards at the end of the list, once loaded, are seen for longer than the invalid time
        HomeStub.waitFor(() -> {
            if (list.getAdapter().getItemCount() > 10) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return exposures().size() > before;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<String> first = exposures().subList(before, exposures().size());
        assertFalse(first.isEmpty());
        // A set of the same strings is as large as the list only when no card was reported twice.
        assertEquals(first.size(), new HashSet<>(first).size());

        // the list settles again with the same cards on screen: nothing is reported again
        list.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before + first.size(), exposures().size());
    }
}
