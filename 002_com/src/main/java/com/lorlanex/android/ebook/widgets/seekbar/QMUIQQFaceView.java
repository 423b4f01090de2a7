/*
 * Text view that adds no behaviour to AppCompatTextView. Its three constructors pass the context,
 * attributes and default style straight to the matching superclass constructors.
 */
package com.lorlanex.android.ebook.widgets.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class QMUIQQFaceView extends AppCompatTextView {
    public QMUIQQFaceView(Context context) {
        super(context);
    }

    public QMUIQQFaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIQQFaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
