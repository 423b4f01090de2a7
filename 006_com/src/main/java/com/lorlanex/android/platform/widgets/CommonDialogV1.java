/*
 * Builds a dialog with an optional title, message, tips line, custom view and up to three buttons.
 * Builder setters only record values in a CommonDialogParams; create() makes the dialog through
 * the overridable createDialog, copies the values across with apply(), then sets the cancel flags.
 * The dialog keeps each value in a field and pushes it into a view only if that view has already
 * been found. setupView, run from onCreate, reads those fields once to decide visibility, dividers
 * and click handlers. Left and middle clicks dismiss before calling their listener; a right click
 * dismisses only while autoClickDismiss is true.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlanex.android.platform.widget.R;

import org.jetbrains.annotations.NotNull;

public class CommonDialogV1 extends Dialog {

    public static class Builder{

        /**
         * Holds every builder value until create() runs; it is protected so subclasses that
         * override createDialog can read or extend it.
         */
        protected final CommonDialogParams P;

        public Builder(Context context) {
            P = new CommonDialogParams(context);
        }

        public Builder setTitle(int titleId) {
            P.mTitle = P.mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            P.mMessage = P.mContext.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        /**
         * The flag is read only in apply(), which turns the message into a String and parses it
         * with Html.fromHtml, so any spans already on the CharSequence are lost when htmlable is
         * true.
         */
        public Builder setMessage(CharSequence message, boolean htmlable) {
            P.mMessage = message;
            P.mHtmlMessageable = htmlable;
            return this;
        }

        public Builder setView(View customView) {
            P.mCustomView = customView;
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        /**
         * Stores whether the dialog should be canceled when touched outside the window's
         * bounds.
         *
         * @param canceledOnTouchOutside Whether the dialog should be canceled when touched outside
         *                               the window.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            P.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setLeftButton(int textId, final OnButtonClickListener onLeftButtonClickListener) {
            P.mLeftBtnText = P.mContext.getText(textId);
            P.mLeftButtonClickListener = onLeftButtonClickListener;
            return this;
        }

        public Builder setLeftButton(CharSequence text, final OnButtonClickListener onLeftButtonClickListener) {
            P.mLeftBtnText = text;
            P.mLeftButtonClickListener = onLeftButtonClickListener;
            return this;
        }

        public Builder setRightButton(int textId, final OnButtonClickListener onRightButtonClickListener) {
            P.mRightBtnText = P.mContext.getText(textId);
            P.mRightButtonClickListener = onRightButtonClickListener;
            return this;
        }

        /**
         * Passing false leaves the dialog open after a right click, so the listener must dismiss
         * it itself; the flag covers only the right button.
         */
        public Builder setRightButton(int textId, final OnButtonClickListener onRightButtonClickListener, boolean autoClickDismiss) {
            setRightButton(textId, onRightButtonClickListener);
            P.autoClickDismiss = autoClickDismiss;
            return this;
        }

        public Builder setRightButton(CharSequence text, final OnButtonClickListener onRightButtonClickListener) {
            P.mRightBtnText = text;
            P.mRightButtonClickListener = onRightButtonClickListener;
            return this;
        }

        public Builder setRightButton(CharSequence text, final OnButtonClickListener onRightButtonClickListener, boolean autoClickDismiss) {
            setRightButton(text, onRightButtonClickListener);
            P.autoClickDismiss = autoClickDismiss;
            return this;
        }

        public Builder setMiddleButton(int textResId, OnButtonClickListener onButtonClickListener) {
            P.mMiddleBtnText = P.mContext.getText(textResId);
            P.mMiddleButtonClickListener = onButtonClickListener;
            return this;
        }

        public Builder setMiddleButton(CharSequence text, OnButtonClickListener onButtonClickListener) {
            P.mMiddleBtnText = text;
            P.mMiddleButtonClickListener = onButtonClickListener;
            return this;
        }

        public Builder setTipsText(CharSequence tipsText){
            P.mTipsText = tipsText;
            return this;
        }


        /**
         * apply() runs before the cancel flags are set. Outside touch is applied only when the
         * dialog is cancelable, because Dialog.setCanceledOnTouchOutside(true) also makes a dialog
         * cancelable and would override a setCancelable(false).
         */
        public CommonDialogV1 create() {
            final CommonDialogV1 dialog = createDialog(P.mContext);
            P.apply(dialog);
            dialog.setCancelable(P.mCancelable);
            if (P.mCancelable) {
                dialog.setCanceledOnTouchOutside(P.mCanceledOnTouchOutside);
            }
            return dialog;
        }

        /**
         * 子类重写该方法，以提供适当的ctx
         * @param context
         * @return
         */
        @NotNull
        protected CommonDialogV1 createDialog(Context context) {
            return new CommonDialogV1(context);
        }

        /**
         * 快速创建并显示
         * @return 返回创建的Dialog
         */
        public CommonDialogV1 show() {
            final CommonDialogV1 dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public static class CommonDialogParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;

        public boolean mHtmlMessageable;
        public CharSequence mTipsText;

        public CharSequence mLeftBtnText;
        public CharSequence mRightBtnText;
        public CharSequence mMiddleBtnText;

        public View mCustomView;

        /**
         * Defaults to false, so a dialog built without setCancelable(true) ignores the back key
         * and outside touches.
         */
        public boolean mCancelable;
        public boolean mCanceledOnTouchOutside = true;

        public OnButtonClickListener mLeftButtonClickListener;
        public OnButtonClickListener mRightButtonClickListener;
        public OnButtonClickListener mMiddleButtonClickListener;

        public boolean autoClickDismiss = true;

        public CommonDialogParams(Context context) {
            mContext = context;
        }

        /**
         * Copies only non-null values. A button listener is copied only together with that
         * button's text, so a listener given without text is dropped. autoClickDismiss is copied
         * every time.
         */
        public void apply(CommonDialogV1 dialog) {
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mMessage != null) {
                // A non-null but empty message still reaches the dialog, and setupView hides the
                // content panel for it.
                dialog.setMessage(mHtmlMessageable ? Html.fromHtml(mMessage.toString()) : mMessage);
            }
            if (mTipsText != null) {
                dialog.setTipsText(mTipsText);
            }
            if (mCustomView != null) {
                dialog.setView(mCustomView);
            }
            if (mLeftBtnText != null) {
                dialog.setLeftBtnText(mLeftBtnText);
                dialog.setLeftButtonClickListener(mLeftButtonClickListener);
            }
            if (mRightBtnText != null) {
                dialog.setRightBtnText(mRightBtnText);
                dialog.setRightButtonClickListener(mRightButtonClickListener);
            }
            if (mMiddleBtnText != null) {
                dialog.setMiddleText(mMiddleBtnText);
                dialog.setMiddleButtonClickListener(mMiddleButtonClickListener);
            }
            dialog.autoClickDismiss = autoClickDismiss;
        }
    }

    private TextView mTitleTv;
    private TextView mMessageTv;
    private TextView mTipsTv;
    private View mContentPanel;
    private FrameLayout mCustomPanel;
    private FrameLayout mCustomView;
    protected View mLineDivider;
    private Button mMiddleBtn;
    protected Button mLeftBtn;
    protected Button mRightBtn;
    private View mLeftDivider;
    private View mRightDivider;

    private CharSequence mTitle;
    private CharSequence mMessage;
    private View mView;
    protected CharSequence mRightText;
    protected CharSequence mLeftText;
    protected CharSequence mMiddleText;
    protected CharSequence mTipsText;

    private OnButtonClickListener mLeftButtonClickListener;
    private OnButtonClickListener mRightButtonClickListener;
    private OnButtonClickListener mMiddleButtonClickListener;

    /**
     * Read at click time rather than at setup, so changing it after show() affects the next right
     * click.
     */
    public boolean autoClickDismiss = true;


    public CommonDialogV1(Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Values set before the first show are turned into views here. setupView needs the layout that
     * setContentView has just inflated, so the order matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setupView();
    }

    /**
     * Subclasses may return another layout, but it must contain every id that setupView looks up
     * without a null check: the title, message, content panel, custom panels and the left, right
     * and middle buttons.
     */
    protected int getLayoutResId() {
        return R.layout.platform_dialog_common;
    }

    @Override
    protected void onStart() {
        // Runs each time the dialog starts, so focus moves back to the left button on every show.
        super.onStart();
        //默认焦点在取消按钮上
        mLeftBtn.requestFocus();
    }

    /**
     * Only the text is updated once the view exists; visibility is decided only in setupView, so a
     * title first left empty stays hidden.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleTv != null) {
            mTitleTv.setText(mTitle);
        }
    }

    public void setMessage(final CharSequence message) {
        mMessage = message;
        if (mMessageTv != null) {
            mMessageTv.setText(mMessage);
        }
    }

    /**
     * Only stored. The view is added in setupView, so a call made after onCreate has no visible
     * effect.
     */
    public void setView(final View view) {
        mView = view;
    }

    public void setLeftBtnText(CharSequence leftText) {
        mLeftText = leftText;
        if (mLeftBtn != null) {
            mLeftBtn.setText(mLeftText);
        }
    }

    public void setRightBtnText(CharSequence rightText) {
        mRightText = rightText;
        if (mRightBtn != null) {
            mRightBtn.setText(rightText);
        }
    }

    public Button getRightButton(){
        return mRightBtn;
    }

    public void setMiddleText(CharSequence middleText) {
        mMiddleText = middleText;
        if (mMiddleBtn != null) {
            mMiddleBtn.setText(middleText);
        }
    }

    /**
     * After setup, a non-empty text shows the tips line, but an empty one neither clears nor hides
     * it.
     */
    public void setTipsText(CharSequence tipsText){
        mTipsText = tipsText;
        if (mTipsTv != null && !TextUtils.isEmpty(tipsText)) {
            mTipsTv.setText(tipsText);
            mTipsTv.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftButtonClickListener(OnButtonClickListener mNegativeButtonClickListener) {
        this.mLeftButtonClickListener = mNegativeButtonClickListener;
    }

    public void setRightButtonClickListener(OnButtonClickListener mPositiveButtonClickListener) {
        this.mRightButtonClickListener = mPositiveButtonClickListener;
    }

    public void setMiddleButtonClickListener(OnButtonClickListener mMiddleButtonClickListener) {
        this.mMiddleButtonClickListener = mMiddleButtonClickListener;
    }

    /**
     * Every part is shown or hidden from the field values present now: an empty title, message,
     * tips text or button text, or a null custom view, hides that part.
     */
    protected void setupView() {
        mTitleTv = (TextView) findViewById(R.id.common_dialog_tv_title);
        if (TextUtils.isEmpty(mTitle)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setText(mTitle);
        }

        mMessageTv = (TextView) findViewById(R.id.common_dialog_tv_message);
        mTipsTv = (TextView) findViewById(R.id.common_dialog_tv_tips);

        mContentPanel = findViewById(R.id.common_dialog_content_panel);
        if (TextUtils.isEmpty(mMessage)) {
            mContentPanel.setVisibility(View.GONE);
        } else {
            mMessageTv.setText(mMessage);
        }
        mCustomPanel = (FrameLayout) findViewById(R.id.common_dialog_custom_panel);
        mCustomView = (FrameLayout) findViewById(R.id.common_dialog_custom);
        if (mView == null) {
            mCustomPanel.setVisibility(View.GONE);
        } else {
            // The custom view fills the custom frame in both directions.
            mCustomView.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mLineDivider = findViewById(R.id.common_dialog_divider);
        mLeftDivider = findViewById(R.id.common_divider_left);
        mRightDivider = findViewById(R.id.common_divider_right);
        mLeftBtn = findViewById(R.id.comment_dialog_left_button);
        mRightBtn = findViewById(R.id.comment_dialog_right_button);
        mMiddleBtn = findViewById(R.id.common_dialog_middle_button);

        // All dividers start hidden. The left divider reappears only with the left button and the
        // right divider only with the middle button, while mLineDivider stays hidden here.
        if (mLineDivider != null) {
            mLineDivider.setVisibility(View.GONE);
        }
        if (mLeftDivider != null) {
            mLeftDivider.setVisibility(View.GONE);
        }
        if (mRightDivider != null) {
            mRightDivider.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mLeftText)) {
            mLeftBtn.setVisibility(View.GONE);
        } else {
            if (mLeftDivider != null) {
                mLeftDivider.setVisibility(View.VISIBLE);
            }
            mLeftBtn.setText(mLeftText);
            // The dialog is dismissed before the listener runs, so the listener sees a dismissed
            // dialog.
            mLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mLeftButtonClickListener != null) {
                        mLeftButtonClickListener.onClick(CommonDialogV1.this, WHICH_BUTTON_LEFT);
                    }
                }
            });
        }

        if (TextUtils.isEmpty(mMiddleText)){
            mMiddleBtn.setVisibility(View.GONE);
        }else{
            if (mRightDivider != null) {
                mRightDivider.setVisibility(View.VISIBLE);
            }
            mMiddleBtn.setVisibility(View.VISIBLE);
            mMiddleBtn.setText(mMiddleText);
            mMiddleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the left button, the middle button always dismisses first, whatever
                    // autoClickDismiss says.
                    dismiss();
                    if (mMiddleButtonClickListener != null){
                        mMiddleButtonClickListener.onClick(CommonDialogV1.this, WHICH_BUTTON_MIDDLE);
                    }
                }
            });
        }
        if (mTipsTv != null){
            if (TextUtils.isEmpty(mTipsText)) {
                mTipsTv.setVisibility(View.GONE);
            }else {
                mTipsTv.setVisibility(View.VISIBLE);
                mTipsTv.setText(mTipsText);
            }
        }

        if (TextUtils.isEmpty(mRightText)) {
            mRightBtn.setVisibility(View.GONE);
        } else {
            mRightBtn.setText(mRightText);
            mRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //autoClickDismiss为false时，是否关闭对话框交给调用方处理
                    if (autoClickDismiss) {
                        dismiss();
                    }
                    if (mRightButtonClickListener != null) {
                        mRightButtonClickListener.onClick(CommonDialogV1.this, WHICH_BUTTON_RIGHT);
                    }
                }
            });
        }

        // Runs last, after every button's visibility is set.
        handleEmptyText();
    }

    /**
     * The bottom panel is hidden only when both the left and right texts are empty; middle text is
     * not checked. Subclasses may override this.
     */
    protected void handleEmptyText() {
        if (TextUtils.isEmpty(mLeftText) && TextUtils.isEmpty(mRightText)) {
            findViewById(R.id.common_dialog_bottom_panel).setVisibility(View.GONE);
        }
    }

    /**
     * Left and right padding are forced to 0. Before onCreate mCustomView is still null, so the
     * call does nothing then.
     */
    public void setCustomViewPadding(int paddingTop, int paddingBottom) {
        if (mCustomView != null) {
            mCustomView.setPadding(0, paddingTop, 0, paddingBottom);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * which is one of the WHICH_BUTTON_ constants below.
     */
    public interface OnButtonClickListener {
        void onClick(CommonDialogV1 dialog, final int which);
    }

    /**
     * The values 1, 2 and 3 tell listeners which button was clicked when one listener serves
     * several buttons.
     */
    public static final int WHICH_BUTTON_LEFT = 1;
    public static final int WHICH_BUTTON_MIDDLE = 2;
    public static final int WHICH_BUTTON_RIGHT = 3;

}
