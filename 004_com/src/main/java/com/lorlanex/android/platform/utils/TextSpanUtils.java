/*
 * Rebuilds a SpannableStringBuilder in place from a new string and styles one range of it, with
 * the range found by RegExpUtils. Spans and text are both cleared first, so styling from an
 * earlier call never carries over.
 */
package com.lorlanex.android.platform.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextSpanUtils {


    /**
     * The range is [digitalStartIndex[0], digitalStartIndex[1]). The size is in dp because the
     * span's second argument is true. Nothing is caught here, so an out-of-range result from
     * findDigitalRange reaches the caller.
     */
    public static void setupTextSpan(String str, SpannableStringBuilder spanStr, boolean setSizeSpan, int sizeSpan, boolean setColorSpan, int colorSpan) {
        spanStr.clearSpans();
        spanStr.clear();
        spanStr.append(str);
        int[] digitalStartIndex = RegExpUtils.findDigitalRange(str);
        if (setColorSpan) {
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(colorSpan);
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted later at the range's end take the style
            // too, but not text inserted at its start.
            spanStr.setSpan(colorSpan3, digitalStartIndex[0], digitalStartIndex[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (setSizeSpan) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sizeSpan, true);
            spanStr.setSpan(absoluteSizeSpan, digitalStartIndex[0], digitalStartIndex[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }


    public static void userNameHightLightTextSpan(String str, SpannableStringBuilder spanStr, int colorSpan) {
        try {
            spanStr.clearSpans();
            spanStr.clear();
            spanStr.append(str);
            // If this or setSpan throws, the builder already holds the new text, just without the
            // highlight.
            int[] uNameRange = RegExpUtils.findUserNameRange(str);
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(colorSpan);
            spanStr.setSpan(colorSpan3, uNameRange[0], uNameRange[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
