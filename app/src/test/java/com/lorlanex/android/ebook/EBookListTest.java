/*
 * Tests the e-book list for a goods id reached through the /ebookList route: its grouped rows,
 * downloading with mobile-data consent, the refused signing and the cleanup after it, and the
 * empty state with pull-to-refresh. Every test opens the screen through open(), which first clears
 * the server's request log, so request counts start from that opening. Layout is forced once the
 * books have loaded, so that row views exist to click.
 */
package com.lorlanex.android.ebook;

import static com.lorlanex.android.ebook.EBookTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.ebook.book.download.EBookDownloadBean;
import com.lorlanex.android.ebook.book.list.EBookListActivity;
import com.lorlanex.android.ebook.book.list.adapter.SectionedGridRecyclerViewAdapter;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.stub.StubServer;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EBookListTest {
    private Application app;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets the shared server, a logged-in user and the application that routes are
        // started from.
        server = EBookTestKit.server();
        EBookTestKit.login();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens /ebookList for goods 501 through the router, as a caller of the route does. */
    private EBookListActivity openList() throws Exception {
        EBookListActivity activity = open(501);
        RecyclerView list = activity.binding.refreshLayout.getRecyclerView();
        // Five rows means the goods' books have arrived: two group headers and three books.
        waitFor("the goods' books", () -> list.getAdapter().getItemCount() == 5);
        // The list is measured and laid out at 1080x1920 so that findViewHolderForAdapterPosition
        // can return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    private EBookListActivity open(long goodsId) {
        // Clearing the log here means later request counts include only what this opening and the
        // steps after it sent.
        server.clearRequests();
        new DefaultUriRequest(app, "/ebookList").putExtra("extra_goods_id", goodsId).start();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The route must resolve to the list screen, and the activity is then built from that same
        // intent so it sees the goods id extra.
        assertEquals(EBookListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EBookListActivity.class, intent).setup().get();
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the text whatever CharSequence type the view holds, and a match
        // counts only if the view is actually shown.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        // Otherwise the search descends into each child and stops at the first shown match.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheGoodsBooksUnderTheirProductGroups() throws Exception {
        RecyclerView list = openList().binding.refreshLayout.getRecyclerView();
        SectionedGridRecyclerViewAdapter adapter = (SectionedGridRecyclerViewAdapter) list.getAdapter();
        // two groups: 建设工程经济 (2 books) then 建设工程法规 (1 book)
        assertTrue(adapter.isSectionHeaderPosition(0));
        assertTrue(adapter.isSectionHeaderPosition(3));
        assertEquals("建设工程经济", ((TextView) item(list, 0).findViewById(com.lorlanex.android.ebook.R.id.tv_product_name)).getText().toString());
        assertEquals("法规精讲", ((TextView) item(list, 4).findViewById(com.lorlanex.android.ebook.R.id.tv_book_name)).getText().toString());
    }

    @Test
    public void tapDownloadsAfterMobileConsentThenSigningIsRefusedAndLongPressDeletes() throws Exception {
        EBookListActivity activity = openList();
        RecyclerView list = activity.binding.refreshLayout.getRecyclerView();
        View book = item(list, 1);
        EBookDownloadBean bean = (EBookDownloadBean) book.getTag();

        // over mobile data the app asks first; "continue" keeps the consent, the next tap downloads
        book.performClick();
        CommonDialog ask = (CommonDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        ask.getCommonBinding().tvRight.performClick();
        assertEquals(0, bean.getDownloadId());
        book.performClick();
        assertTrue(bean.getDownloadId() > 0);

        // A toast appears once both the download and the signing answer are in.
        waitFor("the download and the sign answer", () -> ShadowToast.getLatestToast() != null);
        File file = new File(bean.getFilePath());
        // The downloaded file must be 40960 bytes and lie under a path containing
        // Download/1001/ebook.
        assertEquals(40960, file.length());
        assertTrue(file.getPath().contains("Download/1001/ebook"));
        // The toast text is read through the platform widget's R imported above, which is why the
        // e-book ids are written fully qualified.
        assertEquals("电子书签名失败：licence refused(403)",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString());
        // Signing was refused, so the target file the reader would open must not exist.
        assertFalse(bean.isTargetFilePathExist());

        // a book that did not open is cleared by a long press on its title
        item(list, 1).findViewById(com.lorlanex.android.ebook.R.id.tv_book_name).performLongClick();
        // The long press must remove the downloaded file and reset the download id to 0.
        waitFor("the book's files to go", () -> !file.exists() && bean.getDownloadId() == 0);
    }

    @Test
    public void goodsWithoutBooksShowTheEmptyStateAndPullToRefreshAsksAgain() throws Exception {
        EBookListActivity activity = open(503);
        View empty = activity.binding.loadingStatusView;
        waitFor("the empty state", () -> shows(empty, "暂无内容"));
        // a pull that finds nothing still ends the refresh
        activity.binding.refreshLayout.getmSmartRefreshLayout().autoRefresh();
        waitFor("the second answer", () -> server.requests("/ebook/listByGoodsId").size() == 2);
        waitFor("the refresh to end", () -> activity.binding.refreshLayout.getmSmartRefreshLayout().getState() != RefreshState.Refreshing);

        // Adds a one-book group to goods 503, the third entry of the store's goods array; the
        // store is locked because the server reads it while answering.
        JsonObject goods503 = server.store().section("ebook").getAsJsonArray("goods").get(2).getAsJsonObject();
        synchronized (server.store()) {
            goods503.getAsJsonArray("groups").add(JsonParser.parseString("{\"name\":\"新书\",\"bookIds\":[9005]}"));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the finished refresh settles
        try {
            activity.binding.refreshLayout.getmSmartRefreshLayout().autoRefresh();
            RecyclerView list = activity.binding.refreshLayout.getRecyclerView();
            waitFor("the book added meanwhile", () -> list.getAdapter().getItemCount() == 1);
        } finally {
            // The added group is removed in finally so later tests see the store as it was; index
            // 0 is its position because this goods had no groups before.
            synchronized (server.store()) {
                goods503.getAsJsonArray("groups").remove(0);
            }
        }
    }
}
