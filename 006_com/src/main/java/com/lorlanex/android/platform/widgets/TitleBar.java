/*
 * Builds a reusable title bar from styled XML attributes: a centred single-line title, an optional
 * left label with icon, a right text button, a hidden right container for a caller's own view, and
 * a one-pixel bottom divider. The constructor creates each child in code, stacks them in this
 * FrameLayout by gravity, reads the attributes from one TypedArray and then recycles it. All four
 * clickable children send taps to onClick, which hands them to whichever of three listeners is
 * set. If no left listener is set, a left tap finishes the hosting Activity. Public setters then
 * adjust the same child views after construction.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

/**
 * FrameLayout children overlap freely, so the title's side margins are what keep it clear of the
 * left and right items.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private TextView mMiddleTextView;
    private TextView mLeftTextView;
    /**
     * TextView used as the right button; it shares the right-edge slot with
     * mRightCustomViewParent, and setRightCustomView hides it when a custom view is added.
     */
    private TextView mRightBtn;
    // 右侧自定义View的容器
    private FrameLayout mRightCustomViewParent;
    private View bottomView;
    // 事件监听
    private OnTitleClickListener onTitleClickListener;
    private OnRightClickListener onRightClickListener;
    private OnLeftClickListener onLeftClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 读取我们的自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // -1 marks the attribute as unset and is replaced by dip2px(context, 90); the same margin
        // goes on both sides so the title stays centred between them.
        int middleTextMargin = ta.getDimensionPixelSize(R.styleable.TitleBar_middle_text_margin, -1);
        if (middleTextMargin == -1) {
            middleTextMargin = DisplayUtils.dip2px(context, 90);
        }
        //中间
        mMiddleTextView = new TextView(context);
        LayoutParams middleTextViewLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        middleTextViewLP.setMargins(middleTextMargin, 0, middleTextMargin, 0);
        mMiddleTextView.setLayoutParams(middleTextViewLP);
        mMiddleTextView.setGravity(Gravity.CENTER);
        mMiddleTextView.setSingleLine(true);
        // Single line with an end ellipsis, so a long title truncates inside its margins instead
        // of running under the side items.
        mMiddleTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mMiddleTextView);

        int leftMargin = ta.getDimensionPixelSize(R.styleable.TitleBar_left_drawable_margin,
                DisplayUtils.dip2px(context, 10));
        mLeftTextView = new TextView(context);

        LayoutParams leftViewLP = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        leftViewLP.setMargins(leftMargin, 0, 0, 0);
        mLeftTextView.setLayoutParams(leftViewLP);
        // Right padding widens the tap area of the left label without moving its text.
        mLeftTextView.setPadding(0, 0, DisplayUtils.dip2px(context, 20), 0);
        mLeftTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        addView(mLeftTextView);

        mRightCustomViewParent = new FrameLayout(context);
        LayoutParams rightCustomViewLP = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Left, top and bottom margins are raw 10 px while the right one goes through dip2px, so
        // the insets are not all in the same unit.
        rightCustomViewLP.setMargins(10, 10, DisplayUtils.dip2px(context, 10), 10);
        mRightCustomViewParent.setLayoutParams(rightCustomViewLP);
        // Hidden until setRightCustomView or a visibility setter shows it.
        mRightCustomViewParent.setVisibility(View.GONE);
        addView(mRightCustomViewParent);

        //右边
        mRightBtn = new TextView(context);
        LayoutParams rightBtnLP = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        rightBtnLP.setMargins(0, 0, DisplayUtils.dip2px(context, 15), 0);
        mRightBtn.setLayoutParams(rightBtnLP);
        mRightBtn.setBackgroundColor(ContextCompat.getColor(context,
                android.R.color.transparent));
        // Added after the custom container, so when both are visible at the right edge the button
        // draws on top.
        addView(mRightBtn, rightBtnLP);

        //底部分割线
        bottomView = new View(context);
        LayoutParams bottomLP = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                1,
                Gravity.BOTTOM);
        bottomLP.setMargins(0, DisplayUtils.dip2px(context, 6), 0, 0);
        bottomView.setLayoutParams(bottomLP);
        bottomView.setBackgroundColor(getResources().getColor(R.color.divider_color_dbdbdb));
        addView(bottomView, bottomLP);

        // 文字大小
        float titleTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_title_text_size, 18);
        float rightTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_right_text_size, 14);
        //左边
        String leftText = ta.getString(R.styleable.TitleBar_left_text);
        Drawable leftDrawable = ta.getDrawable(R.styleable
                .TitleBar_left_text_drawable);

        if (leftDrawable != null) {
            // Bounds must be set here because setCompoundDrawables draws the drawable at its
            // current bounds, which would otherwise be empty.
            int leftDrawableWidth = ta.getDimensionPixelSize(R.styleable.TitleBar_left_text_drawable_width, DisplayUtils.dip2px(context, 9));
            int rightDrawableHeight = ta.getDimensionPixelSize(R.styleable.TitleBar_left_text_drawable_height, DisplayUtils.dip2px(context, 17));
            leftDrawable.setBounds(0, 0, leftDrawableWidth, rightDrawableHeight);
        }
        // The default 0 is the colour int for fully transparent.
        int leftColor = ta.getColor(R.styleable.TitleBar_left_text_color, 0);

        // Hidden only when there is neither text nor icon; an icon with no text still shows, and
        // setText(null) leaves an empty label.
        if (TextUtils.isEmpty(leftText) && leftDrawable == null) {
            mLeftTextView.setVisibility(GONE);
        } else {
            mLeftTextView.setVisibility(VISIBLE);
            mLeftTextView.setText(leftText);
            mLeftTextView.setCompoundDrawables(leftDrawable, null, null, null);
            mLeftTextView.setCompoundDrawablePadding(DisplayUtils.dip2px(context, 8));
        }
        // The left label takes its size from right_text_size; no separate left size attribute is
        // read.
        mLeftTextView.setTextSize(DisplayUtils.px2sp(context, rightTextSize));
        mLeftTextView.setTextColor(leftColor);
        //标题
        String title = ta.getString(R.styleable.TitleBar_title_text);
        int titleTextColor = ta.getColor(R.styleable.TitleBar_title_text_color, 0);
        mMiddleTextView.setTextColor(titleTextColor);
        mMiddleTextView.setText(title);
        mMiddleTextView.setTextSize(DisplayUtils.px2sp(context, titleTextSize));
        //右边
        String rightText = ta.getString(R.styleable.TitleBar_right_text);
        // When right_text_color is set, getColorStateList returns it, so a selector can give a
        // different colour when setRightButtonEnable disables the button; getColor is only used
        // when the attribute is absent, and then yields 0.
        ColorStateList colorStateList = ta.getColorStateList(R.styleable
                .TitleBar_right_text_color);
        int rightTextColor = ta.getColor(R.styleable.TitleBar_right_text_color, 0);
        Drawable rightDrawable = ta.getDrawable(R.styleable.TitleBar_right_drawable);

        if (colorStateList != null) {
            mRightBtn.setTextColor(colorStateList);
        } else {
            mRightBtn.setTextColor(rightTextColor);
        }
        // A right drawable becomes the button's background, and right_text is then not applied;
        // its bounds are set to its intrinsic size.
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(),
                    rightDrawable.getIntrinsicHeight());
            ViewCompat.setBackground(mRightBtn, rightDrawable);
        } else {
            mRightBtn.setText(rightText);
        }

        mRightBtn.setTextSize(DisplayUtils.px2sp(context, rightTextSize));
        mRightBtn.setVisibility(View.VISIBLE);
        // This runs after the text/icon check, so it decides the final visibility: with the
        // default true, the label is VISIBLE even with no text or icon.
        boolean showLeftText = ta.getBoolean(R.styleable
                .TitleBar_showLeftText, true);
        mLeftTextView.setVisibility(showLeftText ? View.VISIBLE : View.GONE);

        boolean titleBold = ta.getBoolean(R.styleable.TitleBar_title_text_bold, false);
        if (titleBold) {
            // Fake bold thickens the stroke of the current typeface instead of switching to a bold
            // font.
            mMiddleTextView.getPaint().setFakeBoldText(true);
        }
        // Recycled only after every attribute is read; ta must not be used past this point.
        ta.recycle();
        // The divider always starts INVISIBLE, whatever the attributes say, and keeps its layout
        // slot; setBottomViewVisibility reveals it.
        bottomView.setVisibility(View.INVISIBLE);
        // One shared listener serves all four clickable children; onClick tells them apart by
        // identity.
        mLeftTextView.setOnClickListener(this);
        mMiddleTextView.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        mRightCustomViewParent.setOnClickListener(this);
    }

    /**
     * 所有事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v == mLeftTextView) {
            if (onLeftClickListener != null) {
                onLeftClickListener.onLeftClick(v, TitleBar.this);
            } else {
                // 默认行为，finish 当前Activity
                Context context = getContext();
                // Walks the ContextWrapper chain because the view's context may be a wrapper, such
                // as a ContextThemeWrapper around the Activity; the loop stops at the first
                // Activity or at a context that is not a wrapper.
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                Activity activity = context instanceof Activity ? (Activity) context : null;
                // If no Activity is found, for example when the bar was built with an application
                // context, the tap does nothing.
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (v == mMiddleTextView) {
            if (onTitleClickListener != null) {
                onTitleClickListener.onTitleClick(v, TitleBar.this);
            }
        } else if (v == mRightBtn || v == mRightCustomViewParent) {
            if (onRightClickListener != null) {
                onRightClickListener.onRightClick(v, TitleBar.this);
            }
        }
    }

    /*-------------------------
        对外暴露的一系列方法
     -------------------------*/

    public void setTitle(CharSequence title) {
        mMiddleTextView.setText(title);
    }

    public CharSequence getTitle() {
        return mMiddleTextView.getText();
    }


    public void setTitle(int resId) {
        mMiddleTextView.setText(resId);
    }

    public void setRightText(CharSequence text) {
        mRightBtn.setText(text);
    }

    /**
     * Replaces the button's background, including any right_drawable set from XML.
     */
    public void setRightTextBackground(int resourceId) {
        mRightBtn.setBackgroundResource(resourceId);
    }

    public void setRightText(int resId) {
        mRightBtn.setText(resId);
    }

    public void setRightTextColor(int color) {
        mRightBtn.setTextColor(color);
    }

    public void setLeftText(CharSequence text) {
        if (mLeftTextView != null) {
            mLeftTextView.setText(text);
        }
    }

    public void setLeftText(int resid) {
        if (mLeftTextView != null) {
            mLeftTextView.setText(resid);
        }
    }

    public void setLeftTextBackground(int resId) {
        if (mLeftTextView != null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            // Unlike the sized icon in the constructor, this uses the drawable's intrinsic size;
            // getDrawable throws Resources.NotFoundException for an unknown id.
            mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setTitleTextColor(int titleTextColor) {
        mMiddleTextView.setTextColor(titleTextColor);
    }

    /**
     * Each call appends to the container without removing earlier children, so repeated calls
     * stack views; passing a view that already has a parent makes addView throw
     * IllegalStateException.
     */
    public void setRightCustomView(View view) {
        mRightBtn.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRightCustomViewParent.addView(view, layoutParams);
        mRightCustomViewParent.setVisibility(View.VISIBLE);
    }

    public void setRightCustomViewWithPadding(View view, int padding) {
        mRightBtn.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Padding is set on the container, so it also applies to views added later.
        mRightCustomViewParent.setPadding(padding, padding, padding, padding);
        mRightCustomViewParent.addView(view, layoutParams);
        mRightCustomViewParent.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the button's layout params outright. Width and height go through dip2px, and the
     * right/centre gravity and the 15 right margin are rebuilt to match the constructor, because
     * new params carry none of the old values.
     */
    public void setRightDrawableWidthHeight(int width, int height) {
        LayoutParams rightBtnLP = new LayoutParams(
                DisplayUtils.dip2px(getContext(), width),
                DisplayUtils.dip2px(getContext(), height),
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        rightBtnLP.setMargins(0, 0, DisplayUtils.dip2px((getContext()), 15), 0);
        mRightBtn.setLayoutParams(rightBtnLP);
    }

    public void setRightButtonEnable(boolean enable) {
        mRightBtn.setEnabled(enable);
    }

    public void setLeftVisibility(int visibility) {
        mLeftTextView.setVisibility(visibility);
    }

    /**
     * Sets both right slots together, so passing VISIBLE also shows the custom container, even
     * when it is empty.
     */
    public void setRightVisibility(int visibility) {
        mRightBtn.setVisibility(visibility);
        mRightCustomViewParent.setVisibility(visibility);
    }

    /**
     * Leaves the right button's visibility unchanged.
     */
    public void setRightCustomVisibility(int visibility) {
        mRightCustomViewParent.setVisibility(visibility);
    }

    public void setBottomViewVisibility(int viewVisibility) {
        bottomView.setVisibility(viewVisibility);
    }

    /**
     * Passing null makes title taps do nothing.
     */
    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * Passing null restores the default of finishing the hosting Activity.
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setMiddleGravity(int gravity) {
        if (mMiddleTextView != null) {
            mMiddleTextView.setGravity(gravity);
        }
    }

    /**
     * The getters return the live child views, so changes made through them bypass the setters
     * above.
     */
    public TextView getMiddleTextView() {
        return mMiddleTextView;
    }

    public TextView getRigTextView() {
        return mRightBtn;
    }

    public TextView getLeftTextView() {
        return mLeftTextView;
    }

    /**
     * This is the same container that setRightCustomView adds to.
     */
    public ViewGroup getRightCustomViewContainer() {
        return mRightCustomViewParent;
    }

    // ---------- interface  ----------------------

    /**
     * 标题点击事件
     */
    public interface OnTitleClickListener {
        /**
         * v is the tapped child and titleBar is the bar that owns it, so one listener can serve
         * several bars.
         */
        void onTitleClick(View v, TitleBar titleBar);
    }

    /**
     * 右Button点击
     */
    public interface OnRightClickListener {
        void onRightClick(View v, TitleBar titleBar);
    }


    /**
     * 左Button点击
     */
    public interface OnLeftClickListener {
        /**
         * A left listener replaces the default finish, so an implementation must close the screen
         * itself if that is wanted.
         */
        void onLeftClick(View v, TitleBar titleBar);
    }

}
