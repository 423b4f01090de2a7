// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small popup with an icon, a title and a 0..100 bar (volume, brightness). */
public class SeekBarWindow extends PopupWindow {
    private final ImageView mIcon;
    private final TextView mTitle;
    private final ProgressBar mBar;

    public SeekBarWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mIcon = new ImageView(context);
        mTitle = new TextView(context);
        mBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBar.setMax(100);
        root.addView(mIcon);
        root.addView(mTitle);
        root.addView(mBar);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setProgress(int progress) {
        mBar.setProgress(progress);
    }

    public int getProgress() {
        return mBar.getProgress();
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }
}
