/*
 * A bottom dialog offering camera, gallery or cancel. The camera and gallery rows call the
 * matching EventListener method, if one is set, and then dismiss, while cancel only dismisses. The
 * listener is read at click time, so it may be set before or after show().
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;

public class PhotoBottomListDialog extends BaseBottomDialog {
    private TextView mCameraView;
    private TextView mFromGallery;
    private TextView mCancelBtn;

    public PhotoBottomListDialog(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platform_photo_bottom_list_dialog);

        mCameraView = findViewById(R.id.text_camera);
        mCameraView.setOnClickListener(v -> {
            if (mEventListener != null) {
                mEventListener.onTaskCamera();
            }
            dismiss();
        });

        mFromGallery = findViewById(R.id.text_from_gallery);
        mFromGallery.setOnClickListener(v -> {
            if (mEventListener != null) {
                mEventListener.onTaskFromGallery();
            }
            dismiss();
        });

        mCancelBtn = findViewById(R.id.text_cancel);
        mCancelBtn.setOnClickListener(v -> {
            dismiss();
        });

        // Makes the window full width, with its height fitting the content, once the content view
        // is attached.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private EventListener mEventListener;

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public interface EventListener {
        void onTaskCamera();
        void onTaskFromGallery();
    }
}
