/*
 * Overlay for list pages that switches between a loading indicator and a status display made of an
 * icon and a text, or hides itself entirely. The layout comes from the content_layout attribute,
 * or from getContentLayout() when the attribute is absent, and is inflated once during
 * construction. Its views are then found by fixed ids, so a custom layout must provide them all
 * for the show methods to work. Clicks are routed to the rl_no_data view rather than to this
 * frame.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.platform.widget.R;

/**
 * <pre>
 *     desc   : 控制列表页面View展示的类
 * </pre>
 */
public class CommonDataStatusView extends FrameLayout {

    private View rootView;
    private ImageView iv_error_page;
    private TextView tv_error_page_desc;
    private View mLoadingView;
    private ProgressBar mProgressBar;
    private TextView mLoadingTips;
    /**
     * 布局文件的ID
     */
    protected int contentLayoutResourceId;

    public CommonDataStatusView(Context context) {
        this(context, null);
    }

    public CommonDataStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDataStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonDataStatusView, defStyleAttr, 0);
        // An absent attribute yields 0, which init treats as a request for the default layout.
        contentLayoutResourceId = a.getResourceId(R.styleable.CommonDataStatusView_content_layout, 0);
        a.recycle();
        init();
    }

    /**
     * 获取默认的View展示报错UI板式
     */
    protected int getContentLayout() {
        return R.layout.platform_widget_common_data_status_view;
    }

    private void init() {
        // Runs from the constructor, so a subclass override of getContentLayout executes before
        // that subclass's own fields are set. With a null parent the inflated root loses its XML
        // layout params, and addView gives it the FrameLayout default of match parent in both
        // directions.
        View view = LayoutInflater.from(getContext()).inflate(contentLayoutResourceId > 0 ? contentLayoutResourceId : getContentLayout(),  null);
        rootView = view.findViewById(R.id.rl_no_data);
        iv_error_page = view.findViewById(R.id.iv_error_page);
        tv_error_page_desc = view.findViewById(R.id.tv_error_page_desc);
        mLoadingView = view.findViewById(R.id.loading_view);
        mProgressBar = view.findViewById(R.id.loading_progress_bar);
        mLoadingTips = view.findViewById(R.id.text_loading_tips);
        addView(view);
        if (onClickListener != null) {
            rootView.setOnClickListener(onClickListener);
        }
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        // Hides the icon and text and shows loading_view; values set through the status setters
        // stay in place for the next showStatusView.
        iv_error_page.setVisibility(GONE);
        tv_error_page_desc.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void showStatusView() {
        setVisibility(VISIBLE);
        iv_error_page.setVisibility(VISIBLE);
        tv_error_page_desc.setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void setStatusIcon(int resId) {
        if (iv_error_page != null) {
            iv_error_page.setImageResource(resId);
        }
    }

    public void setStatusTips(String tipStr) {
        if (tv_error_page_desc != null) {
            tv_error_page_desc.setText(tipStr);
        }
    }

    public void setMarginTop(int marginTop) {
        if (iv_error_page != null) {
            // The cast assumes the icon's parent is a RelativeLayout and throws ClassCastException
            // otherwise. Each call adds CENTER_IN_PARENT again and replaces the top margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_error_page.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.topMargin = marginTop;
            iv_error_page.setLayoutParams(layoutParams);
        }
    }

    private OnClickListener onClickListener = null;

    @Override
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
        if (rootView != null) {
            rootView.setOnClickListener(listener);
        }
    }
}
