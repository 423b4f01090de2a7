/*
 * Shows a loading, error or empty state over its container. One inflated layout holds an image, a
 * text line and a progress container, and each show method sets which of these are visible and
 * what they contain. A tap reaches the listener only while the image is visible and
 * mEnableErrorClick (true for error views, false for empty views) or the empty-click attribute
 * allows it.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.DoubleClickCheckUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widget.R;

public class LoadingDataStatusView extends FrameLayout {

    protected View mLayoutContainerView;
    protected View rootView;
    private ImageView mIvErrorPage;
    private TextView mTvErrorPageDesc;
    private View mProgressBarContainer;
    /**
     * From enable_not_net_click_tips. When set, taps pass through a repeat-click check and are
     * dropped with a toast while the network is unavailable.
     */
    private boolean mEnableNoNetClcikTips = false;

    private int mBackGroundColor;
    private boolean mEnableEmptyClick = false;

    /**
     * True after an error view and false after an empty view; isClickEnable and isEmptyViewShow
     * both read it.
     */
    private boolean mEnableErrorClick = false;

    public LoadingDataStatusView(Context context) {
        this(context, null);
    }

    public LoadingDataStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingDataStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read before init so the background color is ready when the layout is
        // inflated. recycle releases the TypedArray.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingDataStatusView, 0, 0);
        mEnableNoNetClcikTips = a.getBoolean(R.styleable.LoadingDataStatusView_enable_not_net_click_tips, false);
        mBackGroundColor = a.getColor(R.styleable.LoadingDataStatusView_background_color,getResources().getColor(R.color.platform_common_act_bg_gray_color));
        mEnableEmptyClick = a.getBoolean(R.styleable.LoadingDataStatusView_enable_empty_click,false);
        a.recycle();
        init();
    }

    protected void init() {
        mLayoutContainerView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, false);
        ProgressBar progressBar = mLayoutContainerView.findViewById(R.id.loading_progress_bar);
        // The bar is tinted only when the tint resource differs from transparent; otherwise the
        // layout's own color stays.
        if (progressBar != null && (getResources().getColor(R.color.platform_tint_color) != getResources().getColor(android.R.color.transparent))) {
            TintUtil.tintProgressBar(progressBar, R.color.platform_tint_color);
        }
        rootView = mLayoutContainerView.findViewById(R.id.rl_no_data);
        rootView.setBackgroundColor(mBackGroundColor);
        mIvErrorPage = mLayoutContainerView.findViewById(R.id.iv_error_page);
        mTvErrorPageDesc = mLayoutContainerView.findViewById(R.id.tv_error_page_desc);
        mProgressBarContainer = mLayoutContainerView.findViewById(R.id.ll_progress_container);
        addView(mLayoutContainerView);
        // Checks run in order. With no listener nothing happens. With the no-network option on,
        // the tap is dropped if DoubleClickCheckUtils.vertify500Duration returns false, or
        // replaced by a toast if the network is down. Only then does isClickEnable decide whether
        // the listener runs.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null){
                    if (mEnableNoNetClcikTips){
                        if(!DoubleClickCheckUtils.vertify500Duration()){
                            return;
                        }else{
                            if(!NetworkUtils.isNetworkAvailable(getContext())){
                                ToastUtil.showMessage(getContext(),getContext().getResources().getString(R.string.network_not_available_new));
                                return;
                            }
                        }
                    }
                    if (isClickEnable()) {
                        onClickListener.onClick(v);
                    }
                }
            }
        });
    }

    /**
     * Example: after showEmptyView with enable_empty_click false, both flags are false and taps
     * are ignored. During showLoadingProgressBarView the image is invisible, so this also returns
     * false.
     */
    public boolean isClickEnable() {
        return mIvErrorPage.getVisibility() == View.VISIBLE && (mEnableErrorClick || mEnableEmptyClick);
    }

  /**
   * A replacement layout must contain rl_no_data, iv_error_page, tv_error_page_desc and
   * ll_progress_container, because init and the show methods use them without null checks.
   */
  protected int getLayoutResId() {
        return R.layout.platfrom_widget_loading_data_status_view;
    }

    /**
     * marginTop is in dp and converted to pixels. The cast requires the image's parent to be a
     * RelativeLayout, as do the other layout-param methods here.
     */
    public void setErrorViewMargin(int marginTop) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvErrorPage.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dip2px(getContext(), marginTop);
        mIvErrorPage.setLayoutParams(layoutParams);
    }

    public void setLoadingBackgroundColor(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    public void showErrorView() {
        showErrorViewByThrowable(null);
    }

    public void showErrorView(@DrawableRes int emptyImageResId, String emptyTips) {
        handleShowErrorOrEmptyView(emptyImageResId, emptyTips, false);
    }

    public void showNetErrorView() {
        showErrorViewByThrowable(null);
    }

    /**
     * The flag is the only difference between an error view and an empty view; only error views
     * turn on mEnableErrorClick.
     */
    protected void handleShowErrorOrEmptyView(@DrawableRes int emptyImageResId, String emptyTips, boolean isShowEmtpyView) {
        setVisibility(VISIBLE);
        mIvErrorPage.setImageResource(emptyImageResId);
        mTvErrorPageDesc.setText(emptyTips);
        mProgressBarContainer.setVisibility(GONE);
        mIvErrorPage.setVisibility(VISIBLE);
        mTvErrorPageDesc.setVisibility(VISIBLE);
        if (isShowEmtpyView) {
            mEnableErrorClick = false;
        } else {
            mEnableErrorClick = true;
        }
    }

    /**
     * This CharSequence form also centers the text and always counts as an empty view, so taps
     * then depend only on enable_empty_click.
     */
    protected void handleShowErrorOrEmptyView(@DrawableRes int emptyImageResId, CharSequence emptyTips) {
        setVisibility(VISIBLE);
        mIvErrorPage.setImageResource(emptyImageResId);
        mTvErrorPageDesc.setText(emptyTips);
        mTvErrorPageDesc.setGravity(Gravity.CENTER);
        mProgressBarContainer.setVisibility(GONE);
        mIvErrorPage.setVisibility(VISIBLE);
        mTvErrorPageDesc.setVisibility(VISIBLE);
        mEnableErrorClick = false;
    }

    public void showEmptyView(String emptyTips) {
        showEmptyView(R.mipmap.platform_empty, emptyTips);
    }

    public void showEmptyView() {
        showEmptyView(R.mipmap.platform_empty, "暂无内容");
    }

    public void showEmptyViewWithBgColor(String emptyTips, @ColorRes int bgColor) {
        if (rootView != null) {
            rootView.setBackgroundColor(getResources().getColor(bgColor));
        }
        showEmptyView(emptyTips);
    }

    public void showEmptyView(@DrawableRes int emptyImageResId, String emptyTips) {
        handleShowErrorOrEmptyView(emptyImageResId, emptyTips, true);
    }

    public void showEmptyView(@DrawableRes int emptyImageResId, CharSequence emptyTips) {
        handleShowErrorOrEmptyView(emptyImageResId, emptyTips);
    }

    /**
     * The background is applied after showing, overriding the color set at construction. bgColor
     * is a resource id resolved here.
     */
    public void showEmptyView(@DrawableRes int emptyImageResId, String emptyTips, @ColorRes int bgColor) {
        showEmptyView(emptyImageResId, emptyTips);
        if (rootView != null) {
            rootView.setBackgroundColor(getResources().getColor(bgColor));
        }
    }

    public void showEmptyViewWithMargin(@DrawableRes int emptyImageResId, String emptyTips) {
        showEmptyView(emptyImageResId, emptyTips);
        setErrorViewMargin(50);
    }

    public void showWhiteBgEmptyView(String emptyTips) {
        showEmptyView(R.mipmap.platform_empty, emptyTips, R.color.platform_common_white);
    }

    /**
     * Changes only the image, the text and this view's own visibility. The visibility of the
     * children and the click flag stay as they were.
     */
    public void showLoadingView(@DrawableRes int emptyImageResId, String tips) {
        setVisibility(VISIBLE);
        mIvErrorPage.setImageResource(emptyImageResId);
        mTvErrorPageDesc.setText(tips);
    }

    /**
     * INVISIBLE rather than GONE, so the image and text keep their space while the progress bar
     * shows.
     */
    public void showLoadingProgressBarView() {
        mIvErrorPage.setVisibility(INVISIBLE);
        mTvErrorPageDesc.setVisibility(INVISIBLE);
        mProgressBarContainer.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hideProgressBarView() {
        mProgressBarContainer.setVisibility(GONE);
    }

    public void setImageMarginTop(int marginTop) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.mIvErrorPage.getLayoutParams());
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, DisplayUtils.dip2px(getContext(), marginTop), 0, 0);
        mIvErrorPage.setLayoutParams(lp);
    }

    public void showWhiteBgEmptyView(int resourceImg, String emptyTips) {
        showEmptyView(resourceImg, emptyTips, R.color.platform_common_white);
    }

    public void showWhiteBgWithEmptyInCenter(int resourceImg, String emptyTips) {
        showBgWithEmptyInCenter(resourceImg, emptyTips, getResources().getColor(R.color.platform_common_white));
    }

    /**
     * Centers the image with no top margin and hides the progress bar. The click flag stays as the
     * previous show call left it. color is a color value, not a resource id.
     */
    public void showBgWithEmptyInCenter(int resourceImg, String emptyTips, @ColorInt int color) {
        rootView.setBackgroundColor(color);
        setVisibility(VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvErrorPage.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.topMargin = 0;
        mIvErrorPage.setLayoutParams(layoutParams);
        mIvErrorPage.setImageResource(resourceImg);
        mTvErrorPageDesc.setText(emptyTips);
        mIvErrorPage.setVisibility(VISIBLE);
        mTvErrorPageDesc.setVisibility(VISIBLE);
        hideProgressBarView();
    }

    public void setInCenterWithNoMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvErrorPage.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.topMargin = 0;
        mIvErrorPage.setLayoutParams(layoutParams);
    }

    public void setErrorPageWidthAndHeight(int width,int height){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvErrorPage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mIvErrorPage.setLayoutParams(layoutParams);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private OnClickListener onClickListener = null;

    /**
     * Stores the listener instead of registering it on this view. The root listener from init
     * calls it once its checks pass.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * With the network available, an HqException with a nonzero code adds the code to the text;
     * for example, code 500 puts "(500)" before the refresh hint. A null throwable, any other
     * throwable or code 0 gives the plain message, and with no network the network message is
     * used. Every branch shows a tappable error view.
     */
    public void showErrorViewByThrowable(Throwable throwable) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (throwable instanceof HqException && ((HqException) throwable).getCode() != 0) {
                showErrorView(R.mipmap.platform_icon_warn_error, "获取数据异常(" + ((HqException) throwable).getCode() + ")，点击屏幕刷新");
            } else {
                showErrorView(R.mipmap.platform_icon_warn_error, "获取数据异常，点击屏幕刷新");
            }
        } else {
            showErrorView(R.mipmap.platform_icon_warn_error, "网络不给力，点击屏幕刷新");
        }
    }

    /**
     * True while the image is visible and the last flag-setting call was an empty view.
     */
    public boolean isEmptyViewShow() {
        return mIvErrorPage.getVisibility() == View.VISIBLE && !mEnableErrorClick;
    }

    public void showEmptyViewWithOnlyString(String emptyTips) {
        showEmptyView(R.mipmap.platform_empty, emptyTips);
    }

    public TextView getTvErrorPageDesc() {
        return mTvErrorPageDesc;
    }

    public ImageView getIvErrorPage() {
        return mIvErrorPage;
    }

    public void setErrorTipsTextColor(@ColorInt int color) {
        mTvErrorPageDesc.setTextColor(color);
    }
}
