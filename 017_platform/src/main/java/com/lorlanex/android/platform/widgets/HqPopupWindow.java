package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * Written from its callers: the app's popup base. It keeps the context for subclasses, takes focus (so back
 * dismisses it) and has a transparent background, so an outside touch dismisses it.
 */
public class HqPopupWindow extends PopupWindow {

    protected Context mContext;

    public HqPopupWindow(Context context) {
        super(context);
        mContext = context;
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
