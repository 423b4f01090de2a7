/*
 * Checks that starting the app sets the repository, metrics and account configs with App.APP_ID,
 * and that the launcher shows the home page.
 */
package com.edu24ol.newclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.edu24ol.metrics.MetricsService;
import com.lorlanex.android.account.AccountConfig;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.utils.ActivitiesStack;
import com.lorlanex.android.repository.RepositoryApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appSetsConfigsAndHomeShowsItsPage() {
        // Robolectric creates the application before the test runs, so these configs must already
        // be set without any call here.
        assertEquals(App.APP_ID, RepositoryApiConfig.getConfig().getAppId());
        assertTrue(MetricsService.getInstance().isInitialized());
        assertEquals(App.APP_ID, AccountConfig.getConfig().getAppId());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView courseTab = home.findViewById(R.id.home_tab_course);
        assertEquals(View.VISIBLE, courseTab.getVisibility());
        // Selected because HomeFragment shows the course tab on first creation.
        assertTrue(courseTab.isSelected());
        assertNotNull(ActivitiesStack.getInstance());
    }
}
