// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.listvideo;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.vov.vitamio.widget.IVideoTipsBehavior;

/** The list video's loading tip (with download speed). */
public class ListVideoTipsView extends RelativeLayout implements IVideoTipsBehavior {
    private final TextView mLoading;

    public ListVideoTipsView(Context context) {
        super(context);
        mLoading = new TextView(context);
        mLoading.setVisibility(GONE);
        addView(mLoading);
    }

    @Override public void showLoadingView() { mLoading.setVisibility(VISIBLE); }
    @Override public void hideLoadingView() { mLoading.setVisibility(GONE); }
    public boolean isLoadingShowing() { return mLoading.getVisibility() == VISIBLE; }
    @Override public void hideNoNetView() { }
    @Override public void setNetSpeedLoading(String speed) { mLoading.setText(speed); }
}
