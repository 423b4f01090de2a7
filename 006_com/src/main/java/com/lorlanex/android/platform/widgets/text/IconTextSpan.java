/*
 * Draws an inline label as a replacement span: a rounded rectangle, filled or outlined, with short
 * text centred on it and centred vertically on the host line. Both constructors run
 * initDefaultValue, then calculateBgWidth, then initPaint, so the background width and the paints
 * are fixed at construction. Calling setTextSize or setPaddingHorizontal later changes neither the
 * width nor the text paint; setTextPaintTextSize does update the paint. getSize reserves the label
 * width plus a right margin, and draw paints the background through drawRect and then the text.
 */
package com.lorlanex.android.platform.widgets.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

public class IconTextSpan extends ReplacementSpan {

    protected Context mContext;
    /** 背景圆角*/
    protected float mRadius;
    /** 文本大小*/
    protected float mTextSize;
    /** 文本颜色*/
    protected int mTextColorResId;
    /** 描边颜色*/
    protected int mBorderColorResId = -1;
    /** 背景颜色*/
    protected int mBgColorResId;
    /** 背景渐变开始颜色*/
    protected int mBgStartColor;
    /** 背景渐变结束颜色*/
    protected int mBgEndColor;
    /**
     * A 0.5dp stroke in the border colour when a border is given, otherwise a fill in the
     * background colour; draw may attach a gradient shader to it.
     */
    protected Paint mBgPaint;
    protected Paint mTextPaint;
    /** 文本*/
    protected String mText;
    /** 背景宽度*/
    protected float mBgWidth;
    /** 背景高度*/
    protected float mBgHeight;
    /** 距离右侧文案的间距*/
    protected float mRightMargin;
    /** 横向的内边距*/
    protected float mPaddingHorizontal;
    /** 在span指定的内边距*/
    protected float mPaddingLeft;
    protected float mPaddingRight;

    public IconTextSpan(Context context, int bgColorResId, String text, float bgHeight) {
        initDefaultValue(context, bgColorResId, text, bgHeight);
        mBgWidth = calculateBgWidth(text);
        initPaint();
    }

    public IconTextSpan(Context context, int bgColorResId, String text, float bgHeight, int texColorResId, int borderColorResId) {
        initDefaultValue(context, bgColorResId, text, bgHeight);
        // -1 keeps the white default text colour; the border id is stored as given, and -1 there
        // means a filled background.
        if (texColorResId != -1) {
            mTextColorResId = texColorResId;
        }
        mBorderColorResId = borderColorResId;
        mBgWidth = calculateBgWidth(text);
        initPaint();
    }

    public void setRadius(float mRadius) {
        this.mRadius = mRadius;
    }

    public void setTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
    }

    public void setPaddingHorizontal(float mPaddingHorizontal) {
        this.mPaddingHorizontal = mPaddingHorizontal;
    }

    public void setTextPaintTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
        if(mTextPaint != null) {
            mTextPaint.setTextSize(mTextSize);
        }
    }

    protected void initPaint() {
        mBgPaint = new Paint();
        //边框颜色
        if (mBorderColorResId != -1) {
            mBgPaint.setStyle(Paint.Style.STROKE);
            mBgPaint.setStrokeWidth(DisplayUtils.dip2px(mContext, 0.5f));
            mBgPaint.setColor(mContext.getResources().getColor(mBorderColorResId));
        } else {
            mBgPaint.setColor(mContext.getResources().getColor(mBgColorResId));
            mBgPaint.setStyle(Paint.Style.FILL);
        }
        mBgPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        mTextPaint.setColor(mContext.getResources().getColor(mTextColorResId));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initDefaultValue(Context context, int bgColorResId, String text, float bgHeight) {
        mContext = context;
        mBgColorResId = bgColorResId;
        mText = text;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A non-positive height falls back to 17dp. The other defaults are a 2dp right margin, a
        // 2dp corner radius, 10sp white text and 4dp horizontal padding, each converted to pixels.
        if (bgHeight > 0) {
            mBgHeight = bgHeight;
        } else {
            mBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, displayMetrics);
        }
        mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, displayMetrics);
        mTextColorResId = R.color.platform_common_white;
        mPaddingHorizontal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
    }

    protected float calculateBgWidth(String text) {
        float mWidth;
        // Empty text gets no background, and a single character gets a square with width
        // mBgHeight. Longer text gets its measured bounds plus padding on both sides: bounds 30px
        // wide with 8px padding give 30 + 2 × 8 = 46px.
        if(TextUtils.isEmpty(text)) {
            return 0;
        } else if (text.length() > 1) {
            Rect textRect = new Rect();
            Paint textPaint = new Paint();
            textPaint.setTextSize(mTextSize);
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            mWidth = textRect.width() + mPaddingHorizontal * 2;
        } else {
            mWidth = mBgHeight;
        }
        return mWidth;
    }

    public void setRightMarginDpValue(int rightMarginDpValue) {
        this.mRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMarginDpValue, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are left untouched, so the label does not change the line height.
        return (int) (mBgWidth + mRightMargin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Nothing is drawn for empty text, yet getSize still reserves the right margin.
        if(TextUtils.isEmpty(mText)) {
            return;
        }
        if(mTextPaint == null || mBgPaint == null) {
            initPaint();
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        // This is the height of the host text from ascent to descent, and the background is
        // centred on it. For example, ascent -28 and descent 7 give 35, so a 34px background
        // starts at y - 28 + (35 - 34) / 2 = y - 27.5.
        float rightMinute = fm.descent - fm.ascent;
        //将背景图形处于中间位置
        float rectTop = y + (rightMinute - mBgHeight) / 2 + fm.ascent;

        // A colour of 0 at either end turns the gradient off; once set, the shader stays on
        // mBgPaint and replaces the solid colour.
        if (mBgStartColor != 0 && mBgEndColor != 0) {
            LinearGradient linearGradient = new LinearGradient(x, rectTop, x + mBgWidth, rectTop,
                    mBgStartColor, mBgEndColor,
                    Shader.TileMode.CLAMP);
            mBgPaint.setShader(linearGradient);
        }
        drawRect(canvas, x, rectTop);
        //将标签文字居中
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // The baseline sits at rectTop plus half the spare height minus top, which is negative, so
        // the text box is centred in the background. Centre alignment puts x + mBgWidth / 2 at the
        // middle of the text.
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        canvas.drawText(mText, x + mBgWidth / 2, rectTop + (mBgHeight - textHeight)/2 - fontMetrics.top, mTextPaint);
    }

    /**
     * Draws a rounded rect of mBgWidth × mBgHeight with radius mRadius from the given top-left
     * corner; subclasses can override it.
     */
    protected void drawRect(@NonNull Canvas canvas, float x, float rectTop) {
        RectF rectF = new RectF(x, rectTop, x + mBgWidth, rectTop + mBgHeight);
        canvas.drawRoundRect(rectF, mRadius, mRadius, mBgPaint);
    }

    public void setBgStartColor(int mBgStartColor) {
        this.mBgStartColor = mBgStartColor;
    }

    public void setBgEndColor(int mBgEndColor) {
        this.mBgEndColor = mBgEndColor;
    }
}
