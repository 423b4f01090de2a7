/*
 * A FrameLayout that inflates one status layout and switches it between an error page, an empty
 * page, a loading page and a spinner. Each show method makes this view visible, then sets the
 * image, the tip text and which of image, text and progress bar appear. A listener given to
 * setOnClickListener is only stored. It is attached to the inner root layout when an error page or
 * a centered page is shown, and the empty and loading pages clear it. The layout setters change
 * the image's RelativeLayout params in place, so their effect lasts across later show calls.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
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

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

public class DataStatusView extends FrameLayout {


    private ImageView mIvErrorPage;
    private TextView mTvErrorPageDesc;
    private ProgressBar mProgressBar;

    private View rootView;


    public DataStatusView(Context context) {
        super(context);
        init();
    }

    public DataStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with a null parent drops the layout root's own params, and addView then gives it
     * FrameLayout's default params, which fill this view. The four views are looked up once here,
     * and every later method works on these references.
     */
    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.platfrom_widget_loading_data_status_view, null);
        rootView = root.findViewById(R.id.rl_no_data);
        mIvErrorPage = (ImageView) root.findViewById(R.id.iv_error_page);
        mTvErrorPageDesc = (TextView) root.findViewById(R.id.tv_error_page_desc);
        mProgressBar = (ProgressBar) root.findViewById(R.id.loading_progress_bar);
        addView(root);
    }

    /**
     * The cast needs the image to sit directly in a RelativeLayout. Existing rules are kept and
     * only the top margin changes. marginTop goes through DisplayUtils.dip2px, and the result is
     * stored as the pixel margin.
     */
    public void setErrorViewMargin(int marginTop){
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) mIvErrorPage.getLayoutParams());
        lp.topMargin = DisplayUtils.dip2px(getContext(), marginTop);
        mIvErrorPage.setLayoutParams(lp);
    }

    public void setLoadingBackgroundColor(final int color){
        if (rootView!=null){
            rootView.setBackgroundColor(color);
        }
    }


    public void showErrorView() {
        showErrorView(R.mipmap.platform_icon_warn_error, "获取失败，点击重试");
    }

    public void showErrorView(@DrawableRes int emptyImageResId, String emptyTips) {
        handleShowErrorOrEmptyView(emptyImageResId, emptyTips, false);
    }

    public void showNetErrorView(){
        showErrorView(R.mipmap.platform_pic_pattern_net_error, "获取失败，点击重试");
    }

    /**
     * This is the shared path for error and empty pages. The spinner is hidden and the image and
     * text are shown, which undoes showLoadingProgressBarView. A true flag (empty page) removes
     * any click listener from the root layout. A false flag (error page) attaches the listener
     * stored last, which may be null.
     */
    private void handleShowErrorOrEmptyView(@DrawableRes int emptyImageResId, String emptyTips, boolean isShowEmtpyView) {
        setVisibility(VISIBLE);
        mIvErrorPage.setImageResource(emptyImageResId);
        mTvErrorPageDesc.setText(emptyTips);
        mProgressBar.setVisibility(GONE);
        mIvErrorPage.setVisibility(VISIBLE);
        mTvErrorPageDesc.setVisibility(VISIBLE);
        if (isShowEmtpyView) {
            rootView.setOnClickListener(null);
        } else {
            //如果设置了错误页面控件的点击事件，则填空页面以后都使用点击事件的设置
            rootView.setOnClickListener(onClickListener);
        }
    }

    public void showEmptyView(String emptyTips) {

        showEmptyView(R.mipmap.platform_empty, emptyTips);
    }

    /**
     * 背景颜色设置
     * @param emptyTips
     * @param bgColor
     */
    public void showEmptyViewWithBgColor(String emptyTips, @ColorRes int bgColor) {
        // handleShowErrorOrEmptyView never touches the background, so this color stays for later
        // pages until something replaces it.
        if (rootView != null) {
            rootView.setBackgroundColor(getResources().getColor(bgColor));
        }
        showEmptyView(emptyTips);
    }

    public void showEmptyView(
          @DrawableRes
          int emptyImageResId, String emptyTips) {
        handleShowErrorOrEmptyView(emptyImageResId, emptyTips, true);
    }

    /**
     * 背景颜色设置
     * @param emptyImageResId
     * @param emptyTips
     * @param bgColor
     */
    public void showEmptyView(@DrawableRes int emptyImageResId, String emptyTips,
                              @ColorRes int bgColor){
        showEmptyView(emptyImageResId, emptyTips);
        if (rootView != null) {
            rootView.setBackgroundColor(getResources().getColor(bgColor));
        }
    }

    public void showEmptyViewWithMargin(@DrawableRes
    int emptyImageResId, String emptyTips){
        showEmptyView(emptyImageResId,emptyTips);
        // Example: the image's top margin becomes DisplayUtils.dip2px(context, 50) pixels, and the
        // margin stays for later pages.
        setErrorViewMargin(50);
    }

    public void showWhiteBgEmptyView(String emptyTips){
        showEmptyView(R.mipmap.platform_empty, emptyTips, R.color.platform_common_white);
    }

    /**
     * This leaves the visibility of the image, text and progress bar as they were. After
     * showLoadingProgressBarView, the new image and text therefore stay invisible until an error
     * or empty page is shown.
     */
    public void showLoadingView(
          @DrawableRes
          int emptyImageResId, String tips) {
        setVisibility(VISIBLE);
        mIvErrorPage.setImageResource(emptyImageResId);
        mTvErrorPageDesc.setText(tips);
        rootView.setOnClickListener(null);
    }
    public void showLoadingProgressBarView(){
        mIvErrorPage.setVisibility(INVISIBLE);
        mTvErrorPageDesc.setVisibility(INVISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        this.setVisibility(VISIBLE);
        rootView.setOnClickListener(null);
    }


    /**
     * 设置图片上边距，并水平居中
     * @param marginTop
     */
    public void setImageMarginTop(final int marginTop){
        // The copy constructor picked for a plain ViewGroup.LayoutParams takes only width and
        // height, so layout rules and margins from XML are dropped. The image keeps just
        // horizontal centering and the converted top margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mIvErrorPage.getLayoutParams());

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, DisplayUtils.dip2px(getContext(), marginTop), 0, 0);
        mIvErrorPage.setLayoutParams(params);

    }

    public void showWhiteBgEmptyView(
            @DrawableRes
            int resourceImg, String emptyTips){
        showEmptyView(resourceImg,emptyTips,R.color.platform_common_white);
    }

    public void showWhiteBgWithEmptyInCenter(@DrawableRes int resourceImg, String emptyTips) {
        showBgWithEmptyInCenter(resourceImg, emptyTips, getResources().getColor(R.color.platform_common_white));
    }

    /**
     * 纯色背景居中的空页面
     * @param resourceImg
     * @param emptyTips
     * @param color
     */
    public void showBgWithEmptyInCenter(@DrawableRes int resourceImg, String emptyTips, @ColorInt int color) {
        rootView.setBackgroundColor(color);
        setVisibility(VISIBLE);
        
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvErrorPage.getLayoutParams();
        // The rule is added to the existing params object, so centering and the zero margin stay
        // in force for every later page. Clicks then behave as on the error page.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.topMargin = 0;
        mIvErrorPage.setLayoutParams(lp);
        mIvErrorPage.setImageResource(resourceImg);
        mTvErrorPageDesc.setText(emptyTips);
        rootView.setOnClickListener(onClickListener);
    }

    /**
     * 图片居中展示，设置图片无边边距
     */
    public void setInCenterWithNoMargin() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvErrorPage.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.topMargin = 0;
        mIvErrorPage.setLayoutParams(lp);
    }

    public void setErrorPageWidthAndHeight(int width, int height){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvErrorPage.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mIvErrorPage.setLayoutParams(lp);
    }

    public void setErrorTipsTextColor(@ColorInt int color){
        mTvErrorPageDesc.setTextColor(color);
    }

    public void hide(){
        setVisibility(View.GONE);
    }

    /**
     * Read at show time, so a listener set after a page is shown only takes effect on the next
     * error or centered page.
     */
    private OnClickListener onClickListener = null;

    /**
     * The listener is stored and not passed to FrameLayout, so this view gets no listener of its
     * own.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }
}
