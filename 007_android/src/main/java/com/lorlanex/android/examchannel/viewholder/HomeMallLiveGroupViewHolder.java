/*
 * Hosts a horizontal list of live-class cards inside the exam channel list. The constructor sets
 * up the SmartRefreshLayout so that only a footer load-more pull exists. That pull and the "more"
 * text both open the live auditorium group list for this second category. bind hands a new list to
 * the nested LiveAdapter and redraws all of it. A LiveExposureStat watches the inner RecyclerView.
 * Outside callers forward page resume and pause, and window attach and detach, to it, and its
 * scroll listener is added on attach and removed on detach.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.examchannel.databinding.HomeMallItemLiveBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemLiveGroupBinding;
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener;
import com.lorlanex.android.examchannel.stat.ExposureStatManager;
import com.lorlanex.android.examchannel.stat.LiveExposureStat;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widgets.SectionViewHolder;
import com.lorlanex.android.service.AppRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeMallLiveGroupViewHolder extends SectionViewHolder {

    private final HomeMallItemLiveGroupBinding mBinding;
    private final OnLiveBookListener mBookListener;
    private final int mSecondCategoryId;
    /**
     * Created in the constructor with a null list, so getItemCount reports 0 until the first bind.
     */
    private LiveAdapter mAdapter;
    /**
     * Wraps the adapter and the inner RecyclerView for exposure tracking and doubles as their
     * scroll listener.
     */
    private LiveExposureStat mLiveExposureStat;


    public HomeMallLiveGroupViewHolder(@NotNull HomeMallItemLiveGroupBinding binding, OnLiveBookListener onLiveBookListener, int secondCategoryId) {
        super(binding.getRoot());
        mBookListener = onLiveBookListener;
        mBinding = binding;
        mSecondCategoryId = secondCategoryId;
        // Pull-to-refresh is turned off, leaving only the footer gesture, which is used for
        // navigation, not for loading.
        mBinding.smartRefreshHorizontal.setEnableRefresh(false);
        mBinding.smartRefreshHorizontal.setFooterMaxDragRate(1f);
        mBinding.smartRefreshHorizontal.setFooterTriggerRate(0.43f);
        mBinding.smartRefreshHorizontal.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                AppRouter.startLiveAuditoriumGroupListActivity(itemView.getContext(), String.valueOf(mSecondCategoryId));
                // The footer is reset at once because nothing is loaded into this list. The pull
                // only opens the other screen.
                refreshLayout.finishLoadMore();
            }
        });
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets 16dp on the left, the last gets 8dp left and 16dp right, and
                // the rest get 8dp left. A single item takes the first branch, so it gets no right
                // inset.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.left = DisplayUtils.dip2px(itemView.getContext(), 16);
                    outRect.right = 0;
                } else if (childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = DisplayUtils.dip2px(itemView.getContext(), 8);
                    outRect.right = DisplayUtils.dip2px(itemView.getContext(), 16);
                } else {
                    outRect.left = DisplayUtils.dip2px(itemView.getContext(), 8);
                    outRect.right = 0;
                }
            }
        });
        mBinding.tvLiveMore.setOnClickListener(v -> {
            AppRouter.startLiveAuditoriumGroupListActivity(v.getContext(), String.valueOf(mSecondCategoryId));
        });
        // The adapter is created before the exposure stat, which is given it.
        mAdapter = new LiveAdapter(null, mBookListener, mSecondCategoryId);
        mBinding.recycleView.setAdapter(mAdapter);

        mLiveExposureStat = new LiveExposureStat(mAdapter, mBinding.recycleView, mSecondCategoryId);
    }

    @Override
    public void bind(@NotNull Object itemModel) {
        super.bind(itemModel);
        // itemModel must be a List. The element type is not checked here and only fails when an
        // item is bound.
        List<GoodsLiveDetailBean> goodsLiveDetailBeans = (List<GoodsLiveDetailBean>) itemModel;
        mAdapter.setGoodsLiveDetailBeans(goodsLiveDetailBeans);
        // The whole inner list is redrawn because the old and new lists are not compared.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Null checks are kept even though the constructor always assigns the stat.
     */
    public void onPageResume() {
        if (mLiveExposureStat != null) {
            mLiveExposureStat.onPageResume();
        }
    }

    public void onPagePause() {
        if (mLiveExposureStat != null) {
            mLiveExposureStat.onPagePause();
        }
    }

    public void onAttachedToWindow() {
        if (mLiveExposureStat != null) {
            mBinding.recycleView.addOnScrollListener(mLiveExposureStat);
            // When the holder attaches while the manager reports its category as resumed, tracking
            // starts at once instead of waiting for the next onPageResume.
            if (ExposureStatManager.getInstance().getResumeSecondCategoryId() == mSecondCategoryId) {
                mLiveExposureStat.onPageResume();
            }
        }
    }

    public void onDetachedFromWindow() {
        if (mLiveExposureStat != null) {
            // Removing on detach keeps reattachment from registering the same listener twice.
            mBinding.recycleView.removeOnScrollListener(mLiveExposureStat);
        }
    }

    /**
     * Feeds the inner RecyclerView. Each item holder gets the shared book listener and the
     * category id.
     */
    public static class LiveAdapter extends RecyclerView.Adapter<HomeMallLiveItemViewHolder> {

        private List<GoodsLiveDetailBean> mGoodsLiveDetailBeans;
        private final OnLiveBookListener mBookListener;
        private final int mSecondCategoryId;

        public LiveAdapter(List<GoodsLiveDetailBean> goodsLiveDetailBeans, OnLiveBookListener onLiveBookListener, int secondCategoryId) {
            mGoodsLiveDetailBeans = goodsLiveDetailBeans;
            mBookListener = onLiveBookListener;
            mSecondCategoryId = secondCategoryId;
        }

        /**
         * Only swaps the reference. The caller must notify the adapter to redraw.
         */
        public void setGoodsLiveDetailBeans(List<GoodsLiveDetailBean> goodsLiveDetailBeans) {
            mGoodsLiveDetailBeans = goodsLiveDetailBeans;
        }

        @Override
        @NonNull
        public HomeMallLiveItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HomeMallLiveItemViewHolder(HomeMallItemLiveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mBookListener, mSecondCategoryId);
        }

        @Override
        public void onBindViewHolder(@NonNull HomeMallLiveItemViewHolder holder, int position) {
            // The adapter position is passed along with the bean.
            holder.bind(mGoodsLiveDetailBeans.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so binding is never attempted before data arrives.
            return mGoodsLiveDetailBeans != null ? mGoodsLiveDetailBeans.size() : 0;
        }

        /**
         * No null or range check, so it is valid only for positions below getItemCount.
         */
        public GoodsLiveDetailBean getItem(int position) {
            return mGoodsLiveDetailBeans.get(position);
        }
    }
}
