/*
 * Checks the analytics events StatAgent records by calling one StatAgent method and then reading
 * the newest event from SensorsDataAPI.sharedInstance(). Each test asserts the event's name and
 * which properties are present, converted or left out. The last() helper links every assertion to
 * the call just before it, so that call must be the latest to record an event. The final test also
 * covers the identity StatAgent keeps across trackInstallation, login and logout.
 */
package com.lorlanex.android.platform.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatAgentTest {

    /**
     * The Robolectric application context; every StatAgent event call takes it, but only the
     * recorded properties are inspected.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the most recent recorded event and fails unless its name matches; with no events
     * yet, get(-1) throws instead, so it must follow a call that records one.
     */
    private static SensorsDataAPI.Event last(String expectedName) {
        List<SensorsDataAPI.Event> events = SensorsDataAPI.sharedInstance().getEvents();
        SensorsDataAPI.Event e = events.get(events.size() - 1);
        assertEquals(expectedName, e.name);
        return e;
    }

    @Test
    public void plainEventsReachTheAnalytics() throws Exception {
        StatAgent.onEvent(context, "Login_clickWeChat");
        last("Login_clickWeChat");
        // The three-argument form adds one property, here key "speed" with value "1.5X".
        StatAgent.onEvent(context, "Play_Speed", "speed", "1.5X");
        assertEquals("1.5X", last("Play_Speed").properties.getString("speed"));
    }

    @Test
    public void bannerShortOverloadSendsBelongBlockAndZeroStrategy() throws Exception {
        // The short overload puts its seat argument "seat1" under belongBlock with no belongSeat
        // key, fills both strategy fields with 0 and keeps bannerNum as the string "2".
        StatAgent.onClickBanner(context, "home", "seat1", "b", "http://x", "2");
        JSONObject p = last("clickBanner").properties;
        assertEquals("seat1", p.getString("belongBlock"));
        assertFalse(p.has("belongSeat"));
        assertEquals(0, p.getInt("strategId"));
        assertEquals(0, p.getInt("strategSortNum"));
        assertEquals("2", p.getString("bannerNum"));
    }

    @Test
    public void courseDetailKeepsTeacherArraysApartAndDropsEmptyOptionals() throws Exception {
        // Int ids such as course 15 and teachers [12, 34] arrive as strings, and price 199 reads
        // back as 199.0; teacher ids and names stay in separate arrays.
        StatAgent.onViewCourseDetail(context, "page", "seat", "", 15, "c", 3, "exam", 199, 99, 150, 80,
                Arrays.asList(12, 34), Arrays.asList("t1"), 7, true, "on", null, "", "cls", null,
                1, "s", "e", 2, "cat");
        JSONObject p = last("viewCourseDetail").properties;
        assertEquals("15", p.getString("courseID"));
        assertEquals(199.0, p.getDouble("originalPriceMax"), 0);
        assertEquals("[\"12\",\"34\"]", p.getJSONArray("teacherIDs").toString());
        assertEquals("[\"t1\"]", p.getJSONArray("teacherNames").toString());
        // The null and empty-string optionals are expected to be dropped rather than sent blank,
        // while the non-empty "cls" and "cat" are kept.
        assertFalse(p.has("seatNum"));
        assertFalse(p.has("referCourselessonID"));
        assertFalse(p.has("referCourselessonName"));
        assertEquals("cls", p.getString("referclassID"));
        assertEquals("cat", p.getString("courseCategoryName"));
    }

    @Test
    public void buyNowSendsEachListUnderItsOwnKey() throws Exception {
        // A null teacher-id list leaves the teacherIDs key out entirely instead of sending an
        // empty array; goods ids 8 and 9 become strings, and titles and alias names each get their
        // own key.
        StatAgent.onBuyNow(context, 1, "c", 2, "e", 10, 5, null, Arrays.asList("t"), 0, false,
                Arrays.asList(8, 9), Arrays.asList("title"), Arrays.asList("alias"), 1, 2, 3, "1d", "cat");
        JSONObject p = last("buyNow").properties;
        assertFalse(p.has("teacherIDs"));
        assertEquals("[\"t\"]", p.getJSONArray("teacherNames").toString());
        assertEquals("[\"8\",\"9\"]", p.getJSONArray("goodsIDs").toString());
        assertEquals("[\"alias\"]", p.getJSONArray("goodsAliasNames").toString());
        assertEquals("[\"title\"]", p.getJSONArray("goodsTitles").toString());
        assertFalse(p.has("goodsAlias"));
    }

    @Test
    public void enterLiveOmitsNonPositiveIdsAndNullFlags() throws Exception {
        // Long 88 becomes "88"; examination id 0 and teacher id -1 are non-positive and omitted,
        // while their names are still sent.
        StatAgent.onEnterLive(context, "page", "", 88L, "lesson", 0, "exam", 4, "sub", -1, "teacher",
                null, "live", Boolean.FALSE, null, "c1", "cn", 0, null, null, 0);
        JSONObject p = last("enterCourse").properties;
        assertEquals("88", p.getString("CourselessonID"));
        assertFalse(p.has("examinationID"));
        assertEquals("exam", p.getString("examinationName"));
        assertEquals("4", p.getString("subjectID"));
        assertFalse(p.has("teacherID"));
        // The null Boolean flags are left out, but Boolean.FALSE is sent as false under isSummit.
        assertFalse(p.has("isreserveCourse"));
        assertFalse(p.getBoolean("isSummit"));
        assertFalse(p.has("isFree"));
        assertFalse(p.has("seatNum"));
        assertEquals("live", p.getString("liveType"));
    }

    @Test
    public void shareOmitsMissingOptionalFields() throws Exception {
        // The short overload drops content id 0 but sends shareMethod "2"; the long one sends 42L
        // as "42", drops the null method and adds the share button.
        StatAgent.onAppShare(context, "page", "wx", 0, "content", "2");
        JSONObject p = last("AppShare").properties;
        assertFalse(p.has("shareContentID"));
        assertFalse(p.has("shareID"));
        assertFalse(p.has("shareButton"));
        assertEquals("2", p.getString("shareMethod"));
        StatAgent.onAppShare(context, "page", "wx", 42L, "content", null, "id", "btn");
        p = last("AppShare").properties;
        assertEquals("42", p.getString("shareContentID"));
        assertFalse(p.has("shareMethod"));
        assertEquals("btn", p.getString("shareButton"));
    }

    @Test
    public void installChannelAndDistinctIdFollowLogin() throws Exception {
        // The install event carries the channel under DownloadChannel.
        StatAgent.trackInstallation("huawei");
        assertEquals("huawei", last("AppInstall").properties.getString("DownloadChannel"));
        // After login the distinct id is the user id as a string; after logout it reverts to the
        // anonymous id, which is non-empty.
        StatAgent.login(10086);
        assertEquals("10086", StatAgent.getDistinctId());
        StatAgent.logout();
        assertEquals(StatAgent.getAnonymousId(), StatAgent.getDistinctId());
        assertTrue(StatAgent.getDistinctId().length() > 0);
    }
}
