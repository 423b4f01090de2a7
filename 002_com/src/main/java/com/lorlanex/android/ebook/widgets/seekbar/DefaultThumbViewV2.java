/*
 * A square slider thumb with fully rounded corners that draws a centred bold text label on top of
 * the dividers and border supplied by a layout helper. The constructor fixes the size and sets the
 * helper's corner radius to half of it. It also precomputes where the text is drawn from the
 * paint's font metrics. dispatchDraw draws the dividers, then the border, then the label if it is
 * non-empty, and updateThumbText replaces the label and invalidates. One static map, shared by
 * every instance, supplies the default skin attributes for background and border.
 */
package com.lorlanex.android.ebook.widgets.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.collection.SimpleArrayMap;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.skin.defaultAttr.ISkinDefaultAttrProvider;
import com.lorlanex.android.skin.ui.SkinSlider;
import com.lorlanex.android.skin.util.QMUILayoutHelper;

public class DefaultThumbViewV2 extends View implements SkinSlider.IThumbView, ISkinDefaultAttrProvider, IUpdateThumb {

    private final QMUILayoutHelper mLayoutHelper;
    private static SimpleArrayMap<String, Integer> sDefaultSkinAttrs;

    /**
     * Text baseline and horizontal centre, computed once in the constructor; changing textPaint's
     * size afterwards would leave them stale.
     */
    private final float baselineY;
    private final int cx;
    private final int mSize;

    public DefaultThumbViewV2(Context context, int size, int defStyleAttr, String text) {
        super(context, null, defStyleAttr);
        mSize = size;
        // Field initializers for textPaint and the empty thumbText run before this body, so the
        // paint is usable below and this text replaces the empty default.
        thumbText = text;

        mLayoutHelper = new QMUILayoutHelper(context, null, defStyleAttr, this);
        mLayoutHelper.setRadius(size / 2);
        setPress(false);

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF111111);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(DisplayUtils.dip2px(context, 14f));

        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        final float textHeight = fontMetrics.bottom - fontMetrics.top;
        // Centres the text box vertically: size 40, top -20, bottom 5 gives height 25 and baseline
        // 20 + 12.5 - 5 = 27.5; mSize / 2 is integer division.
        baselineY = mSize / 2 + textHeight / 2 - fontMetrics.bottom;
        cx = 0 + mSize / 2;
    }

    @Override
    public void render(int distance, int total) {

    }

    @Override
    public void setPress(boolean pressed) {

    }

    @Override
    public int getLeftRightMargin() {
        return 0;
    }

    static {
        sDefaultSkinAttrs = new SimpleArrayMap<>(2);
        sDefaultSkinAttrs.put("background", R.attr.skin_support_slider_thumb_bg_color);
        sDefaultSkinAttrs.put("border", R.attr.skin_support_slider_thumb_border_color);
    }

    @Override
    public SimpleArrayMap<String, Integer> getDefaultSkinAttrs() {
        return sDefaultSkinAttrs;
    }

    protected Paint textPaint = new Paint();
    private String thumbText = "";

    @Override
    public void updateThumbText(String text) {
        thumbText = text;
        invalidate();
    }

    /**
     * 设置边框颜色
     *
     * @param color
     */
    public void setBorderColor(@ColorInt int color) {
        mLayoutHelper.setBorderColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());
        mLayoutHelper.dispatchRoundBorderDraw(canvas);
        // The label is drawn last so it sits above the border.
        if (!TextUtils.isEmpty(thumbText)) {
            canvas.drawText(thumbText, cx, baselineY, textPaint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always measures as an mSize by mSize square.
        setMeasuredDimension(mSize, mSize);
    }
}
