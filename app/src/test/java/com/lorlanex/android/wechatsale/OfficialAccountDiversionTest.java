/*
 * Opens OfficialAccountDiversionActivity with a dialog JSON whose objId picks the case, then waits
 * for the activity to finish. For objId 5001 it is expected to open WechatSaleDialogActivity with
 * the success title, the follow-up tips, and the category name taken from the dialog JSON. For
 * 9999 it only shows the dialog's successTips as a toast.
 */
package com.lorlanex.android.wechatsale;

import static com.lorlanex.android.wechatsale.WechatSaleTestKit.await;
import static com.lorlanex.android.wechatsale.WechatSaleTestKit.latestToast;
import static com.lorlanex.android.wechatsale.WechatSaleTestKit.startedActivity;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.lorlanex.android.service.AppRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a live appointment, the official account of its category, or the success tips. */
@RunWith(RobolectricTestRunner.class)
public class OfficialAccountDiversionTest {

    /**
     * The %d takes the objId. All other fields are the same in both tests, so only objId decides
     * which path runs.
     */
    private static final String DIALOG = "{\"id\":88,\"type\":3,\"objId\":%d,\"module\":\"hqwxapp_zbyycgtc\","
            + "\"secondCategoryName\":\"一级建造师\",\"successTips\":\"预约成功\"}";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WechatSaleTestKit.server();
    }

    @Test
    public void officialAccountOpensTheAppointmentPopup() throws Exception {
        AppRouter.startOfficialAccountDiversionActivity(app, "{\"fromPage\":3}", "直播", String.format(DIALOG, 5001));
        OfficialAccountDiversionActivity diversion = startedActivity();
        // The diversion screen finishes once it has chosen what to show, so the popup is only read
        // after that.
        await(diversion::isFinishing);

        // The next started activity is the popup that the diversion screen opened.
        WechatSaleDialogActivity popup = startedActivity();
        assertEquals("预约成功", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("关注公众号，开课前提醒你", ((TextView) popup.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals("一级建造师", popup.mISaleBean.getSecondCategoryName()); // the booked category's, as a fallback
    }

    @Test
    public void noOfficialAccountShowsTheSuccessTips() throws Exception {
        AppRouter.startOfficialAccountDiversionActivity(app, "{\"fromPage\":3}", "直播", String.format(DIALOG, 9999));
        OfficialAccountDiversionActivity diversion = startedActivity();
        await(diversion::isFinishing);
        // With no official account for 9999, the successTips from DIALOG is shown as a toast
        // instead.
        assertEquals("预约成功", latestToast());
    }
}
