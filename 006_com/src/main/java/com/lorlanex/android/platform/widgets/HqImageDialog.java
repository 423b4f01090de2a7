/*
 * Shows a dialog with one image that closes when the image or a close button is tapped, and then
 * reports an image tap to an optional listener. The setters and the Builder only store values in
 * fields, and onCreate reads them once, so all settings must be made before the dialog is first
 * shown. onCreate picks one of two image views by the bottom-close flag. It resizes that view only
 * when both sizes are positive, then loads the image from a bitmap, a resource id or a URI, in
 * that order of preference. The Builder gathers values in a params object, copies them onto a new
 * dialog and makes it non-cancelable.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lorlanex.android.platform.widget.R;

/**
 * 带有图片并允许有一个点击事件的对话框
 */
public class HqImageDialog extends Dialog {

    /**
     * Image view for the default layout. It is replaced by mImageView2 when the close button sits
     * at the bottom.
     */
    private ImageView mImageView;
    private ImageView mImageView2;
    private ImageView mCloseView;
    private ImageView mCloseViewBottom;
    private ViewGroup mConstraintLayoutCenter;
    private int mWidth;
    private int mHeight;
    private ImageSource mImageSource;
    private OnImageClickListener mOnImageClickListener;
    /**
     * Read only in onCreate, so changing it after the dialog has been created does not move the
     * close button.
     */
    private boolean mIsCloseBottom;

    public HqImageDialog(@NonNull Context context) {
        super(context, R.style.Platform_HqDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platform_dialog_hq_image);
        mImageView = findViewById(R.id.image);
        mImageView2 = findViewById(R.id.image2);
        mCloseView = findViewById(R.id.iv_close);
        mCloseViewBottom = findViewById(R.id.iv_bottom_close);
        mConstraintLayoutCenter = findViewById(R.id.constaint_layout_center);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mCloseViewBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView view;
        // setCloseBottomLayout hides the top close button and the default image view and shows the
        // bottom set. The click listener and image below are then bound to mImageView2 so that
        // they act on the visible view.
        if(mIsCloseBottom) {
            setCloseBottomLayout();
            view = mImageView2;
        } else {
            view = mImageView;
        }

        // Both sizes must be positive. An unset size stays 0, so with width 600 and height 0 the
        // layout's own size is kept.
        if (mWidth > 0 && mHeight > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = mHeight;
            layoutParams.width = mWidth;
            view.setLayoutParams(layoutParams);
        }
        // A bitmap wins over a resource id, which wins over a URI. A resource id of 0 or less
        // counts as absent. Only the URI case goes through Glide, which loads the image
        // asynchronously into the view.
        if (mImageSource != null) {
            if (mImageSource.getBitmap() != null) {
                view.setImageBitmap(mImageSource.getBitmap());
            } else if (mImageSource.getResource() > 0) {
                view.setImageResource(mImageSource.getResource());
            } else if (mImageSource.getUri() != null) {
                Glide.with(getContext()).load(mImageSource.getUri()).into(view);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener receives a
                // dialog that is already closing.
                dismiss();
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClicked(HqImageDialog.this);
                }
            }
        });
    }


    /**
     * 设置图片宽度
     *
     * @param width 图片宽度
     */
    public void setImageWidth(int width) {
        mWidth = width;
    }

    /**
     * 设置图片高度
     *
     * @param height 图片高度
     */
    public void setImageHeight(int height) {
        mHeight = height;
    }

    /**
     * 设置图片源
     *
     * @param imageSource 图片源
     */
    public void setImageSource(ImageSource imageSource) {
        this.mImageSource = imageSource;
    }

    /**
     * 点击图片监听
     *
     * @param onImageClickListener 监听器
     */
    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.mOnImageClickListener = onImageClickListener;
    }

    /**
     * 构造器
     */
    public static class Builder {
        /**
         * Collects values until create() copies them onto a fresh dialog.
         */
        private HqImageDialogParams P;

        public Builder(Context context) {
            P = new HqImageDialogParams(context);
        }

        /**
         * 设置图片宽度
         *
         * @param width 图片宽度
         */
        public Builder setImageWidth(int width) {
            P.mWidth = width;
            return this;
        }

        /**
         * 设置图片高度
         *
         * @param height 图片高度
         */
        public Builder setImageHeight(int height) {
            P.mHeight = height;
            return this;
        }

        /**
         * 设置图片源
         *
         * @param imageSource          图片源
         * @param onImageClickListener 点击监听
         */
        public Builder setImageSource(ImageSource imageSource, OnImageClickListener onImageClickListener) {
            // Source and listener are set together. A null listener means a tap on the image only
            // dismisses the dialog.
            P.mImageSource = imageSource;
            P.mOnImageClickListener = onImageClickListener;
            return this;
        }

        public HqImageDialog create() {
            return create(false);
        }

        public HqImageDialog create(boolean isUseCloseBottom) {
            HqImageDialog dialog = new HqImageDialog(P.mContext);
            // Only stores the flag. It takes effect when onCreate runs at the first show.
            if(isUseCloseBottom) {
                dialog.setCloseBottom(true);
            }
            P.apply(dialog);
            // With both flags off, back presses and outside touches do not close the dialog. Only
            // the close buttons or an image tap do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Always uses the top close button, because it goes through create() without the flag.
         */
        public HqImageDialog show() {
            HqImageDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * 参数
     */
    private static class HqImageDialogParams {
        public final Context mContext;
        int mWidth;
        int mHeight;
        ImageSource mImageSource;
        OnImageClickListener mOnImageClickListener;

        HqImageDialogParams(Context context) {
            mContext = context;
        }

        /**
         * Copies all four values even when they were never set. Zero sizes then leave the view's
         * layout size as it is.
         */
        public void apply(HqImageDialog dialog) {
            dialog.setImageWidth(mWidth);
            dialog.setImageHeight(mHeight);
            dialog.setImageSource(mImageSource);
            dialog.setOnImageClickListener(mOnImageClickListener);
        }
    }

    // 点击监听
    public interface OnImageClickListener {
        /**
         * Called after the dialog has been dismissed by an image tap.
         */
        void onImageClicked(HqImageDialog dialog);
    }

    public void setCloseBottom(boolean isCloseBottom) {
        this.mIsCloseBottom = isCloseBottom;
    }

    /**
     * 关闭按钮移至底部调整
     */
    private void setCloseBottomLayout() {
        // Swaps the default close button and image for the centre container, the bottom close
        // button and the second image view.
        mCloseView.setVisibility(View.GONE);
        mImageView.setVisibility(View.GONE);
        mConstraintLayoutCenter.setVisibility(View.VISIBLE);
        mCloseViewBottom.setVisibility(View.VISIBLE);
        mImageView2.setVisibility(View.VISIBLE);
    }
}
