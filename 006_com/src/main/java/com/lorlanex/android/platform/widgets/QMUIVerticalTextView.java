/*
 * Changes text on its way into setText by putting a line break between each pair of characters, so
 * the TextView lays it out as a single column.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that writes its text top to bottom, one character a line. */
public class QMUIVerticalTextView extends AppCompatTextView {

    public QMUIVerticalTextView(Context context) {
        super(context);
    }

    public QMUIVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null, a single character, and text that already holds a line break are passed through
        // unchanged. Otherwise "abc" becomes "a\nb\nc".
        if (text != null && text.length() > 1 && text.toString().indexOf('\n') < 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                if (i > 0) {
                    builder.append('\n');
                }
                builder.append(text.charAt(i));
            }
            text = builder;
        }
        super.setText(text, type);
    }
}
