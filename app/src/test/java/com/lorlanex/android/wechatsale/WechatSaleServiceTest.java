/*
 * Checks under Robolectric that the router's "wechatSale" IWechatSaleService builds a distribution
 * dialog from a JSON sale bean. The bean's title and description appear in their views, and the
 * add-WeChat tap records an analytics event. Both buttons reach the given listeners, in order, and
 * the dialog is no longer showing after the close tap. The shared stub server is started first and
 * its URL is put in the backend.url system property.
 */
package com.lorlanex.android.wechatsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.service.wechat.IWechatSaleService;
import com.sankuai.waimai.router.Router;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The app's "wechatSale" service hands out the distribution dialog. */
@RunWith(RobolectricTestRunner.class)
public class WechatSaleServiceTest {

    @Test
    public void distributionDialogShowsTheCodeAndItsButtonsCallBack() throws Exception {
        // Starts the stub server on the first call only and sets backend.url; this is done before
        // the activity is built.
        WechatSaleTestKit.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        Dialog dialog = Router.getService(IWechatSaleService.class, "wechatSale").getDistributionDialog(home,
                "{\"id\":601,\"qrCodeType\":1,\"title\":\"推广助手\",\"description\":\"添加助手了解推广规则\"}",
                v -> clicks.add("wechat"), v -> clicks.add("close"));
        dialog.show();
        assertEquals("推广助手", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("添加助手了解推广规则", ((TextView) dialog.findViewById(R.id.tv_sub_message)).getText().toString());

        dialog.findViewById(R.id.tv_add_wechat).performClick();
        List<SensorsDataAPI.Event> events = SensorsDataAPI.sharedInstance().getEvents();
        // Only the newest event is read, so the add tap must be the last tracked action;
        // belongPage is not in the JSON passed in.
        assertEquals("推广商城", events.get(events.size() - 1).properties.getString("belongPage"));
        dialog.findViewById(R.id.iv_close).performClick();
        // The list keeps call order, so the add listener must fire before the close listener.
        assertEquals(List.of("wechat", "close"), clicks);
        assertFalse(dialog.isShowing());
    }
}
