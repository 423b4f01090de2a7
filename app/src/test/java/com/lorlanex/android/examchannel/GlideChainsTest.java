/*
 * Checks that the app's Glide model chains load goods, live details and recommend details from the
 * stub server and then answer from cache. Each load runs on a background thread while the main
 * looper is pumped. Requests to three paths are summed over two rounds. The memory cache is
 * cleared after each round, so the second round must read Glide's disk cache and add no request to
 * those paths.
 */
package com.lorlanex.android.examchannel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.edu24.data.server.mall.response.RecommendDetailRes;
import com.edu24.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.examchannel.model.RecommendCardDataModel;
import com.lorlanex.stub.RecordedRequest;
import com.lorlanex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GlideChainsTest {

    /**
     * A single worker thread, so the loads run one at a time and off the main thread.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    /** Loads on a background thread (as Glide's futures must) while the main looper runs. */
    private <T> T load(Callable<T> loading) throws Exception {
        Future<T> result = background.submit(loading);
        // Pumps the main looper in 50 ms sleeps, at most 200 times or about 10 s, until the load
        // completes; the final get waits one more second and throws a timeout, or the load's own
        // failure wrapped in an ExecutionException.
        for (int i = 0; i < 200 && !result.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return result.get(1, TimeUnit.SECONDS);
    }

    /**
     * Counts the recorded requests whose path equals the given one exactly.
     */
    private static int count(StubServer server, String path) {
        int count = 0;
        for (RecordedRequest request : server.requests()) {
            count += request.path().equals(path) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void chainsFetchTheirModelsOnceThenAnswerFromTheCache() throws Exception {
        StubServer server = HomeStub.server();
        // Drops requests left by earlier tests, since the stub server is shared across them.
        server.clearRequests();
        Context app = RuntimeEnvironment.getApplication();
        RecommendListRes.DataBean recommend = new RecommendListRes.DataBean();
        // Two models that are not string keys: a recommend item of type 1, answered as an article,
        // and a card of type 6, answered as a live list, as the asserts below check.
        recommend.setId(8001);
        recommend.setType(1);
        RecommendCardDataModel liveCard = new RecommendCardDataModel();
        liveCard.setId(7002);
        liveCard.setType(6);
        int fetched = 0;
        for (int round = 0; round < 2; round++) {
            GoodsGroupListBean goods = load(() -> Glide.with(app).as(GoodsGroupListBean.class).load("goods:7003").submit().get());
            assertEquals("精品课程 3", goods.name);
            GoodsLiveDetailBean live = load(() -> Glide.with(app).as(GoodsLiveDetailBean.class).load("live:7001").submit().get());
            assertEquals("直播课 1", live.getTitle());
            RecommendDetailRes.DataBean article = load(() -> Glide.with(app).as(RecommendDetailRes.DataBean.class).load(recommend).submit().get());
            assertEquals("备考经验分享", article.article.get(0).title);
            RecommendDetailRes.DataBean lives = load(() -> Glide.with(app).as(RecommendDetailRes.DataBean.class).load(liveCard).submit().get());
            assertEquals(7002, lives.getLives().get(0).id);
            Glide.get(app).clearMemory(); // the second round reads Glide's disk cache
            // The sum over the three endpoints after round 0 is kept in fetched, and round 1
            // passes only if that sum has not grown.
            int requests = count(server, "/mall/v1/goods/byIds") + count(server, "/live/v1/detail")
                    + count(server, "/mall/v1/home/recommendDetail");
            if (round == 1) {
                assertEquals(fetched, requests);
            }
            fetched = requests;
        }
    }
}
