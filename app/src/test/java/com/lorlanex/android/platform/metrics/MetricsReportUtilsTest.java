/*
 * Checks what MetricsReport and MetricsReportUtils post to MetricsService. The service keeps one
 * shared list of events, so each test counts the list size beforehand and reads only the events
 * added after it. The events show the default module, the kind number of each post type, and that
 * all values are stored as text. Each failure report posts a trace followed by a counter whose key
 * ends in the code, step or module.
 */
package com.lorlanex.android.platform.metrics;

import static org.junit.Assert.assertEquals;

import com.edu24ol.metrics.MetricsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MetricsReportUtilsTest {

    /**
     * Events already in the list are skipped so that other tests' posts do not shift the indexes.
     */
    private int before;

    @Before
    public void setUp() {
        before = MetricsService.getInstance().getEvents().size();
    }

    private List<MetricsService.Event> posted(int expected) {
        List<MetricsService.Event> all = MetricsService.getInstance().getEvents();
        // The slice holds only this test's events; its size is checked so that a missing or extra
        // post fails fast.
        List<MetricsService.Event> mine = all.subList(before, all.size());
        assertEquals(expected, mine.size());
        return mine;
    }

    @Test
    public void reportDefaultsToLoginModuleAndPostsKindsAsText() {
        // "i" is added twice and the later 4 replaces 3; numbers and booleans become text such as
        // "1.5" and "true". postStatus posts kind 0.
        MetricsReport.create().addData("i", 3).addData("f", 1.5f).addData("b", true).addData("i", 4).postStatus();
        // postStatistics posts kind 1, with labels kept apart from the data.
        MetricsReport.create().setModule("X").addData("l", 7L).postStatistics(Collections.singletonMap("lab", "v"));
        // postRpc posts kind 3.
        MetricsReport.create().setModule("X").postRpc();
        List<MetricsService.Event> e = posted(3);
        assertEquals("Login", e.get(0).module);
        assertEquals(0, e.get(0).kind);
        assertEquals("4", e.get(0).data.get("i"));
        assertEquals("1.5", e.get(0).data.get("f"));
        assertEquals("true", e.get(0).data.get("b"));
        assertEquals(1, e.get(1).kind);
        assertEquals("7", e.get(1).data.get("l"));
        assertEquals("v", e.get(1).labels.get("lab"));
        assertEquals(3, e.get(2).kind);
    }

    @Test
    public void loginFailurePostsTraceThenCounterKeyedByLoginType() {
        // A login failure posts a kind 2 trace and then a counter of 1 keyed by login type 2.
        MetricsReportUtils.reportLoginTraceAndStatistics(500, "boom", 2);
        List<MetricsService.Event> e = posted(2);
        assertEquals("Login", e.get(0).module);
        assertEquals(2, e.get(0).kind);
        assertEquals("500", e.get(0).data.get("login_fail.code"));
        assertEquals("boom", e.get(0).data.get("login_fail.message"));
        assertEquals("2", e.get(0).data.get("login_fail.login_type"));
        assertEquals(1, e.get(1).kind);
        assertEquals("1", e.get(1).data.get("rpc.response.resp_code_sum.2"));
    }

    @Test
    public void buyDownloadAndCommonCountersUseTheirOwnKeys() {
        MetricsReportUtils.reportBuyTraceAndStatistics(3, "m");
        MetricsReportUtils.reportDownloadTraceAndStatistics(404, "nf", "http://u", "c", "s");
        MetricsReportUtils.reportCommonTraceAndStatistics("Pay", 9, "msg");
        // Three reports of two events each make six, with a trace and then a counter for each.
        List<MetricsService.Event> e = posted(6);
        assertEquals("Buy", e.get(0).module);
        assertEquals("3", e.get(0).data.get("buy_fail.step"));
        assertEquals("1", e.get(1).data.get("rpc.response.resp_code_sum.3"));
        assertEquals("Download", e.get(2).module);
        assertEquals("http://u", e.get(2).data.get("download_fail.url"));
        assertEquals("s", e.get(2).data.get("download_fail.sip"));
        // The download counter is keyed by its code, 404, while the common counter below is keyed
        // by the module name "Pay".
        assertEquals("1", e.get(3).data.get("rpc.response.resp_code_sum.404"));
        assertEquals("Common", e.get(4).module);
        assertEquals("Pay", e.get(4).data.get("common_message.module"));
        assertEquals("9", e.get(4).data.get("common_message.code"));
        assertEquals("Common", e.get(5).module);
        assertEquals("1", e.get(5).data.get("rpc.response.resp_code_sum.Pay"));
    }

    @Test
    public void mediaPlayerTracesCarryEveryField() {
        MetricsReportUtils.reportMediaPlayerTrace(-1, "err", "http://v");
        // Thirteen arguments give thirteen play_trace entries, one for each.
        MetricsReportUtils.reportMediaPlayerTrace("n", 11L, 100L, 200L, 5L, 1.25f, 1, 0, 2, 30L, 20L, "http://p", "x");
        MetricsReportUtils.reportMediaPlayerStatistics("403");
        List<MetricsService.Event> e = posted(3);
        assertEquals("MediaPlayer", e.get(0).module);
        assertEquals("-1", e.get(0).data.get("media_player_error.code"));
        assertEquals("http://v", e.get(0).data.get("media_player_error.url"));
        assertEquals(13, e.get(1).data.size());
        assertEquals("11", e.get(1).data.get("play_trace.resource_id"));
        assertEquals("1.25", e.get(1).data.get("play_trace.speed"));
        assertEquals("30", e.get(1).data.get("play_trace.position"));
        assertEquals("20", e.get(1).data.get("play_trace.before_position"));
        // Player statistics post a kind 1 counter keyed by the given code string.
        assertEquals(1, e.get(2).kind);
        assertEquals("1", e.get(2).data.get("rpc.response.resp_code_sum.403"));
    }
}
