/*
 * Paints a rounded-rectangle background, an optional border and an optional gradient strip for a
 * host View. The corner, color and gradient settings are read from the CanvasClip attributes in
 * init and can be changed later through the setters. The host must call init first, then
 * onSizeChanged to fix the size, radii and rectangles. On each frame, onDrawBefore opens an
 * offscreen layer when the xfermode option is on, and onDrawAfter paints the background, cuts the
 * corners out of that layer, restores it and strokes the border; onDrawForeground paints the
 * gradient strip. One Paint and one Path are reset and reused across these drawing steps.
 */
package com.lorlanex.android.platform.widgets.bgcanvas.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.lorlanex.android.platform.widget.R;

public class CanvasHelper {

  /**
   * Fully transparent, and also the "unset" marker for gradient colors, so isNeedDrawGradientFg
   * treats a transparent start and end as no foreground.
   */
  private int defColor = Color.parseColor("#00000000");
  private Paint mPaint;
  private RectF mRectF;
  private int mWidth;
  private int mHeight;
  private Path mPath = new Path();
  private Context mContext;
  private View mView;
  private int mFillColor;
  private int mTopLeft;
  private int mBottomLeft;
  private int mTopRight;
  private int mBottomRight;
  private Xfermode mXfermode;
  private boolean mIsUseXfermode;
  /**
   * Background corner radii as (x, y) pairs in the order Path.addRoundRect reads them: top-left,
   * top-right, bottom-right, bottom-left.
   */
  private float[] mRadii;
  /**
   * Same corner order as mRadii, but without the border allowance, for the stroke path.
   */
  private float[] mStrokeRadii;
  private RectF mStrokeRectF;
  private int mBorderColor;
  private float mBorderWidth;
  private int mCornerEdge;
  /**
   * Allocated only on API 23+, the only branch of onDraw that uses it.
   */
  private Path mTempPath;
  private boolean mIsClipPath;
  private int mBgGradientSColor;
  private int mBgGradientEColor;
  private float mBgGradientRange;
  private int mBgGradientAlign;
  private int mFgGradientSColor;
  private int mFgGradientEColor;
  private float mFgGradientRange;
  private int mFgGradientAlign;
  private int mBgPic;
  /**
   * Selects the background: 1 vertical gradient, 3 horizontal gradient, 2 tiled picture, anything
   * else the solid mFillColor.
   */
  private int mBgType;
  /**
   * Must run before any other method, because it allocates mRadii, mPaint and mRectF, which the
   * setters and draw calls use. If the styled attributes come back null, those objects still exist
   * but every setting keeps its zero default.
   */
  public void init(Context context, AttributeSet attrs, int defStyleAttr, View view) {
    this.mContext = context;
    this.mView = view;
    mRadii = new float[8];
    mPaint = new Paint();
    mRectF = new RectF();
    mPath = new Path();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      mTempPath = new Path();
    }
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CanvasClip);
    if (typedArray == null) {
      return;
    }
    mFillColor = typedArray.getColor(R.styleable.CanvasClip_fillColorBg, defColor);
    mBorderColor = typedArray.getColor(R.styleable.CanvasClip_borderColor, defColor);
    mBorderWidth = typedArray.getDimensionPixelSize(R.styleable.CanvasClip_borderWidth, 0);
    mTopLeft = typedArray.getDimensionPixelSize(R.styleable.CanvasClip_topLeft, 0);
    mBottomLeft = typedArray.getDimensionPixelSize(R.styleable.CanvasClip_bottomLeft, 0);
    mTopRight = typedArray.getDimensionPixelSize(R.styleable.CanvasClip_topRight, 0);
    mBottomRight = typedArray.getDimensionPixelSize(R.styleable.CanvasClip_bottomRight, 0);
    mCornerEdge = typedArray.getDimensionPixelSize(R.styleable.CanvasClip_cornerEdge, 0);
    mBgType = typedArray.getInteger(R.styleable.CanvasClip_bgType, 0);
    mBgGradientSColor = typedArray.getColor(R.styleable.CanvasClip_bgGradientSColor, defColor);
    mBgGradientEColor = typedArray.getColor(R.styleable.CanvasClip_bgGradientEColor, defColor);
    mBgGradientRange = typedArray.getDimension(R.styleable.CanvasClip_bgGradientRange, 0);
    mBgGradientAlign = typedArray.getInteger(R.styleable.CanvasClip_bgGradientAlign, 1);
    mFgGradientSColor = typedArray.getColor(R.styleable.CanvasClip_fgGradientSColor, defColor);
    mFgGradientEColor = typedArray.getColor(R.styleable.CanvasClip_fgGradientEColor, defColor);
    mFgGradientRange = typedArray.getDimension(R.styleable.CanvasClip_fgGradientRange, 0);
    mFgGradientAlign = typedArray.getInteger(R.styleable.CanvasClip_fgGradientAlign, 1);
    mIsClipPath = typedArray.getBoolean(R.styleable.CanvasClip_isClipPath, false);
    mIsUseXfermode = typedArray.getBoolean(R.styleable.CanvasClip_isUseXfermode, false);
    mBgPic = typedArray.getResourceId(R.styleable.CanvasClip_bgPic, 0);
    // A nonzero uniform cornerEdge overrides the four per-corner attributes.
    if (mCornerEdge != 0) {
      mTopLeft = mCornerEdge;
      mBottomLeft = mCornerEdge;
      mTopRight = mCornerEdge;
      mBottomRight = mCornerEdge;
    }
    // On API 23+, DST_OUT erases wherever the mask is drawn, so onDraw draws the area outside the
    // rounded path. Older levels use DST_IN with the rounded path itself, keeping only what lies
    // inside it.
    if (mIsUseXfermode) {
      mXfermode =
          new PorterDuffXfermode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PorterDuff.Mode.DST_OUT
              : PorterDuff.Mode.DST_IN);
    }
    // Stroke geometry is pre-built only for a positive border; setBorderWidth and setStrokeRadii
    // create it lazily otherwise.
    if (mBorderWidth > 0) {
      mStrokeRadii = new float[8];
      mStrokeRectF = new RectF();
    }
    typedArray.recycle();
  }

  /**
   * Requests a redraw; the public setters only store values, so a caller invokes this to show a
   * change.
   */
  public void init() {
    mView.invalidate();
  }

  public boolean isUseXfermode() {
    return mIsUseXfermode;
  }

  /**
   * Builds a MIRROR-tiled linear gradient whose direction comes from mBgType for both the
   * background and foreground callers: 3 runs left to right, 1 top to bottom. Any other type
   * leaves the shader null, so the paint draws plain. The isBg flag does not affect the result.
   */
  private void setLinearGradientPaint(boolean isBg, int sColor, int eColor, float range, int align) {
    resetPaint(true);
    LinearGradient linearGradient = null;
    if (mBgType == 3) {
      // A range of zero or less spans the whole width.
      if (range <= 0) {
        range = mWidth;
      }
      switch (align) {
        case 1:
        case 3:
          linearGradient = new LinearGradient(0, 0, mWidth, 0, sColor, eColor, Shader.TileMode.MIRROR);
          break;
        case 0:
          linearGradient = new LinearGradient(0, 0, range, 0, sColor, eColor, Shader.TileMode.MIRROR);
          break;
        // Anchors the gradient at the right edge: width 200 with range 50 runs from x 150 to 200
        // and mirrors to the left of 150.
        case 2:
          linearGradient =
              new LinearGradient(mWidth - range, 0, mWidth, 0, sColor, eColor, Shader.TileMode.MIRROR);
          break;
      }
    } else if (mBgType == 1) {
      // Vertical counterpart: align 1 anchors at the top, 3 at the bottom, and 0 and 2 span the
      // full height.
      if (range <= 0) {
        range = mHeight;
      }
      switch (align) {
        case 1:
          linearGradient = new LinearGradient(0, 0, 0, range, sColor, eColor, Shader.TileMode.MIRROR);
          break;
        case 0:
        case 2:
          linearGradient = new LinearGradient(0, 0, 0, mHeight, sColor, eColor, Shader.TileMode.MIRROR);
          break;
        case 3:
          linearGradient =
              new LinearGradient(0, mHeight - range, 0, mHeight, sColor, eColor, Shader.TileMode.MIRROR);
          break;
      }
    }
    if (mPaint != null) {
      mPaint.setShader(linearGradient);
    }
  }

  /**
   * Clears the shader, xfermode, color and stroke width left by the previous step before each new
   * configuration.
   */
  private void resetPaint(final boolean isfill) {
    if (mPaint == null) {
      mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    } else {
      mPaint.reset();
      mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }
    mPaint.setAntiAlias(true);
    mPaint.setStyle(isfill ? Paint.Style.FILL : Paint.Style.STROKE);
  }

  /**
   * 加载背景图片
   */
  private void setPicPaint() {
    // Decodes the drawable on every call, which is every onDraw for this type, and tiles it in
    // both directions.
    if (mBgType == 2 && mBgPic != 0) {
      resetPaint(true);
      Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), mBgPic);
      if (bitmap != null) {
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mPaint.setShader(bitmapShader);
      }
    }
  }

  private void setBorderPaint() {
    // Zero means no border; onDraw also calls this only for a positive width.
    if (mBorderWidth == 0) {
      return;
    }
    resetPaint(false);
    mPaint.setStrokeWidth(mBorderWidth);
    mPaint.setColor(mBorderColor);
  }

  private void setRadius() {
    //圆角半径不超过控件宽高的一半
    if (mWidth != 0 && mHeight != 0) {
      // Integer halves bound each radius: 100x41 gives maxR = min(50, 20) = 20, so a corner of 30
      // or a negative corner becomes 20. Skipped until onSizeChanged has supplied a nonzero size.
      int maxR = Math.min(mWidth / 2, mHeight / 2);
      if (mTopLeft < 0 || mTopLeft > maxR) {
        mTopLeft = maxR;
      }
      if (mTopRight < 0 || mTopRight > maxR) {
        mTopRight = maxR;
      }
      if (mBottomLeft < 0 || mBottomLeft > maxR) {
        mBottomLeft = maxR;
      }
      if (mBottomRight < 0 || mBottomRight > maxR) {
        mBottomRight = maxR;
      }
    }
    setRadii();
    setStrokeRadii();
  }

  private void setStrokeRadii() {
    if (mStrokeRadii == null) {
      mStrokeRadii = new float[8];
    }
    mStrokeRadii[0] = mStrokeRadii[1] = mTopLeft;
    mStrokeRadii[2] = mStrokeRadii[3] = mTopRight;
    mStrokeRadii[4] = mStrokeRadii[5] = mBottomRight;
    mStrokeRadii[6] = mStrokeRadii[7] = mBottomLeft;
  }

  /**
   * 创建背景圆角矩阵（圆角半径加上边框宽度的2/3）
   */
  private void setRadii() {
    // Each background radius grows by two thirds of the border width in float arithmetic, e.g.
    // corner 10 with border 6 gives 14.
    mRadii[0] = mRadii[1] = mTopLeft + mBorderWidth * 2 / 3;
    mRadii[2] = mRadii[3] = mTopRight + mBorderWidth * 2 / 3;
    mRadii[4] = mRadii[5] = mBottomRight + mBorderWidth * 2 / 3;
    mRadii[6] = mRadii[7] = mBottomLeft + mBorderWidth * 2 / 3;
  }

  /**
   * Must run before the first onDraw, because it bounds the radii to the new size and sizes both
   * rectangles.
   */
  public void onSizeChanged(int width, int height, int oldw, int oldh) {
    //获取控件的宽高
    this.mWidth = width;
    this.mHeight = height;
    setRadius();
    setRectF();
    if (mBorderWidth > 0 && mStrokeRectF != null) {
      // Insets by half the stroke so a stroke centred on the rect stays inside the view, e.g.
      // border 4 on 100x50 gives (2, 2, 98, 48).
      mStrokeRectF.set(mBorderWidth / 2, mBorderWidth / 2, width - mBorderWidth / 2,
          height - mBorderWidth / 2);
    }
  }

  private void setRectF() {
    if (mRectF != null) {
      // With the xfermode mask, the layer and background cover the whole view; otherwise the fill
      // is inset like the border rect.
      if (mIsUseXfermode) {
        mRectF.set(0, 0, mWidth, mHeight);
      } else {
        mRectF.set(mBorderWidth / 2, mBorderWidth / 2, mWidth - mBorderWidth / 2,
            mHeight - mBorderWidth / 2);
      }
    }
  }

  /**
   * 使用 Xfermode 时，在新的图层上绘制
   *
   * @param canvas
   */
  public void onSaveLayer(Canvas canvas) {
    // Opens a layer the size of mRectF that canvas.restore in onDraw closes, so both must run in
    // the same frame when xfermode is on.
    if (mIsUseXfermode) {
      canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);
    }
  }

  public void onDraw(Canvas canvas) {
    //设置圆角路径
    mPath.reset();
    // Built first because the background, the xfermode mask and, on API 23+, the mask's difference
    // all use this rounded path.
    mPath.addRoundRect(mRectF, mRadii, Path.Direction.CCW);
    //画背景
    if (mBgType == 1 || mBgType == 3) {
      setLinearGradientPaint(true, mBgGradientSColor, mBgGradientEColor, mBgGradientRange, mBgGradientAlign);
      canvas.drawPath(mPath, mPaint);
    } else if (mBgType == 2) {
      setPicPaint();
      canvas.drawPath(mPath, mPaint);
    } else {
      resetPaint(true);
      mPaint.setColor(mFillColor);
      canvas.drawPath(mPath, mPaint);
    }
    // Masks everything drawn into the saved layer so far; restore then composites the layer onto
    // the view with its corners cut.
    if (mIsUseXfermode) {
      setXfermodePaint();

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        mTempPath.reset();
        mTempPath.addRect(mRectF, Path.Direction.CCW);
        // Rect minus rounded path leaves just the four corner areas, which DST_OUT erases.
        mTempPath.op(mPath, Path.Op.DIFFERENCE);
        canvas.drawPath(mTempPath, mPaint);
      } else {
        canvas.drawPath(mPath, mPaint);
      }
      // 清除画笔效果
      mPaint.setXfermode(null);
      // 恢复画布
      canvas.restore();
    }
    // Drawn after restore, so the layer mask does not cut the border; mPath is reused with the
    // stroke rect and the unpadded radii.
    if (mBorderWidth > 0) {
      setBorderPaint();
      mPath.reset();
      mPath.addRoundRect(mStrokeRectF, mStrokeRadii, Path.Direction.CCW);
      canvas.drawPath(mPath, mPaint);
    }
  }

  private void setXfermodePaint() {
    resetPaint(true);
    mPaint.setXfermode(mXfermode);
  }

	/**************************************************************************************************
	 *
	 * 						       	publicSet
	 *	可在外部动态修改样式
	 ***************************************************************************************************
	 */

  //设置背景填充色
  public void setFillColor(int mFillColor) {
    // Stored only; the new color shows at the next onDraw.
    this.mFillColor = mFillColor;
  }

  //设置圆角半径
  public void setCornerEdge(int CornerEdge) {
    this.mCornerEdge = CornerEdge;
    this.mTopLeft = CornerEdge;
    this.mBottomLeft = CornerEdge;
    this.mTopRight = CornerEdge;
    this.mBottomRight = CornerEdge;
    // Bounds the radii against the current size; before onSizeChanged the raw values are kept.
    setRadius();
  }

  //设置圆角半径
  public void setCornerEdge(int mTopLeft, int mBottomLeft, int mTopRight, int mBottomRight) {
    this.mTopLeft = mTopLeft;
    this.mBottomLeft = mBottomLeft;
    this.mTopRight = mTopRight;
    this.mBottomRight = mBottomRight;
    setRadius();
  }

  //设置边框颜色
  public void setBorderColor(int borderColor) {
    this.mBorderColor = borderColor;
  }

  //设置边框宽度
  public void setBorderWidth(int borderWidth) {
    this.mBorderWidth = borderWidth;
    // A negative width is stored but nothing is rebuilt; onDraw skips the border for anything not
    // above zero.
    if (mBorderWidth < 0) {
      return;
    }
    if (mStrokeRectF == null) {
      mStrokeRectF = new RectF();
    }
    setStrokeRadii();
    setRadii();
    // Refreshes the background rect and radii, since both depend on the border width. Before
    // onSizeChanged, mWidth and mHeight are zero, so the stroke rect is rebuilt again on the next
    // resize.
    setRectF();
    if (mStrokeRectF != null) {
      mStrokeRectF.set(mBorderWidth / 2, mBorderWidth / 2, mWidth - mBorderWidth / 2,
          mHeight - mBorderWidth / 2);
    }
  }

  public void setBgGradientSColor(int mGradientSColor) {
    this.mBgGradientSColor = mGradientSColor;
  }

  public void setBgType(int mBgType) {
    this.mBgType = mBgType;
  }

  public void setBgGradientEColor(int mGradientEColor) {
    this.mBgGradientEColor = mGradientEColor;
  }

  public void setBgGradientRange(float mBgGradientRange) {
    this.mBgGradientRange = mBgGradientRange;
  }

  public void setBgGradientAlign(int mBgGradientAlign) {
    this.mBgGradientAlign = mBgGradientAlign;
  }

  public void setFgGradientSColor(int mFgGradientSColor) {
    this.mFgGradientSColor = mFgGradientSColor;
  }

  public void setFgGradientEColor(int mFgGradientEColor) {
    this.mFgGradientEColor = mFgGradientEColor;
  }

  public void setFgGradientRange(float mFgGradientRange) {
    this.mFgGradientRange = mFgGradientRange;
  }

  public void setFgGradientAlign(int mFgGradientAlign) {
    this.mFgGradientAlign = mFgGradientAlign;
  }

  public void onDrawBefore(Canvas canvas) {
    onSaveLayer(canvas);
  }
  private boolean isNeedDrawGradientFg() {
    // True when either foreground color was set to something other than fully transparent.
    return mFgGradientSColor != defColor || mFgGradientEColor != defColor;
  }
  private boolean isNeedDrawGradientBg() {
    return mBgGradientSColor != defColor || mBgGradientEColor != defColor;
  }
  public void onDrawAfter(Canvas canvas) {
    onDraw(canvas);
  }
  private float[] mRadii0;
  private RectF fgRectF;
  /**
   * Draws a square-cornered strip, mFgGradientRange thick, filled by the foreground gradient:
   * align 0 left, 1 top, 2 right, 3 bottom. For example, 200x80 with range 30 and align 3 gives
   * (0, 50, 200, 80). Any other align keeps the previous rect, initially the left strip.
   */
  public void onDrawForeground(Canvas canvas) {
    if (isNeedDrawGradientFg()) {
      if (mRadii0 == null) {
        // All-zero radii give the strip square corners.
        mRadii0 = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
      }
      if (fgRectF == null) {
        fgRectF = new RectF(0, 0,
            mFgGradientRange, mHeight);
      }
      setLinearGradientPaint(false, mFgGradientSColor, mFgGradientEColor, mFgGradientRange, mFgGradientAlign);
      switch (mFgGradientAlign) {
        case 0:
          fgRectF.set(0, 0,
              mFgGradientRange, mHeight);
          break;
        case 1:
          fgRectF.set(0, 0,
              mWidth, mFgGradientRange);
          break;
        case 2:
          fgRectF.set(mWidth - mFgGradientRange, 0,
              mWidth, mHeight);
          break;
        case 3:
          fgRectF.set(0, mHeight - mFgGradientRange,
              mWidth, mHeight);
          break;
      }
      if (mPaint != null) {
        mPath.reset();
        mPath.addRoundRect(fgRectF, mRadii0, Path.Direction.CCW);
        canvas.drawPath(mPath, mPaint);
      }
    }
  }
}
