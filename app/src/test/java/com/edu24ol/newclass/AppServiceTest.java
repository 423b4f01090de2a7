/*
 * Checks that a module screen's tracking properties report the exam categories stored in the
 * common preferences under KEY_INTENT_IDS, and that the app service returns the same set.
 */
package com.edu24ol.newclass;

import static org.junit.Assert.assertEquals;

import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.service.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {

    /** A concrete screen on the module base class, as each module's screens are. */
    public static class ModuleScreen extends ModuleBaseActivity {
    }

    @Test
    public void moduleScreensReportTheChosenExamCategories() throws Exception {
        ModuleScreen screen = Robolectric.buildActivity(ModuleScreen.class).setup().get();
        // Before any categories are stored the property is an empty string.
        assertEquals("", screen.getTrackProperties().getString("examinationID"));

        ServiceFactory.getAppPrefService().getCommonPreference().edit()
                .putStringSet(AppServiceImpl.KEY_INTENT_IDS, new HashSet<>(Arrays.asList("5", "12"))).apply();
        // Read again from the same screen with no restart, so the property follows the preference
        // at the time of the call; the set {"5", "12"} is expected as "12,5".
        assertEquals("12,5", screen.getTrackProperties().getString("examinationID"));
        assertEquals(new HashSet<>(Arrays.asList("5", "12")), ServiceFactory.getAppService().getIntentIds(screen));
    }
}
