/*
 * Asks whether goods have e-books through lifecycle observers attached to a running host activity,
 * covering two goods under each of schedule types 1 and 2. Each observer reports through a view
 * callback that stores its answer under a goodsId/type key. The test waits for all four answers,
 * then compares them and counts the requests the server received.
 */
package com.lorlanex.android.ebook;

import static com.lorlanex.android.ebook.EBookTestKit.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.ebook.book.check.observer.CheckEbooksObserver;
import com.lorlanex.android.ebook.book.check.presenter.CheckEbooksContract;
import com.lorlanex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class CheckEbooksTest {

    @Test
    public void answersFromTheServerForBothScheduleTypes() throws Exception {
        StubServer server = EBookTestKit.server();
        EBookTestKit.login();
        AppCompatActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A concurrent map accepts the answers from whichever thread the callbacks run on.
        Map<String, Boolean> answers = new ConcurrentHashMap<>();
        check(host, answers, "501/1", 501, 1);
        check(host, answers, "503/1", 503, 1);
        check(host, answers, "502/2", 502, 2);
        check(host, answers, "503/2", 503, 2);
        waitFor("four answers", () -> answers.size() == 4);
        assertEquals(true, answers.get("501/1"));
        assertEquals(false, answers.get("503/1"));
        assertEquals(true, answers.get("502/2"));
        assertEquals(false, answers.get("503/2"));
        // The four checks must reach the server as exactly two has-ebook requests.
        assertEquals(2, server.requests("/goods-siteapp/app/v1/goods-skus/has-ebook").size());
    }

    private static void check(AppCompatActivity host, Map<String, Boolean> answers, String key, long goodsId, int type) {
        // The host is already resumed by setup(), so each newly added observer receives the
        // catch-up lifecycle events at once.
        host.getLifecycle().addObserver(new CheckEbooksObserver(goodsId, type, new CheckEbooksContract.CheckEbooksView() {
            @Override
            public void onCheckSuccess(boolean hasEbook) {
                answers.put(key, hasEbook);
            }

            @Override
            public void onCheckEbookFailure(Throwable throwable) {
                // A failure fails the test, tagged with the key of the check that failed.
                throw new AssertionError(key, throwable);
            }
        }));
    }
}
