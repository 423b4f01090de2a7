/*
 * Shows a content view over a dimming background, sliding it in while the background fades to 0.7
 * alpha, and reversing both to hide it. in and out do nothing until setContentView supplies
 * content; the mode picks the slide direction and, for bottom mode, pins the content to the
 * bottom. in and out flip isOut at once, while the fade animation's callbacks set isWorking and
 * hide the view once the out animation ends. Background clicks and toggle are ignored while an
 * animation runs, and optional listeners report when a move starts and ends.
 */
package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

public class FilterView extends RelativeLayout implements Animation.AnimationListener {
    /**
     * Default duration in milliseconds, used by the two-argument setContentView overloads.
     */
    public static final int ANIMATION_TIME = 500;
    /**
     * 此动画从顶部移入（Gravity Top时使用）
     */
    public static final int IN_FROM_TOP = 0;
    /**
     * 此动画从底部移入（Gravity Bottom时使用）
     */
    public static final int IN_FROM_BOTTOM = 1;

    private Context mContext;
    private View mContentView;
    private OnAnimationEndListener mOnAnimationEndListener;
    private OnAnimationStartListener mOnAnimationStartListener;
    private OnClickListener mFilterBgClickListener;

    private View mBg;

    private AlphaAnimation mInAlphaAnimation;
    private AlphaAnimation mOutAlphaAnimation;
    private TranslateAnimation mInTraAnimation;
    private TranslateAnimation mOutTraAnimation;
    /**
     * Set only by the three-argument setContentView, and never below 100.
     */
    private int mAnimationDuration;
    /**
     * 表示当前是否已移出，true表示隐藏状态，false表示显示状态
     */
    private boolean isOut;
    /**
     * 表示当前是否正在执行动画
     */
    private boolean isWorking;

    /**
     * Each constructor runs init, which adds the background view first, so content added later is
     * drawn above it.
     */
    public FilterView(Context context) {
        super(context);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Set content view.
     */
    public void setContentView(View v, int mode, int animationDuration) {
        // The view is hidden on each new content, while isOut keeps its value.
        setVisibility(View.GONE);
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = v;
        // 至少100毫秒
        if (animationDuration < 100) {
            animationDuration = 100;
        }
        mAnimationDuration = animationDuration;
        addView(mContentView);
        // Must run after mAnimationDuration is set, because the animations read it.
        initAnimation(mode);
        if (mode == FilterView.IN_FROM_BOTTOM) {
            // This runs after addView, so the content already has this RelativeLayout's layout
            // params for addRule to cast and change.
            addRule();
        }
    }

    /**
     * Set content view.
     */
    public void setContentView(View v, int mode) {
        // A null view makes in and out no-ops, since they check mContentView.
        if (v != null) {
            setContentView(v, mode, ANIMATION_TIME);
        } else {
            mContentView = null;
        }
    }

    /**
     * Set content view.
     */
    public void setContentView(@LayoutRes int layout, int mode) {
        if (layout != 0) {
            // Inflated with no parent, so the root's XML layout params are dropped and addView
            // supplies default ones.
            View content = LayoutInflater.from(mContext).inflate(layout, null);
            setContentView(content, mode, ANIMATION_TIME);
        } else {
            mContentView = null;
        }
    }

    // 此方法会给mContentView的LayoutParams添加一个Rule，让mContentView沉底
    private void addRule() {
        LayoutParams params = (LayoutParams) mContentView.getLayoutParams();
        params.addRule(ALIGN_PARENT_BOTTOM);
        mContentView.setLayoutParams(params);
    }

    private void init(Context context) {
        mContext = context;
        initBg();
        // Starts hidden, so the first toggle calls in.
        isOut = true; // 设置默认隐藏
    }

    // 初始化背景部分，点击可让当前View消失
    private void initBg() {
        mBg = new View(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mBg.setLayoutParams(lp);
        mBg.setBackgroundColor(0xFF000000); // 最终透明度为0.7
        mBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWorking) {
                    // 必须在动画执行完毕之后才可进行点击
                    if (mFilterBgClickListener != null) {
                        mFilterBgClickListener.onClick(v);
                    }
                }
            }
        });
        addView(mBg);
    }

    private void initAnimation(int mode) {
        // 弹出时Alpha动画
        mInAlphaAnimation = new AlphaAnimation(0, 0.7f);
        // 隐藏时Alpha动画
        mOutAlphaAnimation = new AlphaAnimation(0.7f, 0);

        // RELATIVE_TO_SELF 1.0 is one full content height: bottom mode slides up from one height
        // below, top mode down from one height above, and out reverses each.
        if (mode == IN_FROM_BOTTOM) {
            // 弹出时平移动画
            mInTraAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            // 隐藏时平移动画
            mOutTraAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        } else if (mode == IN_FROM_TOP) {
            // 弹出时平移动画
            mInTraAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            // 隐藏时平移动画
            mOutTraAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        }

        // Only the fade animations report here, so isWorking and the end callbacks follow the
        // fade; the slide runs with the same duration.
        mInAlphaAnimation.setAnimationListener(this);
        mOutAlphaAnimation.setAnimationListener(this);
        // fillAfter keeps the end state, so the background stays at 0.7 alpha and the content
        // stays in place or off screen.
        mInAlphaAnimation.setFillAfter(true);
        mOutAlphaAnimation.setFillAfter(true);
        mInTraAnimation.setFillAfter(true);
        mOutTraAnimation.setFillAfter(true);
        // 设置动画时间，默认500毫秒
        mInAlphaAnimation.setDuration(mAnimationDuration);
        mInTraAnimation.setDuration(mAnimationDuration);
        mOutAlphaAnimation.setDuration(mAnimationDuration);
        mOutTraAnimation.setDuration(mAnimationDuration);
    }

    public boolean isWorking() {
        return isWorking;
    }

    public boolean isOpened() {
        return !isOut;
    }

    /**
     * 移入调用
     */
    public void in() {
        if (mContentView != null) {
            // isOut changes before the animation starts, so isOpened reports the target state at
            // once.
            isOut = false;
            // The view must be visible before animating, since a GONE view is not drawn.
            setVisibility(View.VISIBLE);
            mContentView.startAnimation(mInTraAnimation);
            mBg.startAnimation(mInAlphaAnimation);
            if (mOnAnimationStartListener != null) {
                mOnAnimationStartListener.onMoveIn(mContentView);
            }
        }
    }

    /**
     * 移出调用
     */
    public void out() {
        if (mContentView != null) {
            // The view stays visible through the out animation; onAnimationEnd hides it.
            isOut = true;
            mContentView.startAnimation(mOutTraAnimation);
            mBg.startAnimation(mOutAlphaAnimation);
            if (mOnAnimationStartListener != null) {
                mOnAnimationStartListener.onMoveOut(mContentView);
            }
        }
    }

    public void toggle() {
        // No new move starts until the current fade ends.
        if (isWorking()) {
            return;
        }

        if (!isOpened()) {
            in();
        } else {
            out();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        isWorking = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        isWorking = false;
        if (isOut) {
            // After moving out, the overlay is set GONE so it no longer draws or takes touches.
            setVisibility(View.GONE);
        }
        // Comparing identity tells the in fade from the out fade, so the matching end callback is
        // called.
        if (animation == mInAlphaAnimation) {
            if (mOnAnimationEndListener != null) {
                mOnAnimationEndListener.onMoveInEnd();
            }
        } else if (animation == mOutAlphaAnimation) {
            if (mOnAnimationEndListener != null) {
                mOnAnimationEndListener.onMoveOutEnd();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public OnAnimationStartListener getOnAnimationStartListener() {
        return mOnAnimationStartListener;
    }

    public void setOnAnimationStartListener(OnAnimationStartListener onAnimationStartListener) {
        this.mOnAnimationStartListener = onAnimationStartListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.mOnAnimationEndListener = onAnimationEndListener;
    }

    public OnAnimationEndListener getOnAnimationEndListener() {
        return mOnAnimationEndListener;
    }

    public void setFilterBgClickListener(OnClickListener filterBgClickListener) {
        this.mFilterBgClickListener = filterBgClickListener;
    }

    public interface OnAnimationStartListener {
        void onMoveIn(View content);

        void onMoveOut(View content);
    }

    public interface OnAnimationEndListener {
        void onMoveInEnd();

        void onMoveOutEnd();
    }
}
