/*
 * Writes plain text to the system clipboard service and reads it back.
 */
package com.lorlanex.android.platform.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClipboardUtils {

    public static void setData(@NonNull Context context, @NonNull CharSequence data) {
        ClipboardManager clipManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "hqdata" only describes the clip; the copied content is data.
        ClipData clipData = ClipData.newPlainText("hqdata", data);
        clipManager.setPrimaryClip(clipData);
    }

    @Nullable
    @CheckResult
    public static CharSequence getStringData(@NonNull Context context) {
        ClipboardManager clipManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipManager.getPrimaryClip();
        if (clipData == null) {
            return null;
        }
        // Only the first item is read, and getText returns null when that item holds a URI or an
        // intent instead of text.
        ClipData.Item item = clipData.getItemAt(0);
        if (item == null) {
            return null;
        }
        return item.getText();
    }
}
