/*
 * Draws one round indicator dot per call. draw chooses the selected color when the given position
 * equals the indicator's selected position, and the unselected color otherwise. drawNormalCircle
 * then fills the dot with the paint from BaseDrawer, adding a ring drawn with a separate stroke
 * paint when the indicator defines a stroke.
 */
package com.lorlanex.android.platform.widgets.viewpager.indicator.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widgets.viewpager.indicator.draw.data.Indicator;

import org.jetbrains.annotations.NotNull;

public class BasicDrawer extends BaseDrawer {

    private Paint strokePaint = new Paint();

    public BasicDrawer(@NonNull Paint paint, @NonNull Indicator indicator) {
        super(paint, indicator);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(indicator.getStrokeWidth());
    }

    public void draw(@NonNull Canvas canvas, int position, boolean isSelectedItem, int coordinateX, int coordinateY) {
        float radius = indicator.getRadius();
        indicator.getStrokeWidth();
        int selectedColor = indicator.getSelectedColor();
        int unselectedColor = indicator.getUnselectedColor();
        int selectedPosition = indicator.getSelectedPosition();
        indicator.getAnimationType();
        int color = (position == selectedPosition) ? selectedColor : unselectedColor;

        paint.setColor(color);
        drawNormalCircle(canvas, coordinateX, coordinateY, paint);
    }

    protected void drawNormalCircle(@NotNull Canvas canvas, int coordinateX, int coordinateY, Paint paint) {
        int radius =  indicator.getRadius();
        // A ring is drawn only when the stroke width is positive and the stroke color is nonzero.
        // Otherwise a plain filled circle of the full radius is drawn.
        if (indicator.getStrokeWidth() > 0 && indicator.getStrokeColor() != 0) {
            // 有描边时先画缩小的填充圆，再画描边圆
            float pageFillRadius = radius;
            // The fill shrinks by half the stroke width because a stroke straddles its circle. For
            // example, radius 10 and stroke 4 give a fill radius of 8, while the ring covers 8 to
            // 12.
            pageFillRadius -= indicator.getStrokeWidth() / 2.0f;
            canvas.drawCircle(coordinateX, coordinateY, pageFillRadius, paint);

            // Stroke color and width are reread on every draw, so changes to the indicator show up
            // without recreating the drawer.
            strokePaint.setColor(indicator.getStrokeColor());
            strokePaint.setStrokeWidth(indicator.getStrokeWidth());
            canvas.drawCircle(coordinateX, coordinateY, radius, strokePaint);
        } else {
            canvas.drawCircle(coordinateX, coordinateY, radius, paint);
        }
    }
}
