/*
 * Shows a horizontal strip of category videos inside a section list, with two ways to reach the
 * full video list. Tapping the "more" text or over-dragging the strip's footer both open
 * VideoListActivity for the category. The strip sits in a horizontal SmartRefresh layout whose
 * pull-to-refresh is off, so only the footer drag acts. Both the layout and the list are fixed at
 * 206dp high, and an item decoration adds edge spacing. Each bind hands the whole
 * List<HomeMallVideo> to the single adapter made in the constructor.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.examchannel.adapter.HomeMallVideoAdapter;
import com.lorlanex.android.examchannel.databinding.HomeMallItemVideoGroupBinding;
import com.lorlanex.android.examchannel.model.HomeMallVideo;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widgets.SectionViewHolder;
import com.lorlanex.android.video.VideoListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeMallVideoGroupViewHolder extends SectionViewHolder {

    private final HomeMallItemVideoGroupBinding mBinding;
    private final int mSecondCategoryId;
    private HomeMallVideoAdapter mAdapter;

    public HomeMallVideoGroupViewHolder(@NotNull HomeMallItemVideoGroupBinding binding, int secondCategoryId) {
        super(binding.getRoot());
        mBinding = binding;
        mSecondCategoryId = secondCategoryId;
        mBinding.footer.setVerticalTextViewText("释放查看更多");

        mBinding.smartRefreshHorizontal.setEnableRefresh(false);
        // Footer drag is capped at rate 1, and releasing past rate 0.43 fires load-more, which
        // here means opening the video list.
        mBinding.smartRefreshHorizontal.setFooterMaxDragRate(1f);
        mBinding.smartRefreshHorizontal.setFooterTriggerRate(0.43f);
        mBinding.smartRefreshHorizontal.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                VideoListActivity.start(itemView.getContext(), mSecondCategoryId);
                // Finishing load-more right away returns the footer to rest, so the strip does not
                // stay in a loading state after navigation.
                refreshLayout.finishLoadMore();
            }
        });

        // 横向列表，首尾留边距
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext(),
                RecyclerView.HORIZONTAL, false));
        mBinding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Position 0 gets 16dp on the left; the last position gets 8dp left and 16dp
                // right; the rest get 8dp left. With a single item, only the first branch applies,
                // so it gets 16dp left and no right inset.
                if (childAdapterPosition == 0) {
                    outRect.left = DisplayUtils.dip2px(itemView.getContext(), 16f);
                    outRect.right = 0;
                } else if (childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = DisplayUtils.dip2px(itemView.getContext(), 8f);
                    outRect.right = DisplayUtils.dip2px(itemView.getContext(), 16f);
                } else {
                    outRect.left = DisplayUtils.dip2px(itemView.getContext(), 8f);
                    outRect.right = 0;
                }
            }
        });

        mBinding.tvVideoMore.setOnClickListener(v -> VideoListActivity.start(itemView.getContext(), mSecondCategoryId));

        // The adapter starts with no videos; bind supplies the list later.
        mAdapter = new HomeMallVideoAdapter(null, mSecondCategoryId);
        mBinding.recycleView.setAdapter(mAdapter);

        // The same 206dp height is set on both the refresh layout and the list, so the list fills
        // the area the footer drags across.
        int height = DisplayUtils.dip2px(mBinding.getRoot().getContext(), 206f);
        ViewGroup.LayoutParams lp = mBinding.smartRefreshHorizontal.getLayoutParams();
        lp.height = height;
        mBinding.smartRefreshHorizontal.setLayoutParams(lp);

        lp = mBinding.recycleView.getLayoutParams();
        lp.height = height;
        mBinding.recycleView.setLayoutParams(lp);
    }

    @Override
    public void bind(@NonNull Object itemModel) {
        super.bind(itemModel);
        // The item model must be a List<HomeMallVideo>; any other type throws ClassCastException
        // on this cast.
        List<HomeMallVideo> goodsLiveDetailBeans = (List<HomeMallVideo>) itemModel;
        mAdapter.setHomeMallVideos(goodsLiveDetailBeans);
        mAdapter.notifyDataSetChanged();
    }
}
