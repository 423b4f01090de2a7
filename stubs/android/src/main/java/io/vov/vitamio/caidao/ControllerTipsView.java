// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.caidao;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.vov.vitamio.utils.StringUtils;
import io.vov.vitamio.widget.IVideoTipsBehavior;

/** Centre tips over the video: first loading, buffering (with speed), seek adjust, no network, download. */
public class ControllerTipsView extends RelativeLayout implements IVideoTipsBehavior {
    private final TextView mFirstLoading;
    private final TextView mLoading;
    private final TextView mAdjust;
    private final TextView mNoNet;
    private final TextView mDownload;

    public ControllerTipsView(Context context) {
        this(context, null);
    }

    public ControllerTipsView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        mFirstLoading = tip(box, "正在加载...");
        mLoading = tip(box, "");
        mAdjust = tip(box, "");
        mNoNet = tip(box, "当前无网络");
        mDownload = tip(box, "");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(box, lp);
    }

    private static TextView tip(LinearLayout box, String text) {
        TextView tv = new TextView(box.getContext());
        tv.setText(text);
        tv.setVisibility(View.GONE);
        box.addView(tv);
        return tv;
    }

    public void showFirstLoadingView() { mFirstLoading.setVisibility(VISIBLE); }
    public void hideFirstLoadingView() { mFirstLoading.setVisibility(GONE); }
    public boolean isFirstLoadingShowing() { return mFirstLoading.getVisibility() == VISIBLE; }
    public void showAdjustView() { mAdjust.setVisibility(VISIBLE); }
    public void hideAdjustView() { mAdjust.setVisibility(GONE); }
    public boolean isAdjustShowing() { return mAdjust.getVisibility() == VISIBLE; }
    public CharSequence getAdjustText() { return mAdjust.getText(); }
    public void hideDownloadTips() { mDownload.setVisibility(GONE); }
    @Override public void hideNoNetView() { mNoNet.setVisibility(GONE); }
    @Override public void showLoadingView() { mLoading.setVisibility(VISIBLE); }
    @Override public void hideLoadingView() { mLoading.setVisibility(GONE); }
    public boolean isLoadingShowing() { return mLoading.getVisibility() == VISIBLE; }
    @Override public void setNetSpeedLoading(String speed) { mLoading.setText(speed); }

    /** Shows "position / duration" while the user seeks. */
    public void adjustProgress(long position, long duration) {
        mAdjust.setText(StringUtils.generateTime(position) + "/" + StringUtils.generateTime(duration));
    }
}
