/*
 * Contract for the marker that BubbleProgressBar places: the marker gets its label text, then
 * draws itself at a centre x and a base y.
 */
package com.lorlanex.android.platform.widgets.bpb;

import android.graphics.Canvas;
import android.graphics.PointF;

public interface IBubble {

    void refreshContent(CharSequence charSequence);
    PointF getOffset();
    void draw(Canvas canvas, float centerX, float baseY);
}
