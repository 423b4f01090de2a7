/*
 * A text view that trims text to a line limit and ends it with a caller-chosen ellipsis string
 * instead of the platform's single ellipsis character. setMaxLines records the limit that the
 * three-argument setText uses. That method shows the full text, measures it, and keeps everything
 * before the last allowed line. It then ellipsizes the rest to the available width, swaps the
 * trailing ellipsis character for the custom string and copies the original spans onto the result.
 */
package com.lorlanex.android.platform.widgets.text;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizedMultilineTextView extends AppCompatTextView {

    /**
     * TextUtils.ellipsize with TruncateAt.END marks a cut with this character, and setText looks
     * for it to tell whether a cut happened.
     */
    public static final String ELLIPSIS_NORMAL = "\u2026";
    /**
     * Passing this as avail skips measuring and leaves the full text in place.
     */
    public static final int ALL_AVAILABLE = -1;

    private int mMaxLines;

    public EllipsizedMultilineTextView(@NonNull Context context) {
        super(context);
    }

    public EllipsizedMultilineTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizedMultilineTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.mMaxLines = maxlines;
    }

    public CharSequence setText(CharSequence text, int avail, CharSequence ellipsize) {
        if (text == null || text.length() == 0) {
            return text;
        }

        // Clear ellipsize and set the full text first
        setEllipsize(null);
        setText(text);

        if (avail == ALL_AVAILABLE) {
            return text;
        }

        // Create Layout
        Layout layout = getLayout();
        int w = avail;

        // Before the first layout pass getLayout returns null, so a temporary StaticLayout is
        // built at avail minus the compound padding. When a layout already exists, its own line
        // breaks are used, but the ellipsize width stays avail.
        if (layout == null) {
            w = avail - getCompoundPaddingLeft() - getCompoundPaddingRight();
            layout = new StaticLayout(text, 0, text.length(), getPaint(), w,
                    Layout.Alignment.ALIGN_NORMAL,
                    1f, 0f, false);
        }

        // Get line of interest to ellipsize
        if (layout.getLineCount() < mMaxLines) {
            return text;
        }
        // Offset where the last allowed line begins: with mMaxLines 3 it is the start of line
        // index 2. Text before it is kept as is, and the rest is squeezed into one line of width
        // w.
        int index = layout.getLineStart(mMaxLines - 1);
        CharSequence remainingText = text.subSequence(index, text.length());
        remainingText = TextUtils.ellipsize(remainingText, getPaint(),
                w, TextUtils.TruncateAt.END);

        SpannableStringBuilder finalText = new SpannableStringBuilder();

        finalText.append(text.toString(), 0, index);

        if (!TextUtils.isEmpty(remainingText)) {
            if (remainingText.toString().endsWith(ELLIPSIS_NORMAL)) {
                float ellipsizeWidth = getPaint().measureText(ellipsize.toString());
                // Grows the removed tail one character at a time, starting at the ellipsis
                // string's length, until the tail (which includes the '…' character) is at least
                // as wide as the custom ellipsis. With a 3-character ellipsis, the last 3
                // characters are tried first, then 4, and so on.
                int corpLength = ellipsize.length();
                CharSequence corpText = remainingText.subSequence(remainingText.length() - corpLength, remainingText.length());

                while (getPaint().measureText(corpText.toString()) < ellipsizeWidth) {
                    corpLength++;
                    corpText = remainingText.subSequence(remainingText.length() - corpLength, remainingText.length());
                }

                finalText.append(remainingText.subSequence(0, remainingText.length() - corpLength));
                finalText.append(ellipsize);
            } else {
                finalText.append(remainingText);
            }
        }

        if (text instanceof Spanned) {
            Spanned s = (Spanned) text;
            Object[] spans = s.getSpans(0, s.length(), Object.class);
            int sLen = finalText.length();

            for (int i = 0; i < spans.length; i++) {
                Object span = spans[i];
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                int flags = s.getSpanFlags(span);

                // Original spans are reapplied at the same offsets with their ends clamped to the
                // new length, so a span reaching into the cut tail also covers the appended
                // ellipsis. A span that starts past the new length is dropped.
                if (start <= sLen) {
                    finalText.setSpan(span, start, Math.min(end, sLen), flags);
                }
            }
        }
        setText(finalText);

        return finalText;
    }
}
