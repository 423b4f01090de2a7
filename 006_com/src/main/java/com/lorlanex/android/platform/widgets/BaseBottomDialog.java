/*
 * Shows a dialog in the bottom_dialog style, pinned to the bottom or top edge of the screen, and
 * gives subclasses switches for touch modality and background dimming. Each show method writes the
 * gravity into the window attributes just before show(), so the placement follows whichever of the
 * two was called last. The held context is dropped once the dialog leaves its window.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;

/**
 * 底部弹窗基类
 */
public class BaseBottomDialog extends Dialog {

    protected Context mContext;

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        mContext = context;
    }

    public void showAtBottom() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        show();
    }

    public void showAtTop() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        show();
    }

    /**
     * Modal clears FLAG_NOT_TOUCH_MODAL so touches outside the dialog stay with it. Non-modal sets
     * the flag, so those touches pass to the windows behind.
     */
    protected void setModal(boolean isModal) {
        if (isModal) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    protected void setDim(boolean dim) {
        if (dim) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // From here on mContext is null, so subclasses must not read it after the dialog has been
        // detached.
        mContext = null;
    }
}
