/*
 * A dialog with up to two buttons. Title, message, custom view, button texts, types and listeners
 * are first stored in fields, then applied once to the inflated layout by setupView during
 * onCreate. Text setters also update the views directly when called after creation. The custom
 * view, title background and close flag are read only at that first setup. The Builder gathers the
 * same settings in HqDialogParams, whose apply copies them onto a new dialog before create sets
 * cancel behavior. Each button click dismisses the dialog and then reports which side was tapped.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标准格式Dialog
 *
 */
public class HqDialog extends Dialog {

    /**
     * These values are passed as which to OnButtonClickListener for the left and right buttons.
     */
    public static final int WHICH_BUTTON_LEFT = 1;
    public static final int WHICH_BUTTON_RIGHT = 3;

    /**
     * Only BUTTON_TYPE_NEGATIVE selects the negative text color. Any other value, including the
     * unset 0, gets the positive color.
     */
    public final static int BUTTON_TYPE_POSITIVE = 1;
    public final static int BUTTON_TYPE_NEGATIVE = 2;

    private TextView mTitleTv;
    private TextView mMessageTv;

    private LinearLayout mContentPanel;
    private FrameLayout mCustomPanel;
    private FrameLayout mCustomView;

    private View mLineDivider;
    protected Button mLeftBtn;
    protected Button mRightBtn;

    private View mMiddleDivider;

    private CharSequence mTitle;
    private CharSequence mMessage;

    private View mView;

    private CharSequence mRightText;
    private CharSequence mLeftText;

    private int mRightButtonType;
    private int mLeftButtonType;

    private ImageView mClose;
    private View mTitlePanel;
    private int mTitlePanelBgRes;
    private boolean showClose;

    public HqDialog(@NonNull Context context) {
        super(context, R.style.Platform_HqDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platform_dialog_hq);

        setupView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every show. When the left button is GONE because it has no text,
        // requestFocus returns false and focus does not move.
        mLeftBtn.requestFocus();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before onCreate, mTitleTv is null and only the field is kept for setupView. Afterwards
        // the text changes but visibility does not, so a title hidden at setup stays hidden.
        mTitle = title;
        if (mTitleTv != null) {
            mTitleTv.setText(mTitle);
        }
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        if (mMessageTv != null) {
            mMessageTv.setText(mMessage);
        }
    }

    public void setView(View view) {
        // This is read only in setupView, so a view set after the dialog has been created is never
        // added.
        mView = view;
    }

    public void setLeftBtnText(CharSequence leftText, int buttonType) {
        mLeftText = leftText;
        mLeftButtonType = buttonType;
        if (mLeftBtn != null) {
            mLeftBtn.setText(mLeftText);
            // On a created dialog this updates text and color, but not visibility or the click
            // handler. A button hidden at setup for empty text stays hidden.
            mLeftBtn.setTextColor(buttonType == BUTTON_TYPE_NEGATIVE ? getContext().getResources().getColor(R.color.negative_text_color) : getContext().getResources().getColor(R.color.positive_text_color));
        }
    }

    public void setRightBtnText(CharSequence rightText, int buttonType) {
        mRightText = rightText;
        mRightButtonType = buttonType;
        if (mRightBtn != null) {
            mRightBtn.setText(rightText);
            mRightBtn.setTextColor(buttonType == BUTTON_TYPE_NEGATIVE ? getContext().getResources().getColor(R.color.negative_text_color) : getContext().getResources().getColor(R.color.positive_text_color));
        }
    }

    public void setTitlePanelBackgroundResource(@DrawableRes int resId) {
        // Zero means unset, because setupView only applies values above zero.
        mTitlePanelBgRes = resId;
    }

    private OnButtonClickListener mLeftButtonClickListener;
    private OnButtonClickListener mRightButtonClickListener;

    public void setLeftButtonClickListener(OnButtonClickListener leftButtonClickListener) {
        mLeftButtonClickListener = leftButtonClickListener;
    }

    public void setRightButtonClickListener(OnButtonClickListener rightButtonClickListener) {
        mRightButtonClickListener = rightButtonClickListener;
    }

    public void setShowCloseButton(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * Called once from onCreate. It hides each part whose content is empty, so the dialog shows
     * only what was configured.
     */
    private void setupView() {
        mTitleTv = (TextView) findViewById(R.id.hq_dialog_tv_title);
        if (TextUtils.isEmpty(mTitle)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setText(mTitle);
        }
        mMessageTv = (TextView) findViewById(R.id.hq_dialog_tv_message);
        mContentPanel = findViewById(R.id.hq_dialog_content_panel);
        if (TextUtils.isEmpty(mMessage)) {
            mContentPanel.setVisibility(View.GONE);
        } else {
            mMessageTv.setText(mMessage);
        }

        mCustomPanel = findViewById(R.id.hq_dialog_custom_panel);
        mCustomView = findViewById(R.id.hq_dialog_custom);
        if (mView == null) {
            mCustomPanel.setVisibility(View.GONE);
        } else {
            mCustomView.addView(mView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mLineDivider = findViewById(R.id.hq_dialog_divider);
        mMiddleDivider = findViewById(R.id.hq_divider_middle);

        mLeftBtn = findViewById(R.id.hq_dialog_left_button);
        mRightBtn = findViewById(R.id.hq_dialog_right_button);
        // Both dividers start hidden. The horizontal divider appears when either button has text,
        // and the middle one only with a left button, so a lone right button has no middle
        // divider.
        mLineDivider.setVisibility(View.GONE);
        mMiddleDivider.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mLeftText)) {
            mLeftBtn.setVisibility(View.GONE);
        } else {
            mLineDivider.setVisibility(View.VISIBLE);
            mMiddleDivider.setVisibility(View.VISIBLE);
            mLeftBtn.setText(mLeftText);
            mLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs first, so the dialog closes even when no listener was set.
                    dismiss();
                    if (mLeftButtonClickListener != null) {
                        mLeftButtonClickListener.onClick(HqDialog.this, WHICH_BUTTON_LEFT);
                    }
                }
            });
            mLeftBtn.setTextColor(mLeftButtonType == BUTTON_TYPE_NEGATIVE ? getContext().getResources().getColor(R.color.negative_text_color) : getContext().getResources().getColor(R.color.positive_text_color));
        }

        if (TextUtils.isEmpty(mRightText)) {
            mRightBtn.setVisibility(View.GONE);
        } else {
            mLineDivider.setVisibility(View.VISIBLE);
            mRightBtn.setText(mRightText);
            mRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mRightButtonClickListener != null) {
                        mRightButtonClickListener.onClick(HqDialog.this, WHICH_BUTTON_RIGHT);
                    }
                }
            });
            mRightBtn.setTextColor(mRightButtonType == BUTTON_TYPE_NEGATIVE ? getContext().getResources().getColor(R.color.negative_text_color) : getContext().getResources().getColor(R.color.positive_text_color));
        }
        // With neither button text set, the whole bottom panel is hidden along with its dividers.
        if (TextUtils.isEmpty(mLeftText) && TextUtils.isEmpty(mRightText)) {
            findViewById(R.id.hq_dialog_bottom_panel).setVisibility(View.GONE);
        }

        mClose = findViewById(R.id.iv_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTitlePanel = findViewById(R.id.hq_title_panel);
        if (mTitlePanelBgRes > 0) {
            mTitlePanel.setBackgroundResource(mTitlePanelBgRes);
        }

        // Example: both types set to BUTTON_TYPE_POSITIVE (1) show the close icon. A dialog with
        // only a right button keeps the left type at 0, so the icon stays hidden unless
        // setShowCloseButton(true) was called.
        mClose.setVisibility(showClose || (mLeftButtonType == BUTTON_TYPE_POSITIVE && mRightButtonType == BUTTON_TYPE_POSITIVE) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * which is WHICH_BUTTON_LEFT or WHICH_BUTTON_RIGHT, and dismiss has already been called on the
     * dialog by then.
     */
    public interface OnButtonClickListener {
        void onClick(HqDialog dialog, int which);
    }

    /**
     * Collects settings without touching any dialog. Each setter returns the builder for chaining,
     * and a later call overwrites an earlier one for the same field.
     */
    public static class Builder {

        private final HqDialogParams mP;

        public Builder(Context context) {
            mP = new HqDialogParams(context);
        }

        public Builder setTitle(int textId) {
            // getText keeps any styling defined in the string resource.
            mP.mTitle = mP.mContext.getText(textId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mP.mTitle = title;
            return this;
        }

        public Builder setMessage(int textId) {
            mP.mMessage = mP.mContext.getText(textId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mP.mMessage = message;
            return this;
        }

        public Builder setMessage(CharSequence message, boolean htmlable) {
            mP.mMessage = message;
            // When htmlable is true, apply parses message.toString() with Html.fromHtml, so spans
            // already on a Spanned message are replaced by the parsed markup.
            mP.mHtmlMessageable = htmlable;
            return this;
        }

        public Builder setView(View view) {
            mP.mCustomView = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mP.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mP.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setLeftButton(int textId,
                                     OnButtonClickListener listener, int buttonType) {
            mP.mLeftBtnText = mP.mContext.getText(textId);
            mP.mLeftButtonClickListener = listener;
            mP.mLeftButtonType = buttonType;
            return this;
        }

        public Builder setLeftButton(CharSequence text,
                                     OnButtonClickListener listener, int buttonType) {
            mP.mLeftBtnText = text;
            mP.mLeftButtonClickListener = listener;
            mP.mLeftButtonType = buttonType;

            return this;
        }

        public Builder setRightButton(int textId,
                                      OnButtonClickListener listener, int buttonType) {
            mP.mRightBtnText = mP.mContext.getText(textId);
            mP.mRightButtonClickListener = listener;
            mP.mRightButtonType = buttonType;
            return this;
        }

        public Builder setRightButton(CharSequence text,
                                      OnButtonClickListener listener, int buttonType) {
            mP.mRightBtnText = text;
            mP.mRightButtonClickListener = listener;
            mP.mRightButtonType = buttonType;
            return this;
        }

        public Builder setTitlePanelBackgroundResource(@DrawableRes int resid) {
            mP.mTitlePanelBgRes = resid;
            return this;
        }

        public Builder setShowCloseButton(boolean showClose) {
            mP.showClose = showClose;
            return this;
        }

        public HqDialog create() {
            final HqDialog dialog = new HqDialog(mP.mContext);

            mP.apply(dialog);
            // mCancelable defaults to false, so a builder dialog ignores back and outside taps
            // unless setCancelable(true) is called. A cancelable dialog closes on an outside touch
            // unless the builder turned that off.
            dialog.setCancelable(mP.mCancelable);
            if (mP.mCancelable) {
                dialog.setCanceledOnTouchOutside(mP.mCanceledOnTouchOutside);
            }

            return dialog;
        }

        /**
         * Each call builds and shows a new dialog from the same params.
         */
        public HqDialog show() {
            HqDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * A holder with public fields. apply is the one place its values reach a dialog.
     */
    public static class HqDialogParams {

        public final Context mContext;

        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mLeftBtnText;
        public CharSequence mRightBtnText;
        public boolean mCancelable;
        /**
         * Defaults to true, but create applies it only when mCancelable is true.
         */
        public boolean mCanceledOnTouchOutside = true;
        public OnButtonClickListener mLeftButtonClickListener;
        public OnButtonClickListener mRightButtonClickListener;
        public int mTitlePanelBgRes;

        public HqDialogParams(Context context) {
            mContext = context;
        }

        /**
         * The custom view which is placed in the custom panel of the dialog
         */
        public View mCustomView;

        public boolean mHtmlMessageable;

        public boolean showClose;

        public int mRightButtonType;
        public int mLeftButtonType;

        public void apply(HqDialog dialog) {
            // The null checks let unset fields keep the dialog's defaults. Since apply runs before
            // onCreate, these setters only fill the fields that setupView reads later.
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mMessage != null) {
                dialog.setMessage(mHtmlMessageable ? Html.fromHtml(mMessage.toString()) : mMessage);
            }
            if (mCustomView != null) {
                dialog.setView(mCustomView);
            }
            // A listener and button type are copied only together with the button text. A listener
            // given without text never reaches the dialog, and that button's type stays 0.
            if (mLeftBtnText != null) {
                dialog.setLeftBtnText(mLeftBtnText, mLeftButtonType);
                dialog.setLeftButtonClickListener(mLeftButtonClickListener);
            }
            if (mRightBtnText != null) {
                dialog.setRightBtnText(mRightBtnText, mRightButtonType);
                dialog.setRightButtonClickListener(mRightButtonClickListener);
            }

            if (mTitlePanelBgRes > 0) {
                dialog.setTitlePanelBackgroundResource(mTitlePanelBgRes);
            }

            dialog.setShowCloseButton(showClose);
        }
    }

    /**
     * Source retention keeps this for compile-time and lint checks only. It limits annotated ints
     * to the two button types.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BUTTON_TYPE_POSITIVE, BUTTON_TYPE_NEGATIVE})
    public @interface ButtonType {
    }
}
