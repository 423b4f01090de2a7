/*
 * Tests the live subscribe button, OnLiveSubscribeClickImpl, against the stub server and a fresh,
 * logged-out HomeActivity. A logged-out tap opens login. A logged-in tap on a future live does
 * three things: the server stores the subscription, an EventBus message goes out, and the
 * official-account diversion page opens. With calendar permission granted, a reminder is inserted
 * into the one calendar the fake cursor reports. A tap within a subscribed live's window enters
 * the room instead. Also checked: a calendar denial is kept in shared preferences, and
 * LiveTimeUtils places times around a live's window.
 */
package com.lorlanex.android.livesubscribe;

import static com.lorlanex.android.liveplatform.LiveTestKit.idleUntil;
import static com.lorlanex.android.liveplatform.LiveTestKit.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;

import com.edu24.data.server.liveinfo.entity.SubscribeBean;
import com.edu24ol.edu.EduActivity;
import com.edu24ol.newclass.message.LogicMessage;
import com.edu24ol.newclass.message.LogicType;
import com.edu24ol.newclass.ui.home.HomeActivity;
import com.edu24ol.newclass.AppServiceImpl;
import com.lorlanex.android.account.ui.activity.PhoneLoginActivity;
import com.lorlanex.android.liveplatform.LiveTestKit;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.utils.permission.PermissionDelegateImpl;
import com.lorlanex.android.wechatsale.OfficialAccountDiversionActivity;
import com.lorlanex.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.subscriptions.CompositeSubscription;

@RunWith(RobolectricTestRunner.class)
public class LiveSubscribeTest {
    /**
     * One hour in milliseconds, the unit for all the live times below.
     */
    private static final long HOUR = 3_600_000L;
    private StubServer server;
    private HomeActivity home;
    private final List<LogicMessage> posted = new ArrayList<>();

    /** Hears the app's EventBus messages, as the home tabs do. */
    public class Listener {
        /**
         * The de.greenrobot EventBus delivers to methods named onEvent; each LogicMessage the app
         * posts is kept in posted, in order.
         */
        public void onEvent(LogicMessage message) {
            posted.add(message);
        }
    }

    /**
     * Registered in setUp and unregistered in tearDown, so one test's messages never reach
     * another's list.
     */
    private final Listener listener = new Listener();

    /** The device's one calendar, as the calendar provider lists it. */
    static class DeviceCalendar extends BaseCursor {
        @Override
        public boolean moveToFirst() {
            // Reports that a row exists, so the app finds one calendar.
            return true;
        }

        @Override
        public long getLong(int column) {
            // Every column reads as 3, so the calendar id the app picks is 3.
            return 3;
        }

        @Override
        public void close() {
        }
    }

    @Before
    public void setUp() throws Exception {
        server = LiveTestKit.startServer();
        LiveTestKit.logOut();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains activities started during setup, so nextStarted later sees only the test's own
        // launches.
        nextStarted();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        LiveTestKit.logOut();
        System.clearProperty("backend.url");
        server.stop();
    }

    private OnLiveSubscribeClickImpl button(SubscribeBean bean) {
        // Each call builds a new handler with its own subscription set.
        return new OnLiveSubscribeClickImpl(home, home.getApplicationContext(), bean, new CompositeSubscription());
    }

    private static SubscribeBean live(long startTime, boolean subscribed) {
        SubscribeBean bean = new SubscribeBean();
        bean.liveId = 7001;
        bean.startTime = startTime;
        // Each live lasts one hour after its start.
        bean.endTime = startTime + HOUR;
        bean.isSubscribe = subscribed;
        bean.lessonName = "会计基础直播";
        bean.cname = "会计基础";
        bean.roomId = 14;
        bean.secondCategoryId = 5;
        bean.belongPage = "直播频道页";
        return bean;
    }

    @Test
    public void subscribeButtonLogsInSubscribesAndLaterEntersTheRoom() throws Exception {
        SubscribeBean tomorrow = live(System.currentTimeMillis() + 24 * HOUR, false);
        // The first tap is made while logged out.
        button(tomorrow).onLiveStatusImplClick();
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        LiveTestKit.logIn();
        // Permission plus a calendar cursor let the subscribe path insert a reminder without
        // prompting.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new DeviceCalendar());
        button(tomorrow).onLiveStatusImplClick();
        // The EventBus message is posted once the subscribe request answers, so it marks the end
        // of the background work.
        idleUntil(() -> !posted.isEmpty());
        assertEquals(LogicType.ON_REFRESH_LIVE_SUBSCRIBE_STATE, posted.get(0).type);
        assertEquals(7001, posted.get(0).get("liveId"));
        // The button marks the bean it was given as subscribed in place.
        assertTrue(tomorrow.isSubscribe);
        assertEquals("7001", server.requests("/live/v1/subscribe").get(0).form("liveId"));
        // The server stores subscriptions per user id, here LiveTestKit.UID 1001.
        assertTrue(server.store().section("live").getAsJsonObject("subscriptions").get("1001").toString().contains("7001"));
        Intent diversion = nextStarted();
        assertEquals(OfficialAccountDiversionActivity.class.getName(), diversion.getComponent().getClassName());
        assertTrue(diversion.getStringExtra("extra_official_account_bean").contains("hqwxapp_zbyycgtc"));
        // the calendar reminder, with calendar permission granted
        boolean eventAdded = false;
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            // An insert counts only if it targets the events table and is titled with the lesson
            // name.
            eventAdded |= insert.getUri().toString().startsWith(CalendarContract.Events.CONTENT_URI.toString())
                    && "会计基础直播".equals(insert.getContentValues().getAsString(CalendarContract.Events.TITLE));
        }
        assertTrue(eventAdded);

        // Within the live's window, a subscribed live's button enters the room.
        button(live(System.currentTimeMillis() + HOUR / 4, true)).onLiveStatusImplClick();
        Intent room = nextStarted();
        assertEquals(EduActivity.class.getName(), room.getComponent().getClassName());
        // The room id comes from the bean's roomId, 14.
        assertEquals(14, room.getLongExtra("roomid", 0));
    }

    @Test
    public void calendarDenialIsRemembered() {
        LiveTestKit.logIn();
        OnLiveSubscribeClickImpl button = button(live(System.currentTimeMillis() + 24 * HOUR, false));
        assertFalse(button.getCalendarEverDenied());
        // Any live's calendar info will do; the test only needs the permission request to be made.
        button.requestPermissionAnaddSubsrcibeLiveInfoIntoCalendar(live(0, false).getLiveSubscriCalendarInfo());
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        // Every permission that was asked for is answered as denied.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(PermissionDelegateImpl.PERMISSON_REQUEST_CODE_ADD_CALENDAR, asked, denied);
        assertTrue(button.getCalendarEverDenied());
        // The denial is also written to the common preferences, so a new button would see it.
        assertTrue(home.getSharedPreferences(AppServiceImpl.COMMON_PREFERENCE, 0)
                .getBoolean("live_calendar_permission_denied", false));
    }

    @Test
    public void liveTimeUtilsTellBeforeInAndAfterTheWindow() {
        long now = System.currentTimeMillis();
        // the window opens 30 minutes before the start and closes 60 minutes after the end
        assertFalse(LiveTimeUtils.isCourseOnLive(now + HOUR, now + 2 * HOUR));
        assertFalse(LiveTimeUtils.isLiving(now + HOUR, now + 2 * HOUR));
        // A start 15 minutes away lies inside the window, which opened 15 minutes ago.
        assertTrue(LiveTimeUtils.isCourseOnLive(now + HOUR / 4, now + HOUR));
        // The live ended 30 minutes ago, and its window stays open until 60 minutes after the end,
        // so it still counts as living.
        assertTrue(LiveTimeUtils.isLiving(now - 2 * HOUR, now - HOUR / 2));
        assertFalse(LiveTimeUtils.isLiveEnd(now - HOUR / 2));
        assertTrue(LiveTimeUtils.isCourseLiveEnd(now - 2 * HOUR));
        // An end two hours ago is past the 60-minute tail, so the live has ended.
        assertTrue(LiveTimeUtils.isLiveEnd(now - 2 * HOUR));
    }
}
