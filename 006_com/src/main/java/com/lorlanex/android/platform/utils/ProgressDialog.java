/*
 * Centred loading dialog built on the hq_progress_dialog theme. Its layout is inflated through
 * view binding in onCreate, and an optional message given at construction is written into that
 * layout there. setMessage changes the text afterwards.
 */
package com.lorlanex.android.platform.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widget.databinding.PlatformLoadingDialogProgressBarBinding;

public class ProgressDialog extends Dialog {
    private String message;
    private PlatformLoadingDialogProgressBarBinding binding;



    public ProgressDialog(@NonNull Context context, String str) {
        super(context, R.style.hq_progress_dialog);
        this.message = str;
    }

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.hq_progress_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned only here, so setMessage needs the dialog to have been created
        // (shown) first.
        binding = PlatformLoadingDialogProgressBarBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
       // A null or empty message keeps the text the layout already defines.
       if (!TextUtils.isEmpty(message)){
           binding.tvMessage.setText(message);
       }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER; //弹框居中显示
        getWindow().setAttributes(params);
    }

    public void setMessage(String str){
        binding.tvMessage.setText(str);
    }

}
