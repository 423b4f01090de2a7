/*
 * ConstraintLayout subtype whose constructors only forward to ConstraintLayout, so it behaves
 * exactly like its parent class whether inflated from XML or built in code.
 */
package com.lorlanex.android.ebook.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class EBConstraintLayout extends ConstraintLayout {

    public EBConstraintLayout(Context context) {
        super(context);
    }

    public EBConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
