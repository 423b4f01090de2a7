/*
 * Shows channel icons in a multi-page grid and routes taps on them. The constructor gives every
 * grid page a HomeCategoryGridViewAdapter and one click listener; bind hands the whole icon list
 * to the grid. A tap computes a seat number from the page tag and position. Then an icon of type 1
 * with isAll opens home tab 1, any other type 1 icon jumps to its exam channel, and every other
 * type redirects to the icon's url. Every handled tap then logs a click and uploads the strategy
 * click for slot 5.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lorlanex.android.examchannel.HomeCategoryGridViewAdapter;
import com.lorlanex.android.examchannel.databinding.HomeMallItemCategoryBinding;
import com.lorlanex.android.examchannel.model.IChannelIcon;
import com.lorlanex.android.examchannel.model.StrategyManager;
import com.lorlanex.android.examchannel.widget.MultiScreenGridView;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;
import com.lorlanex.android.platform.widgets.SectionViewHolder;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeMallCategoryViewHolder extends SectionViewHolder {

    private static final String BELONG_PAGE = "考试频道页";
    private static final String BELONG_SEAT = "icon活动区";
    private final HomeMallItemCategoryBinding mBinding;
    private final int mSecondCategoryId;

    public HomeMallCategoryViewHolder(@NotNull HomeMallItemCategoryBinding binding,
                                      int secondCategoryId) {
        super(binding.getRoot());
        mBinding = binding;
        mSecondCategoryId = secondCategoryId;
        mBinding.multiGridView.setGridAdapterFactory(new MultiScreenGridView.GridAdapterFactory() {
            @Override
            public AbstractBaseAdapter build(Context context) {
                return new HomeCategoryGridViewAdapter(context);
            }
        });
        mBinding.multiGridView.setOnGridItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks from pages with any other adapter are ignored completely, including the
                // stat and the strategy upload.
                if (parent.getAdapter() instanceof HomeCategoryGridViewAdapter) {
                    HomeCategoryGridViewAdapter adapter = (HomeCategoryGridViewAdapter) parent.getAdapter();
                    // Each grid page must carry its page number as an Integer tag; if the tag is
                    // missing, unboxing it throws.
                    int pageNum = (Integer) parent.getTag();
                    int seatNum = position + 1;
                    // Pages numbered 1 or lower use position + 1. Later pages use pageNum * 10 +
                    // position + 1, so position 3 on page 2 gives seat 24.
                    if (pageNum > 1) {
                        seatNum = pageNum * 10 + position + 1;
                    }
                    IChannelIcon bean = (IChannelIcon) adapter.getItem(position);
                    if (bean.getType() == 1) {
                        if (bean.isAll()) {
                            // 跳转到全部
                            AppRouter.startHome(view.getContext(), 1);
                        } else {
                            // 跳转到子栏目
                            ServiceFactory.getAppService().jumpToExamChannelByExamId(view.getContext(),
                                    bean.getSecondCategoryId(),
                                    BELONG_PAGE, BELONG_SEAT,
                                    String.valueOf(seatNum),
                                    false);
                        }
                    } else {
                        // 打开链接
                        ServiceFactory.getAppService()
                                .redirect(itemView.getContext(), bean.getUrl(), BELONG_PAGE, BELONG_SEAT, String.valueOf(seatNum));
                    }
                    // The click is logged after navigation for every icon type, using the icon's
                    // own url even for type 1 icons.
                    StatAgent.onClickBanner(itemView.getContext(), BELONG_PAGE, BELONG_SEAT,
                            bean.getTitle(), bean.getUrl(), String.valueOf(seatNum));
                    StrategyManager.getInstance()
                            .uploadStrategyClick(view.getContext(), mSecondCategoryId, 5);
                }
            }
        });
    }

    @Override
    public void bind(@NotNull Object itemModel) {
        super.bind(itemModel);
        // The item model must be a List of IChannelIcon; anything else throws ClassCastException.
        List<IChannelIcon> data = (List<IChannelIcon>) itemModel;
        mBinding.multiGridView.setDatas(data);
        // The data is set before notifying, so the grid rebuilds its pages from the new list.
        mBinding.multiGridView.notifyDataSetChanged();
    }
}
