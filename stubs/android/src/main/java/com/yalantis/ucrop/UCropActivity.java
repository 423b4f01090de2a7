// Stand-in for the image-crop library, written for this project: only what the project's code uses.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops without asking: the largest centred part of the image with the asked aspect ratio, scaled
 * down to the largest size, written as JPEG to the output URI; then it finishes.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap src;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                src = BitmapFactory.decodeStream(in);
            }
            if (src == null) {
                throw new IllegalArgumentException("not an image: " + input);
            }
            float ratioX = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, src.getWidth());
            float ratioY = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, src.getHeight());
            int w = src.getWidth();
            int h = Math.round(w * ratioY / ratioX);
            if (h > src.getHeight()) {
                h = src.getHeight();
                w = Math.round(h * ratioX / ratioY);
            }
            Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
            int maxX = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_X, w);
            int maxY = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, h);
            float scale = Math.min(1f, Math.min(maxX / (float) w, maxY / (float) h));
            if (scale < 1f) {
                crop = Bitmap.createScaledBitmap(crop, Math.round(w * scale), Math.round(h * scale), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, getIntent());
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, getIntent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
