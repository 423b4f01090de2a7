/*
 * RelativeLayout subtype whose constructors only forward to RelativeLayout, so it behaves exactly
 * like its parent class whether inflated from XML or built in code.
 */
package com.lorlanex.android.ebook.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EBRelativeLayout extends RelativeLayout {


    public EBRelativeLayout(Context context) {
        super(context);
    }

    public EBRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
