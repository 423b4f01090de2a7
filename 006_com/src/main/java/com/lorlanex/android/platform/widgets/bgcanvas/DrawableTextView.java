/*
 * Text view that reads compound drawables for all four sides from custom attributes and gives them
 * an explicit size rather than their intrinsic size. The styled width, height and an optional
 * vertical offset are read once in init and kept in fields. The setDrawable methods reuse those
 * fields when a single drawable is swapped in later.
 */
package com.lorlanex.android.platform.widgets.bgcanvas;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorlanex.android.platform.widget.R;

public class DrawableTextView extends AppCompatTextView {

  /**
   * mBottom is the vertical offset for side drawables, computed once from the text paint;
   * mDrawableWidth and mDrawableHeight default to 0 when not styled.
   */
  private int mBottom, mDrawableWidth, mDrawableHeight;

  public DrawableTextView(Context context) {
    super(context);
    init(context, null);
  }

  public DrawableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public void init(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);

    Drawable drawableLeft = a.getDrawable(R.styleable.DrawableTextView_drawableLeft);
    Drawable drawableTop = a.getDrawable(R.styleable.DrawableTextView_drawableTop);
    Drawable drawableRight = a.getDrawable(R.styleable.DrawableTextView_drawableRight);
    Drawable drawableBottom = a.getDrawable(R.styleable.DrawableTextView_drawableBottom);

    mDrawableWidth = a.getDimensionPixelOffset(R.styleable.DrawableTextView_drawableWidth, 0);
    mDrawableHeight = a.getDimensionPixelOffset(R.styleable.DrawableTextView_drawableHeight, 0);
    boolean alignBottom = a.getBoolean(R.styleable.DrawableTextView_alignBottom, false);
    int bottom = 0;
    if (alignBottom) {
      TextPaint textPaint = getPaint();
      // Example: ascent -28 and descent 7 give |-21| = 21, and the shift halves it to 10, so left
      // and right drawables move down 10 px. The paint's text size at construction is used, so
      // later text size changes don't update the offset.
      bottom = (int) Math.abs(textPaint.descent() + textPaint.ascent());
      bottom = bottom >> 1;
    }
    mBottom = bottom;

    // setCompoundDrawables keeps these bounds as given, so without width and height attributes the
    // drawables get zero size.
    if (drawableLeft != null)
      drawableLeft.setBounds(0, bottom, mDrawableWidth, mDrawableHeight + bottom);
    if (drawableTop != null) drawableTop.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
    if (drawableRight != null)
      drawableRight.setBounds(0, bottom, mDrawableWidth, mDrawableHeight + bottom);
    if (drawableBottom != null) drawableBottom.setBounds(0, 0, mDrawableWidth, mDrawableHeight);

    // The guard avoids clearing compound drawables already set by the superclass when none of
    // these attributes is present.
    if (drawableLeft != null
        || drawableTop != null
        || drawableRight != null
        || drawableBottom != null) {
      setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }
    // Recycled only after every attribute has been read; the array can't be used after this.
    a.recycle();
  }

  public void setDrawableRight(Drawable drawable) {
    if (drawable != null) {
      drawable.setBounds(0, mBottom, mDrawableWidth, mDrawableHeight + mBottom);
    }
    // Passing null for the other three sides removes any drawable previously shown there.
    setCompoundDrawables(null, null, drawable, null);
  }

  public void setDrawableRight(Drawable drawable, int w, int h) {
    if (drawable != null) {
      // The explicit size overrides the styled one but still keeps the mBottom shift.
      drawable.setBounds(0, mBottom, w, h + mBottom);
    }
    setCompoundDrawables(null, null, drawable, null);
  }

  public void setDrawableTop(Drawable drawable) {
    if (drawable != null) {
      drawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
    }
    setCompoundDrawables(null, drawable, null, null);
  }

  public void setDrawableTop(Drawable drawable, int w, int h) {
    if (drawable != null) {
      drawable.setBounds(0, 0, w, h);
    }
    setCompoundDrawables(null, drawable, null, null);
  }

  public void setDrawableLeft(Drawable drawable) {
    if (drawable != null) {
      // Bounds start at 0 rather than mBottom, so the alignBottom offset from init is not applied
      // here.
      drawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
    }
    setCompoundDrawables(drawable, null, null, null);
  }

  public void setDrawableLeft(Drawable drawable, int w, int h) {
    if (drawable != null) {
      drawable.setBounds(0, 0, w, h);
    }
    setCompoundDrawables(drawable, null, null, null);
  }

  public void setDrawableBottom(Drawable drawable) {
    if (drawable != null) {
      drawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
    }
    setCompoundDrawables(null, null, null, drawable);
  }
}
