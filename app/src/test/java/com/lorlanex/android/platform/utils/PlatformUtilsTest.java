/*
 * Exercises the platform's utility classes, one area per test. Work that depends on time or queued
 * messages is driven by hand on Robolectric's paused main looper with idle() or idleFor(). Delayed
 * messages, timer ticks and dialog queue changes therefore happen only when a test advances that
 * looper. State such as ActivitiesStack is shared by the whole process, so assertions about it use
 * an activity class only one test starts.
 */
package com.lorlanex.android.platform.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.app.utils.htmlparser.HtmlElement;
import com.edu24ol.newclass.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Utilities of 004 as screens use them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformUtilsTest {

    @Test
    public void htmlParserTurnsEscapedHtmlIntoItemsInOrder() {
        // The input is entity-escaped markup: undoing that gives the HTML, whose own "&amp;" is
        // decoded again to "Hi & bye". The br and the closing p each become a "\n" item, and the
        // img becomes the third item.
        List<HtmlElement> items = HtmlParser.parse("&lt;p&gt;Hi &amp;amp; bye&lt;br&gt;"
                + "&lt;img src=\"http://x/a.png\" style=\"width:100;height:50\" width=\"120\"&gt;&lt;/p&gt;");
        assertEquals(4, items.size());
        assertEquals("Hi & bye", items.get(0).value);
        assertEquals("\n", items.get(1).value);
        assertEquals("image", items.get(2).type);
        assertEquals("http://x/a.png", items.get(2).url);
        // The width attribute 120 wins over the style's width:100, while height 50 comes from the
        // style because no height attribute is given.
        assertEquals(120, items.get(2).width);
        assertEquals(50, items.get(2).height);
        assertEquals("\n", items.get(3).value);
        // Empty input yields null, not an empty list.
        assertNull(HtmlParser.parse(""));
    }

    @Test
    public void activitiesStackKnowsHomeAndLastActivityThroughTheApplication() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivitiesStack stack = ActivitiesStack.getInstance();
        // Setting up a HomeActivity registers it in the shared stack as both the home activity and
        // the latest created one.
        assertSame(home.get(), stack.getHomeActivity());
        assertSame(home.get(), stack.getLastCreateActivity());
        // other tests leave HomeActivities alive in this process-wide stack, so launch tracking is
        // checked on an activity only this test starts
        ActivityController<OtherActivity> other = Robolectric.buildActivity(OtherActivity.class).setup();
        assertSame(other.get(), stack.getLastCreateActivity());
        assertTrue(stack.isActivityLaunched(OtherActivity.class.getName()));
        // Destroying the only instance removes it, so its class name is no longer reported as
        // launched.
        other.pause().stop().destroy();
        assertFalse(stack.isActivityLaunched(OtherActivity.class.getName()));
    }

    public static class OtherActivity extends android.app.Activity {
    }

    @Test
    public void clipboardDeviceUriAndRandomHelpers() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        ClipboardUtils.setData(ctx, "邀请码 ABC");
        assertEquals("邀请码 ABC", ClipboardUtils.getStringData(ctx).toString());

        // Robolectric's settings store gets a fixed ANDROID_ID; the device id built from it is 36
        // characters long and identical on a second call.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String id = DeviceUtils.getDeviceId(ctx);
        assertEquals(36, id.length());
        assertEquals(id, DeviceUtils.getDeviceId(ctx));
        assertFalse(DeviceUtils.isMIUI());

        Uri uri = Uri.parse("hq://page?id=42&big=12345678901&bad=x");
        // 12345678901 exceeds the int range, so it is read with the long getter; a non-numeric or
        // missing parameter gives 0 instead of throwing.
        assertEquals(42, UriUtils.getIntQueryParameter(uri, "id"));
        assertEquals(12345678901L, UriUtils.getLongQueryParameter(uri, "big"));
        assertEquals(0, UriUtils.getIntQueryParameter(uri, "bad"));
        assertEquals(0, UriUtils.getIntQueryParameter(uri, "missing"));
        // Only the leading scheme is rewritten; the https inside the query string stays.
        assertEquals("http://a.com/s?u=https://b", UriUtils.changeToHttp("https://a.com/s?u=https://b"));

        // Ten distinct values below 10 must be exactly 0 to 9, each once, which the set size of 10
        // proves.
        int[] picks = RandomUtils.getUnRepeatRandomArray(10, 10);
        Set<Integer> unique = new HashSet<>();
        for (int p : picks) {
            assertTrue(p >= 0 && p < 10);
            unique.add(p);
        }
        assertEquals(10, unique.size());
    }

    @Test
    public void textSpansHighlightDigitsAndMaskedNames() {
        SpannableStringBuilder sb = new SpannableStringBuilder("old");
        // The builder's old text is replaced; the color span runs from index 2 to 6, covering
        // "12.5" including its decimal point.
        TextSpanUtils.setupTextSpan("还剩12.5元", sb, true, 20, true, 0xFFFF0000);
        assertEquals("还剩12.5元", sb.toString());
        ForegroundColorSpan color = sb.getSpans(0, sb.length(), ForegroundColorSpan.class)[0];
        assertEquals(2, sb.getSpanStart(color));
        assertEquals(6, sb.getSpanEnd(color));

        // Only the masked name 138****1234 receives the color.
        TextSpanUtils.userNameHightLightTextSpan("用户 138****1234 领取了", sb, 0xFF00FF00);
        color = sb.getSpans(0, sb.length(), ForegroundColorSpan.class)[0];
        assertEquals("138****1234", sb.subSequence(sb.getSpanStart(color), sb.getSpanEnd(color)).toString());
    }

    @Test
    public void hqTimerCountsOnlyRunningTime() {
        // Runs for 2500 ms, pauses for 5 s, then runs 1000 ms more: getTime() reports 2500 + 1000
        // = 3500, so paused time is not counted.
        HqTimer timer = new HqTimer(1000);
        timer.reset();
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        timer.pause();
        assertEquals(2500, timer.getTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        timer.cancel();
        assertEquals(3500, timer.getTime());
        assertTrue(timer.isTimerCancelled());
    }

    @Test
    public void signalHandlerHandlesOnlyTheLastMessagePerWhatUnlessStopped() {
        final List<Integer> handled = new ArrayList<>();
        SignalHandler<Object> handler = new SignalHandler<Object>(new Object()) {
            @Override
            protected void handleMessage(Object reference, Message msg) {
                handled.add(msg.what * 100 + (Integer) msg.obj);
            }
        };
        // For what=1, payloads 1 (10 ms delay), 2 (no delay) and 3 (50 ms delay) are sent, then
        // what=2 with payload 1. Each send replaces the pending message of the same what, so only
        // payload 3 survives. Recording what*100+obj gives 201 at once, then 103 after 50 ms.
        handler.sendSignalMessageDelayed(Message.obtain(handler, 1, 1), 10);
        handler.sendSignalMessage(Message.obtain(handler, 1, 2));
        handler.sendSignalMessageDelayed(Message.obtain(handler, 1, 3), 50);
        handler.sendSignalMessage(Message.obtain(handler, 2, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(java.util.Arrays.asList(201, 103), handled);

        // A message sent while stopped is never handled, and resume() does not replay it, so the
        // list still holds two entries.
        handler.stop();
        handler.sendSignalMessage(Message.obtain(handler, 1, 4));
        shadowOf(Looper.getMainLooper()).idle();
        handler.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, handled.size());
    }

    @Test
    public void priorityDialogQueueShowsOneDialogAtATimeByPriority() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog low = new Dialog(activity);
        Dialog high = new Dialog(activity);
        Dialog dup = new Dialog(activity);
        PriorityDialogQueue queue = new PriorityDialogQueue(4);
        // Queue order follows the first argument; the lone dialog shows once the looper runs.
        queue.add(5, low);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(low.isShowing());

        queue.add(1, high);   // a smaller value wins and pushes the current one back
        queue.add(1, dup);    // same priority: rejected
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(high.isShowing());
        assertFalse(low.isShowing());
        assertFalse(dup.isShowing());
        // The count covers the showing dialog and the pushed-back one, not the rejected duplicate.
        assertEquals(2, queue.getDialogSize());

        queue.hideDialogAndOfferBack();  // hidden but kept
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(high.isShowing());
        assertEquals(2, queue.getDialogSize());
        // showDialog shows the kept dialog again immediately, with no looper idle needed.
        queue.showDialog();
        assertTrue(high.isShowing());

        high.dismiss();       // done: the next one comes up
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(low.isShowing());
        assertEquals(1, queue.getDialogSize());
        low.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Once both dialogs are dismissed, the queue holds none.
        assertEquals(0, queue.getDialogSize());
    }

    @Test
    public void uiUtilMeasuresTextAndScreenClass() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(30);
        // An empty string measures 0 wide, and the default Robolectric screen is not classed as
        // large.
        assertEquals(0, UIUtil.getTextWidth("", paint));
        assertFalse(UIUtil.isLargeScreen(activity));

    }
}
