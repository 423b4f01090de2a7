/*
 * Exercises the e-book reading statistics against the stub server, moving the main looper's clock
 * by hand. Each test opens a book through a stat object from EBookStatManager. Its data provider
 * reports a 500-word book with one note and the current page's word offsets. A session row in the
 * read-log table exists 10 s after opening. Page changes, closes and process start or stop events
 * then update, upload or drop that row. The tests check the recorded duration, status and word
 * ranges, and that short sessions leave nothing behind.
 */
package com.lorlanex.android.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.impl.WorkManagerImpl;


import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lorlanex.android.ebook.db.EBookDaoFactory;
import com.lorlanex.android.ebook.stat.EBookStatManager;
import com.lorlanex.android.ebook.stat.IEBookStat;
import com.lorlanex.android.ebook.stat.IEbookStatDataProvider;
import com.lorlanex.android.ebook.stat.db.DBEBookReadLog;
import com.lorlanex.stub.RecordedRequest;
import com.lorlanex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingStatTest {
    private StubServer server;
    private IEBookStat stat;
    /**
     * The page the provider reports, as first and last word offsets; a test swaps the array to
     * turn pages, and the provider returns whatever the field holds when it is asked.
     */
    private Long[] page = {0L, 99L};

    @Before
    public void setUp() throws Exception {
        server = EBookTestKit.server();
        EBookTestKit.login();
        // Sets the book being read for user 1001 before the stat object is created from the
        // manager.
        EBookStatManager.getInstance().setBookInfo(EBookTestKit.UID, 100, 5101, 501, "一建全科", 9001, "工程经济精讲", 1);
        // the reader's page: words 0..99 of 500, one note
        stat = EBookStatManager.getInstance().getEbookStat(RuntimeEnvironment.getApplication(), new IEbookStatDataProvider() {
            @Override
            public long getBookTotalWord() {
                return 500;
            }

            @Override
            public int getBookNoteCount() {
                return 1;
            }

            @Override
            public Long[] getPagePosition() {
                return page;
            }
        });
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task due in that
     * time, so session timers fire without real waiting.
     */
    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<DBEBookReadLog> logs() {
        return EBookDaoFactory.getInstance().getEBookReadLogDao().loadAll();
    }

    @Test
    public void aSessionOfAMinuteOrMoreIsUploadedAndItsRowDeleted() throws Exception {
        stat.onBookOpened();
        pass(10);
        // Ten seconds after opening, the session has begun and stored its row.
        assertEquals(1, logs().size());
        pass(300 - 10 - 1);           // one page read for almost 5 minutes counts 120 s
        stat.onBookPageChanged();
        // Twenty more seconds on the new page before closing bring the total to 120 + 20 = 140 s.
        pass(20);
        stat.onBookClosed();
        // the close enqueued the upload of that log: the app's WorkManager runs it once the network
        // is validated (this host's network never is: it becomes so, and the system tells its listeners)
        ConnectivityManager connectivity = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
                .getApplicationContext().getSystemService(ConnectivityManager.class);
        // Gives the active network internet and validated capabilities and then calls each
        // registered network callback by hand, since setting the capabilities alone does not
        // notify them.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), validated);
        }
        // Waits both for the request to reach the stub and for the row to be deleted from the
        // local table.
        EBookTestKit.waitFor("the upload", () -> !server.requests("/uc/v2/study/booklog/save").isEmpty() && logs().isEmpty());
        RecordedRequest upload = server.requests("/uc/v2/study/booklog/save").get(0);
        JsonArray sent = JsonParser.parseString(upload.form("bookLogs")).getAsJsonArray();
        // 140 is the 120 s counted for the long first page plus the 20 s spent on the next page.
        assertEquals(140, sent.get(0).getAsJsonObject().get("studyDuration").getAsInt());
        assertEquals(2, sent.get(0).getAsJsonObject().get("status").getAsInt());
        // The first page's zero-based offsets 0..99 are sent as the one-based range 1:100.
        assertEquals("1:100", sent.get(0).getAsJsonObject().get("wordRanges").getAsString());
        assertTrue(logs().isEmpty());
    }

    @Test
    public void aShortSessionIsDroppedAndAClosedBookStopsItsTimers() throws Exception {
        stat.onBookOpened();
        pass(10);
        pass(30);
        stat.onBookClosed();
        // Forty seconds of reading, under a minute, leave no row.
        assertTrue(logs().isEmpty());
        // closed before its 10 s start: no session begins later
        stat.onBookOpened();
        pass(5);
        stat.onBookClosed();
        // Ten minutes pass after the second close, and no timer left from that open creates a row
        // or sends an upload.
        pass(600);
        assertTrue(logs().isEmpty());
        assertTrue(server.requests("/uc/v2/study/booklog/save").isEmpty());
    }

    @Test
    public void anAppSentToTheBackgroundAndBackStillStartsAndReportsItsSession() {
        // The stat object also observes the process lifecycle; the test feeds it stop and start
        // events directly.
        LifecycleEventObserver app = (LifecycleEventObserver) stat;
        stat.onBookOpened();
        pass(5);                      // left before the 10 s start, then back
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP);
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        pass(10);
        // Ten seconds after the return to the foreground, the session row exists.
        assertEquals(1, logs().size());
        // a short session ends in the background; back, a new one starts and reports every 5 minutes
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP);
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);
        pass(300);
        // After 300 s in the new session the single row holds 120 s, the same figure that one
        // long-read page gives in the first test.
        assertEquals(120, logs().get(0).getStudyDuration());
    }

    @Test
    public void pagesReadOutOfOrderAreMergedIntoTheirRanges() {
        stat.onBookOpened();
        pass(10);
        // After the first page, words 0..99, the pages 400..499, 200..299 and 100..199 follow,
        // each read for 10 s.
        for (long[] next : new long[][]{{400, 499}, {200, 299}, {100, 199}}) {
            page = new Long[]{next[0], next[1]};
            stat.onBookPageChanged();
            pass(10);
        }
        DBEBookReadLog log = logs().get(0);
        // In one-based terms 1..100, 101..200 and 201..300 join into 1:300 while 401..500 stays
        // apart, so the words read total 300 + 100 = 400.
        assertEquals("1:300,401:500", log.getWordRanges());
        assertEquals(400, log.getReadWord());
    }
}
