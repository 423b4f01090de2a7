/*
 * Full-screen share popup that shows a header area plus share and cancel buttons, and forwards
 * each click to a CommonSharePopListener after dismissing itself. initView runs from the
 * constructor, so the views exist before any setter. The header can be filled with custom views
 * through addShareContentView, or replaced by a single image through setShareBitmap. The share
 * methods only pass their arguments on to WxShareUtil, and setFullScreen sets a private
 * PopupWindow field by reflection.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorlanex.android.platform.share.R;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.WxShareUtil;

import java.lang.reflect.Field;

/**
 * 分享pop
 */
public class SharePopWindow extends HqPopupWindow implements View.OnClickListener {

    /**
     * Holds the whole inflated layout, while getContentView returns only the header group.
     */
    protected View mContentView;
    /**
     * No-op listener, so callers can subclass it and override just the callbacks they need.
     */
    public static class DefaultSharePopListener implements CommonSharePopListener {

        @Override
        public void onWechatShareClick() {

        }

        @Override
        public void onFriendShareClick() {

        }

        @Override
        public void onCancelClick() {

        }

        @Override
        public void onContentHeaderViewClick() {

        }
    }

    public interface CommonSharePopListener {
        void onWechatShareClick();
        void onFriendShareClick();
        void onCancelClick();
        void onContentHeaderViewClick();
    }

    /**
     * May be null, in which case clicks only dismiss the popup.
     */
    private CommonSharePopListener mCommonSharePopListener;

    public void setCommonSharePopListener(CommonSharePopListener commonSharePopListener) {
        mCommonSharePopListener = commonSharePopListener;
    }

    private Context mContext;

    //自定义的头部分享内容
    private ViewGroup mContentHeaderView;
    private View mWechatShareView;
    private View mPopFriendShareView;

    /**
     * initView is protected and called here, so a subclass override runs before that subclass's
     * own field initializers.
     */
    public SharePopWindow(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    protected void initView() {
        // Inflated with a null root, so the XML root's layout params are not applied; the popup
        // size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.platform_window_share_pop, null);
        mContentHeaderView = (ViewGroup) view.findViewById(R.id.share_header_content_layout);
        mWechatShareView = view.findViewById(R.id.common_share_pop_wechat_view);
        mPopFriendShareView = view.findViewById(R.id.common_share_pop_friends_view);
        View cancelView = view.findViewById(R.id.common_share_pop_cancel_view);

        mWechatShareView.setOnClickListener(this);
        mPopFriendShareView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        mContentHeaderView.setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView = view;
        setContentView(view);

        // The back key closes the popup and consumes the event; every other key is left to the
        // default handling.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides with GONE, so the button takes no space and the remaining buttons close the gap.
     */
    public void hideWechatShareButton() {
        if (mWechatShareView != null) {
            mWechatShareView.setVisibility(View.GONE);
        }
    }

    public void hideWechatShareFriendButton() {
        if (mPopFriendShareView != null) {
            mPopFriendShareView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the header without clearing it, unlike setShareBitmap, which replaces everything.
     */
    public void addShareContentView(View view) {
        mContentHeaderView.addView(view);
    }

    /**
     * Overrides the getter to return the header group rather than the full view given to
     * setContentView.
     */
    @Override
    public ViewGroup getContentView() {
        return mContentHeaderView;
    }

    /**
     * Does nothing if the context, bitmap or header is null. Otherwise it removes all header
     * children and adds one ImageView that fills the header, inset by 50dp top, 30dp bottom, 30dp
     * left and 15dp right.
     */
    public void setShareBitmap(Bitmap shareBitmap) {
        if (mContext == null || shareBitmap == null || mContentHeaderView == null) {
            return;
        }
        mContentHeaderView.removeAllViews();
        ImageView imageView = new ImageView(mContext);
        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        marginLayoutParams.topMargin = DisplayUtils.dip2px(50.0F);
        marginLayoutParams.bottomMargin = DisplayUtils.dip2px(30.0F);
        marginLayoutParams.leftMargin = DisplayUtils.dip2px(30.0F);
        marginLayoutParams.rightMargin = DisplayUtils.dip2px(15.0F);

        imageView.setImageBitmap(shareBitmap);
        mContentHeaderView.addView(imageView, marginLayoutParams);
    }

    /**
     * Every branch dismisses before notifying, so the listener runs with the popup already closed;
     * clicks from any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_share_pop_wechat_view) {
            dismiss();
            if (mCommonSharePopListener != null) {
                mCommonSharePopListener.onWechatShareClick();
            }
        } else if (id == R.id.common_share_pop_friends_view) {
            dismiss();
            if (mCommonSharePopListener != null) {
                mCommonSharePopListener.onFriendShareClick();
            }
        } else if (id == R.id.common_share_pop_cancel_view) {
            dismiss();
            if (mCommonSharePopListener != null) {
                mCommonSharePopListener.onCancelClick();
            }
        } else if (id == R.id.share_header_content_layout) {
            dismiss();
            if (mCommonSharePopListener != null) {
                mCommonSharePopListener.onContentHeaderViewClick();
            }
        }
    }

    private static final int THUMB_SIZE = 150;

    /**
     * With a null type the result is just the current millisecond count; otherwise the type is
     * prefixed, e.g. "img" followed by the millis.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信小程序分享
     */
    public void shareWeChatMiniProgramType(Activity activity, String mZhanRealmName, String title, String path, String miniProgramID, Bitmap shareBitmap) {
        // Same as the overload below, with bitmapCenterCrop set to true.
        WxShareUtil.shareWeChatMiniProgramType(activity, mZhanRealmName, title, path, miniProgramID, shareBitmap, true);
    }

    /**
     * 微信小程序分享
     */
    public void shareWeChatMiniProgramType(Activity activity, String mZhanRealmName, String title, String path, String miniProgramID, Bitmap shareBitmap, boolean bitmapCenterCrop) {
        WxShareUtil.shareWeChatMiniProgramType(activity, mZhanRealmName, title, path, miniProgramID, shareBitmap, bitmapCenterCrop);
    }

    /**
     * Passes all arguments straight to WxShareUtil.
     */
    public void shareWeChatWebType(Activity activity, int shareMedia, String shareTitle, String shareUrl) {
        WxShareUtil.shareWeChatWebType(activity, shareMedia, shareTitle, shareUrl);
    }

    /**
     * Passes all arguments straight to WxShareUtil.
     */
    public void shareWeChatImg(Activity activity, Bitmap bitmap, int requestScene) {
        WxShareUtil.shareWeChatImg(activity, bitmap, requestScene);
    }

    /**
     * Only runs on Lollipop and later. It sets PopupWindow's private mLayoutInScreen field to true
     * by reflection; if the field cannot be found or set, the exception is printed and the popup
     * keeps its default layout.
     */
    public void setFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class
                        .getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(this, true);    //允许PopWindow布局覆盖状态栏
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
