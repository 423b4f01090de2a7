/*
 * Checks the exam channel's course tab as a whole. It selects exam 5001 before the home activity
 * starts and waits until the course list holds every expected section type, and that a no-more
 * item ends the list. It then clicks the video strip's more link and the WeChat section's add
 * button and checks which activity each one starts. Finally it switches to exam 5002 and waits
 * until the banner section is gone and the intent ids include 5002.
 */
package com.lorlanex.android.examchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.video.VideoListActivity;
import com.lorlanex.android.wechatsale.AddChatRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeCourseTabTest {

    /**
     * Lists the view type of every adapter position in order; the waits call it again on each pass
     * because the adapter changes as responses arrive.
     */
    private static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    @Test
    public void courseTabLoadsItsSectionsAndReloadsOnCategorySwitch() throws Exception {
        HomeStub.server();
        // Here the exam is chosen on the application context before the activity is built, while
        // the other home tests switch after setup.
        ServiceFactory.getAppService().jumpToExamChannelByExamId(org.robolectric.RuntimeEnvironment.getApplication(), 5001, null, null, null, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = HomeStub.tab(home, "home_course").requireView().findViewById(R.id.recycler_view);
        // the sections arrive from several requests, in any order
        int[] sections = {HomeCourseBean.TYPE_BANNER, HomeCourseBean.TYPE_HOLIDAY_AD, HomeCourseBean.TYPE_HOT_CATEGORY,
                HomeCourseBean.TYPE_VIDEO, HomeCourseBean.TYPE_LIVE, HomeCourseBean.TYPE_WECHAT_SALE, HomeCourseBean.TYPE_TRIAL_GOODS,
                HomeCourseBean.TYPE_EXCELLENT_GOODS, HomeCourseBean.TYPE_RECOMMEND_GOODS_TITLE, HomeCourseBean.TYPE_RECOMMEND_GOODS};
        // The wait ends only when every one of the ten types is present; if it times out, the loop
        // below names the missing type.
        HomeStub.waitFor(() -> java.util.Arrays.stream(sections).allMatch(types(list)::contains));

        List<Integer> types = types(list);
        for (int type : sections) {
            assertTrue("section " + type + " in " + types, types.contains(type));
        }
        // Whatever else arrived, the last position must be the no-more item.
        assertEquals(HomeCourseBean.TYPE_NO_MORE, (int) types.get(types.size() - 1));

        // the video strip's "more" opens the video list; the WeChat code's add opens /addChatRecommendAct
        list.scrollToPosition(types.indexOf(HomeCourseBean.TYPE_VIDEO));
        // Scrolling may not bind the holder at once, so the test waits until it exists before
        // clicking.
        HomeStub.waitFor(() -> list.findViewHolderForAdapterPosition(types.indexOf(HomeCourseBean.TYPE_VIDEO)) != null);
        list.findViewHolderForAdapterPosition(types.indexOf(HomeCourseBean.TYPE_VIDEO)).itemView.findViewById(R.id.tv_video_more).performClick();
        // The more click's started activity is read right away, while the add button's start below
        // is polled.
        assertEquals(VideoListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.scrollToPosition(types.indexOf(HomeCourseBean.TYPE_WECHAT_SALE));
        HomeStub.waitFor(() -> list.findViewHolderForAdapterPosition(types.indexOf(HomeCourseBean.TYPE_WECHAT_SALE)) != null);
        list.findViewHolderForAdapterPosition(types.indexOf(HomeCourseBean.TYPE_WECHAT_SALE)).itemView
                .findViewById(com.lorlanex.android.wechatsale.R.id.tv_add).performClick();
        // A one-element array lets the lambda store the started intent that it finds.
        Intent[] started = new Intent[1];
        HomeStub.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(AddChatRecommendActivity.class.getName(), started[0].getComponent().getClassName());

        // switching to a category without sections reloads the tab
        ServiceFactory.getAppService().jumpToExamChannelByExamId(home, 5002, null, null, null, false);
        // The banner's absence shows that the list was rebuilt for exam 5002.
        HomeStub.waitFor(() -> !types(list).contains(HomeCourseBean.TYPE_BANNER));
        assertFalse(types(list).contains(HomeCourseBean.TYPE_BANNER));
        assertTrue(ServiceFactory.getAppService().getIntentIds(home).contains("5002"));
    }
}
