/*
 * Abstract grid adapter over String items whose picture cells are square. Each cell is sized so
 * that the given number of columns, with gaps between them and a common margin on both sides,
 * fills the screen width. The cell edge is computed once in the constructor, and
 * onCreateViewHolder forces it onto every picture cell inflated from the subclass layout. Binding,
 * counts and view types are left to subclasses, together with the stored photo click listener.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

/**
 * 网格图库适配器
 */
public abstract class BaseGridPhotoAdapter extends AbstractBaseRecycleViewAdapter<String> {

    protected final int ITEM_TYPE_PICTURE = 1;
    protected final int ITEM_TYPE_DELETE = 2;

    //列数
    protected int columnNumber;

    //Item 间距
    protected int spacingPixels;

    //宽高
    protected int imageSize;

    //最大图片数量
    protected int maxImageCount;


    public BaseGridPhotoAdapter(Context context, int columnNumber, int spacingPixels, int maxImageCount) {
        super(context);
        this.spacingPixels = spacingPixels;
        this.columnNumber = columnNumber;
        this.maxImageCount = maxImageCount;
        // Example: width 1080, margin 30, spacing 10 and 3 columns give (1080 - 60 - 20) / 3 =
        // 333, because integer division drops the remainder. A columnNumber of 0 throws
        // ArithmeticException.
        this.imageSize = (DisplayUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size) * 2 - spacingPixels * (columnNumber - 1)) / columnNumber;
    }

    /**
     * Only stores the value; nothing is refreshed here.
     */
    public void setMaxImageCount(int maxCount) {
        this.maxImageCount = maxCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_PICTURE:
                View view = LayoutInflater.from(mContext).inflate(getPictureItemLayout(), parent, false);
                // Fixed square params replace whatever size the item layout declares.
                view.setLayoutParams(new RecyclerView.LayoutParams(imageSize, imageSize));
                return new PictureViewHolder(view);
        }
        return null;
    }

    protected abstract int getPictureItemLayout();

    protected class PictureViewHolder extends RecyclerView.ViewHolder {

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected PictureEventListener mPictureEventListener;

    public void setPictureEventListener(PictureEventListener pictureEventlistener) {
        mPictureEventListener = pictureEventlistener;
    }

    public interface PictureEventListener {
        void onPhotoClick(int position);
    }

}
