/*
 * Hosts the home tabs as child fragments and swaps between them by hiding and showing rather than
 * replacing, so each tab keeps its state once created. The two tab views route clicks to showTab,
 * which creates a tab's fragment only the first time it is shown. The fragment listens to the
 * common preferences while its view exists, and a change of KEY_CURRENT_EXAM_ID makes it refresh
 * the course tab and bring it forward. The listener callbacks from the course and live tabs only
 * store values here for the course tab to read back.
 */
package com.edu24ol.newclass.ui.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.edu24.data.server.study.entity.NewBannerBean;
import com.edu24ol.newclass.AppServiceImpl;
import com.edu24ol.newclass.R;
import com.lorlanex.android.examchannel.HomeCourseFragment;
import com.lorlanex.android.livechannel.HomeLiveFragment;
import com.lorlanex.android.livechannel.IChangeHomeTabIconListener;
import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.service.ServiceFactory;

/**
 * The home page, the parent of the home tabs: the course tab (HomeCourseFragment, for the current
 * exam category) and the live tab (HomeLiveFragment). Switching the exam category
 * (IAppService.jumpToExamChannelByExamId) reloads the course tab.
 */
public class HomeFragment extends BaseFragment implements HomeCourseFragment.IHomeCourseFragmentListener,
        IChangeHomeTabIconListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Tags both find an existing child fragment and name a new one, and showTab compares them to
     * decide which kind to create and which tab view to mark selected.
     */
    private static final String TAG_COURSE = "home_course";
    private static final String TAG_LIVE = "home_live";

    private View mTabCourse;
    private View mTabLive;
    /**
     * Held here rather than in the course tab, which reads and writes it through the listener
     * interface.
     */
    private boolean mScrollToCourseList;
    /**
     * Starts at -1 and is returned as is until the course tab sets a value.
     */
    private int mCurrentSwitchId = -1;
    private NewBannerBean mFloatBanner;
    private boolean mScrollDown;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mTabCourse = view.findViewById(R.id.home_tab_course);
        mTabLive = view.findViewById(R.id.home_tab_live);
        mTabCourse.setOnClickListener(v -> showTab(TAG_COURSE));
        mTabLive.setOnClickListener(v -> showTab(TAG_LIVE));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: after recreation the restored child fragments keep whichever tab
        // was shown, and calling showTab here would force the course tab.
        if (savedInstanceState == null) {
            showTab(TAG_COURSE);
        }
        // Registered here and removed in onDestroyView, so a preference change never reaches this
        // fragment after its tab views are gone.
        ServiceFactory.getAppPrefService().getCommonPreference().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        ServiceFactory.getAppPrefService().getCommonPreference().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    /** The exam category the course tab shows. */
    public int getSecondCategoryId() {
        return AppServiceImpl.getCurrentExamId();
    }

    private void showTab(String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Every other child is hidden first; when the wanted fragment does not exist yet it is
        // null, so all current children are hidden before it is added.
        for (Fragment other : getChildFragmentManager().getFragments()) {
            if (other != fragment) {
                transaction.hide(other);
            }
        }
        if (fragment == null) {
            // The course tab gets the exam category current at creation; later changes reach it
            // through refresh in onSharedPreferenceChanged.
            fragment = TAG_COURSE.equals(tag) ? HomeCourseFragment.newInstance(getSecondCategoryId()) : HomeLiveFragment.newInstance();
            transaction.add(R.id.home_tab_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Commits synchronously so the next findFragmentByTag sees the new fragment, and does not
        // throw if the state was already saved, as a preference change can arrive then.
        transaction.commitNowAllowingStateLoss();
        mTabCourse.setSelected(TAG_COURSE.equals(tag));
        mTabLive.setSelected(TAG_LIVE.equals(tag));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only the current exam key matters; the course tab is refreshed only if it was already
        // created, otherwise showTab creates it with the new category.
        if (AppServiceImpl.KEY_CURRENT_EXAM_ID.equals(key)) {
            HomeCourseFragment course = (HomeCourseFragment) getChildFragmentManager().findFragmentByTag(TAG_COURSE);
            if (course != null) {
                course.refresh(getSecondCategoryId());
            }
            showTab(TAG_COURSE);
        }
    }

    @Override
    public void showFloatBanner(NewBannerBean bannerBean) {
        mFloatBanner = bannerBean;
    }

    @Override
    public boolean isScrollToCourseList() {
        return mScrollToCourseList;
    }

    @Override
    public void setScrollToCourseList(boolean isScroll) {
        mScrollToCourseList = isScroll;
    }

    @Override
    public int getCurrentSwitchId() {
        return mCurrentSwitchId;
    }

    @Override
    public void setCurrentSwitchId(int currentSwitchId) {
        mCurrentSwitchId = currentSwitchId;
    }

    @Override
    public void changeHomeTabIcon(boolean isScrollDown) {
        mScrollDown = isScrollDown;
    }
}
