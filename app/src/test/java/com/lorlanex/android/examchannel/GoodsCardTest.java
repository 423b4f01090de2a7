/*
 * Checks an excellent-goods card on the exam channel's course tab from loading to click. After
 * switching the home activity to exam 5001 and waiting for the list to fill, it finds the first
 * item of the excellent-goods type, scrolls to it and waits until its card shows the goods name
 * from the stub server. It then checks the price and lesson-count text, and that a click sends a
 * strategy click request with strategy type 1.
 */
package com.lorlanex.android.examchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.stub.RecordedRequest;
import com.lorlanex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsCardTest {

    /**
     * Returns the card inside the view holder at this adapter position, or null while that
     * position has no bound holder, which the wait below treats as not ready.
     */
    private static GoodsCardView card(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.goods_card_view);
    }

    /**
     * Reads the current text of the card's TextView with the given id.
     */
    private static String text(GoodsCardView card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void excellentGoodsCardsLoadThroughGlideAndShowTheirGoodsAndReportTheClick() throws Exception {
        StubServer server = HomeStub.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ServiceFactory.getAppService().jumpToExamChannelByExamId(home, 5001, null, null, null, false);
        RecyclerView list = HomeStub.tab(home, "home_course").requireView().findViewById(R.id.recycler_view);
        // More than ten items is taken as the sign that the tab's sections have arrived.
        HomeStub.waitFor(() -> list.getAdapter().getItemCount() > 10);
        int position = 0;
        // Walks positions from 0 up to the first one whose view type is excellent goods.
        while (list.getAdapter().getItemViewType(position) != HomeCourseBean.TYPE_EXCELLENT_GOODS) {
            position++;
        }
        // Copied into a final local so that the lambdas can use it.
        final int first = position;
        list.scrollToPosition(first);
        // the card shows its skeleton, then the goods that Glide's chain (G1) fetched by id
        HomeStub.waitFor(() -> card(list, first) != null && text(card(list, first), com.lorlanex.android.goodscardview.R.id.text_course_name).contains("精品课程 3"));

        GoodsCardView card = card(list, first);
        assertTrue(text(card, com.lorlanex.android.goodscardview.R.id.text_course_name).contains("精品课程 3"));
        assertEquals("¥597起", text(card, com.lorlanex.android.goodscardview.R.id.text_price_final));
        assertTrue(text(card, com.lorlanex.android.goodscardview.R.id.class_count_sell_point).startsWith("共30次课"));

        // Clearing the recorded requests first makes the click's request the first one seen.
        server.clearRequests();
        card.performClick();
        HomeStub.waitFor(() -> !server.requests().isEmpty());
        RecordedRequest click = server.requests().get(0);
        assertEquals("/mall/v1/home/strategyClick", click.path());
        assertEquals("1", click.form("strategyType"));
    }
}
