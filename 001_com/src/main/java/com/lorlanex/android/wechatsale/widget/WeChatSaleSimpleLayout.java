/*
 * Horizontal entry row with an icon, a middle description and an add button. It is configured
 * first from XML attributes and then from sale data through bindData or bindDataV0. Binding stores
 * the bean as the add button's tag, and the button's click handler reads that tag back to pass the
 * bean to the OnWechatAddClickListener. Clicks are therefore forwarded only after a non-null bean
 * has been bound and a listener has been set.
 */
package com.lorlanex.android.wechatsale.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.wechatsale.R;
import com.lorlanex.android.wechatsale.listener.OnWechatAddClickListener;

public class WeChatSaleSimpleLayout extends LinearLayout {

    private ImageView mIvIcon;
    private TextView mTvMiddle;
    private TextView mTvAddChat;
    private OnWechatAddClickListener mWechatAddClickListener;

    /**
     * Set by both bind methods.
     */
    private String mBelongPage;

    public void setWechatAddClickListener(OnWechatAddClickListener wechatAddClickListener) {
        mWechatAddClickListener = wechatAddClickListener;
    }

    public WeChatSaleSimpleLayout(Context context) {
        this(context, null);
    }

    public WeChatSaleSimpleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatSaleSimpleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this layout (true) makes the inflated views children of this row, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.wechatsale_simple_layout, this, true);
        mIvIcon = findViewById(R.id.iv_icon);
        mTvMiddle = findViewById(R.id.tv_middle);
        mTvAddChat = findViewById(R.id.tv_add_wechat);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WechatSaleSimpleLayout);
        // Without a left_iv_icon attribute the icon falls back to a built-in drawable; missing
        // text attributes come back as null strings.
        int ivIcon = typedArray.getResourceId(R.styleable.WechatSaleSimpleLayout_left_iv_icon, R.drawable.wechatsale_ic_material);
        String middleText = typedArray.getString(R.styleable.WechatSaleSimpleLayout_middle_tv_text);
        String rightText = typedArray.getString(R.styleable.WechatSaleSimpleLayout_right_tv_text);
        // Recycled once every attribute value has been read, since a TypedArray must not be used
        // after recycling.
        typedArray.recycle();

        mIvIcon.setImageResource(ivIcon);

        // A missing or empty right_tv_text falls back to a fixed label; a missing middle text
        // leaves the middle view empty.
        if (!TextUtils.isEmpty(rightText)) {
            mTvAddChat.setText(rightText);
        } else {
            mTvAddChat.setText("立即添加");
        }

        mTvMiddle.setText(middleText);

        mTvAddChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag check both blocks clicks on an unbound row (null tag) and supplies the
                // bean, so no separate field is needed to hold it.
                if (mWechatAddClickListener != null && v.getTag() instanceof ISaleBean) {
                    mWechatAddClickListener.onAddClicked(v, ((ISaleBean) v.getTag()));
                }
            }
        });
    }

    /**
     * Differs from bindData in two ways: it records belongPage even when the bean is null, and it
     * takes the middle text from getSaleIconDescription instead of getEntranceDescription.
     */
    public void bindDataV0(WechatSaleBean wechatSaleBean, String belongPage, boolean isFromGoodsLiveDetail) {
        mBelongPage = belongPage;
        if (wechatSaleBean == null) {
            return;
        }
        mTvAddChat.setTag(wechatSaleBean);

        // Button label priority: the goods-live-detail flag wins over the group check, so a group
        // bean shown from that page still gets the first label.
        if (isFromGoodsLiveDetail) {
            mTvAddChat.setText("立即领取");
        } else if (wechatSaleBean.isWechatGroup()) {
            mTvAddChat.setText("立即加入");
        } else {
            mTvAddChat.setText("立即获取");
        }
        mTvMiddle.setText(wechatSaleBean.getSaleIconDescription());
        // An empty icon URL keeps the icon set from XML.
        if (!TextUtils.isEmpty(wechatSaleBean.getSaleIcon())) {
            Glide.with(getContext()).load(wechatSaleBean.getSaleIcon()).into(mIvIcon);
        }
    }

    public void bindData(ISaleBean wechatSaleBean, String belongPage, boolean isFromGoodsLiveDetail) {
        if (wechatSaleBean == null) {
            return;
        }
        mTvAddChat.setTag(wechatSaleBean);
        mBelongPage = belongPage;

        if (isFromGoodsLiveDetail) {
            mTvAddChat.setText("立即领取");
        } else if (wechatSaleBean.isWechatGroup()) {
            mTvAddChat.setText("立即加入");
        } else {
            mTvAddChat.setText("立即获取");
        }
        mTvMiddle.setText(wechatSaleBean.getEntranceDescription());
        if (!TextUtils.isEmpty(wechatSaleBean.getSaleIcon())) {
            Glide.with(getContext()).load(wechatSaleBean.getSaleIcon()).into(mIvIcon);
        }
    }

}
