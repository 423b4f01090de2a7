/*
 * Lays out share content at the full screen width with unbounded height, and renders it into a
 * Bitmap for sharing. getShareBitmap copies the drawing cache when one exists. Otherwise it
 * measures, lays out and draws the view off-screen itself, the same way onMeasure sizes it, and
 * calls the setLayoutBackground hook before layout. mOnLoadImageListener is only stored here, for
 * subclasses to use.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.platform.image.OnLoadImageListener;
import com.lorlanex.android.platform.utils.DisplayUtils;

public class ShareImageContentView extends ConstraintLayout {

    /**
     * Set through setOnLoadImageListener; may stay null if no listener is given.
     */
    protected OnLoadImageListener mOnLoadImageListener;

    public ShareImageContentView(Context context) {
        super(context);
    }

    public ShareImageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareImageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: width is forced to exactly the screen width, and height
        // is left unspecified so the content takes its full natural height, even past the screen.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(getContext()), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Empty hook for subclasses; getShareBitmap calls it only on the off-screen path, after
     * measure and before layout.
     */
    protected void setLayoutBackground() {

    }

    /**
     * Returns null if any step throws, for example when the measured height is 0, since
     * Bitmap.createBitmap rejects a zero size.
     */
    public Bitmap getShareBitmap() {
        Bitmap sharedBitmap = null;
        try {
            setDrawingCacheEnabled(true);
            Bitmap bitmap = getDrawingCache();
            // A null cache means the view has no usable drawing, for example it was never laid
            // out, so it is sized and drawn by hand with the same specs as onMeasure.
            if (bitmap == null) {
                int widthSpec = MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(getContext()), MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                measure(widthSpec, heightSpec);
                setLayoutBackground();
                layout(0, 0, DisplayUtils.getScreenWidth(getContext()), getMeasuredHeight());
                sharedBitmap = Bitmap.createBitmap(DisplayUtils.getScreenWidth(getContext()), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(sharedBitmap);//根据初始化好的bmp实例构造Canvas
                draw(canvas);
            } else {
                // Copies the cache so the result stays valid after the cache is disabled just
                // below.
                sharedBitmap = Bitmap.createBitmap(bitmap);
            }
            setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sharedBitmap;
    }

    public void setOnLoadImageListener(OnLoadImageListener onLoadImageListener) {
        mOnLoadImageListener = onLoadImageListener;
    }
}
