/*
 * Slides the image 50dp to the right and fades it to half opacity, or brings it back, with a short
 * rotating wobble. For a move to the right, the wobble plays first and then the slide and fade run
 * together; for a return, the order is reversed. mIsDoingAnimator blocks overlapping runs. A
 * return requested while an animation is still running is retried 200 ms later through
 * AnimatorHandler, which calls startFloatAnimate(false) again; removeAnimatorMessage cancels that
 * pending retry.
 */
package com.lorlanex.android.examchannel.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.SignalHandler;

public class ActivityImageView extends AppCompatImageView {

    public ActivityImageView(@NonNull Context context) {
        this(context, null);
    }

    public ActivityImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimatorHandler = new AnimatorHandler(this);
    }

    /**
     * Set to true synchronously before the set is built, not only in onAnimationStart, so a second
     * call made before the animator actually starts is still rejected; cleared on end or cancel.
     */
    private boolean mIsDoingAnimator = false;
    private final AnimatorHandler mAnimatorHandler;

    /**
     * 开始悬浮窗动画
     *
     * @param isToRight true 漂移到右侧，需要移走
     *                  false 恢复位置，需要移回来
     */
    public void startFloatAnimate(boolean isToRight) {
        try {
            // 距离右侧需要的距离
            int distance = DisplayUtils.dip2px(getContext(), 50);
            // 透明度变化值
            float alpha = 0.5f;
            // 角度变化值
            float rotation = 22.0f;
            // 旋转时间
            int rotationDuration = 800;
            // 移动时间
            int translateDuration = 300;
            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            AnimatorSet moveAnimatorSet = new AnimatorSet();
            ObjectAnimator action = null;//旋转动画
            // While an animation runs, a move-right request is dropped, but a return request is
            // deferred (see the else branch below).
            if (!mIsDoingAnimator) {
                mIsDoingAnimator = true;
                if (isToRight) {
                    // Already at the right-hand offset, so the flag is cleared and nothing plays;
                    // without the reset the view would stay locked.
                    if (getTranslationX() == distance) {
                        mIsDoingAnimator = false;
                        return;
                    }

                    // Keyframes 0, -22, 0, 22, 0, -22 degrees over 800 ms, so the view ends tilted
                    // at -22° while it sits off to the right.
                    action = ObjectAnimator.ofFloat(this, "rotation", 0.0f, -rotation, 0f, rotation, 0f, -rotation);
                    // Rotation pivots on the view centre; integer division drops the half pixel
                    // for odd sizes.
                    setPivotX(getWidth() / 2);
                    setPivotY(getHeight() / 2);
                    moveAnimatorSet.playTogether(
                            ObjectAnimator.ofFloat(this, "translationX", 0, distance),
                            ObjectAnimator.ofFloat(this, "alpha", 1f, alpha));
                    action.setDuration(rotationDuration);
                    moveAnimatorSet.setDuration(translateDuration);

                    // Wobble first, then slide and fade together: 800 + 300 = 1100 ms in total.
                    animatorSet.playSequentially(action, moveAnimatorSet);
                } else {
                    if (getTranslationX() == 0) {
                        mIsDoingAnimator = false;
                        return;
                    }

                    moveAnimatorSet.playTogether(
                            ObjectAnimator.ofFloat(this, "translationX", distance, 0),
                            ObjectAnimator.ofFloat(this, "alpha", alpha, 1f));
                    // Starts at -22°, where the outward wobble left the view, and ends upright at
                    // 0°.
                    action = ObjectAnimator.ofFloat(this, "rotation", -rotation, rotation, -rotation, rotation, 0f);
                    setPivotX(getWidth() / 2);
                    setPivotY(getHeight() / 2);
                    action.setDuration(rotationDuration);
                    moveAnimatorSet.setDuration(translateDuration);

                    // Slide back first, then wobble, which mirrors the outward order.
                    animatorSet.playSequentially(moveAnimatorSet, action);
                }

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mIsDoingAnimator = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing here lets the next startFloatAnimate call run.
                        mIsDoingAnimator = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mIsDoingAnimator = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            } else {
                // A deferred return keeps retrying every 200 ms until no animation is running.
                if (!isToRight) {
                    startResetFloatButton();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * What a message code means to AnimatorHandler: the delayed return request.
     */
    private final int FLOAT_BUTTON_ANIMATOR = 1;

    public void startResetFloatButton() {
        if (mAnimatorHandler == null) {
            return;
        }
        // Any pending retry is dropped first, so at most one is queued and each call pushes it
        // back by a full 200 ms.
        if (mAnimatorHandler.hasMessages(FLOAT_BUTTON_ANIMATOR)) {
            mAnimatorHandler.removeMessages(FLOAT_BUTTON_ANIMATOR);
        }
        mAnimatorHandler.sendMessageDelayed(mAnimatorHandler.obtainMessage(FLOAT_BUTTON_ANIMATOR), 200);
    }

    /**
     * Removes a pending retry so the handler won't call startFloatAnimate(false) afterwards.
     */
    public void removeAnimatorMessage() {
        if (mAnimatorHandler != null) {
            if (mAnimatorHandler.hasMessages(FLOAT_BUTTON_ANIMATOR)) {
                mAnimatorHandler.removeMessages(FLOAT_BUTTON_ANIMATOR);
            }
        }
    }

    /**
     * Runs the deferred return on the handler's thread when the FLOAT_BUTTON_ANIMATOR message
     * fires.
     */
    private static class AnimatorHandler extends SignalHandler<ActivityImageView> {

        public AnimatorHandler(ActivityImageView reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(ActivityImageView reference, Message msg) {
            // No view is passed in, so there is nothing to animate.
            if (reference == null) {
                return;
            }

            reference.startFloatAnimate(false);
        }
    }

}
