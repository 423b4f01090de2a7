/*
 * Shows a WeChat sale block in a section list. The add-click listener is set once in the
 * constructor. bind passes only ISaleBean models to the sale layout, tagged with the page's source
 * label.
 */
package com.lorlanex.android.examchannel.viewholder;

import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.examchannel.databinding.HomeMallItemWechatSaleBinding;
import com.lorlanex.android.platform.widgets.SectionViewHolder;
import com.lorlanex.android.wechatsale.listener.OnWechatAddClickListener;

import org.jetbrains.annotations.NotNull;

public class HomeMallWeChatSaleViewHolder extends SectionViewHolder {
    private final HomeMallItemWechatSaleBinding mBinding;

    public HomeMallWeChatSaleViewHolder(@NotNull HomeMallItemWechatSaleBinding binding, OnWechatAddClickListener onAddClickListener) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.wechatSaleLayout.setWechatAddClickListener(onAddClickListener);
    }

    @Override
    public void bind(@NotNull Object itemModel) {
        // Models that are not ISaleBean leave the layout showing whatever it held before.
        if (itemModel instanceof ISaleBean) {
            mBinding.wechatSaleLayout.bindData((ISaleBean) itemModel, "考试频道页");
        }
    }
}
