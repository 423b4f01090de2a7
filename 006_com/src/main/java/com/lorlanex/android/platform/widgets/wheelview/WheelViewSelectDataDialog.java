/*
 * Shows a bottom-anchored dialog, as wide as the screen, holding a wheel picker over a list with
 * Cancel and Sure buttons. The constructor inflates the layout, wires the buttons, optionally
 * shrinks the container, sizes the window and finally calls initData to give the list to the
 * wheel. mLastSelectIndex is the shared state: setCurrentItem and the Sure button update it, and
 * every time the dialog is shown the wheel scrolls back to it. The listener gets only an index
 * into the list, and only when both a listener and a list are set.
 */
package com.lorlanex.android.platform.widgets.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

import java.util.List;

public class WheelViewSelectDataDialog<T> extends Dialog implements View.OnClickListener {

    WheelView mWheelviewSelectData;
    TextView mTvCancel;
    TextView mTvSure;
    FrameLayout mFlContainer;
    private List<T> mDataList;
    OnSelecteDataListener mOnSelecteDataListener;
    /**
     * Index restored on each show. It starts at 0 and changes only in setCurrentItem or on Sure,
     * so scrolling and then cancelling leaves it as it was.
     */
    private int mLastSelectIndex;

    public WheelViewSelectDataDialog(Context context, List<T> dataList) {
        this(context, dataList, false);
    }

    /**
     * @param isThreeShow 是否是三个item的模式
     */
    public WheelViewSelectDataDialog(Context context, List<T> dataList, boolean isThreeShow) {
        super(context, R.style.school_remind_time_dialog);
        setContentView(R.layout.dialog_wheelview_select_data);

        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        mWheelviewSelectData = (WheelView) findViewById(R.id.wheelview_learn_time);
        mWheelviewSelectData.setTypeface(Typeface.DEFAULT);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);

        // Compact mode fixes the container height at 140dp, creating layout params if the
        // container has none, and passes 5 as the wheel's visible count.
        if (isThreeShow) {
            int defaultHeight = DisplayUtils.dip2px(140);
            ViewGroup.LayoutParams params = mFlContainer.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);
            } else {
                params.height = defaultHeight;
            }

            // 只显示三行
            mWheelviewSelectData.setItemsVisibleCount(5);
            mFlContainer.setLayoutParams(params);
        }

        // The window is pinned to the bottom with its width set to the screen width from
        // DisplayUtils, and it uses a slide-from-bottom animation style.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.getScreenWidth(getContext());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim);

        initData(dataList);
    }

    private void initData(List<T> list) {
        mDataList = list;
        mWheelviewSelectData.setCurrentItem(0);
        mWheelviewSelectData.setDividerType(WheelView.DividerType.FIX_LENGTH);
        mWheelviewSelectData.setAdapter(new ArrayWheelAdapter(mDataList));
        // This listener is empty, so scrolling the wheel never notifies OnSelecteDataListener.
        // Only Sure and setCurrentItem do.
        mWheelviewSelectData.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });

        // Restoring on show puts the wheel back on the last confirmed index after a cancelled
        // scroll moved it elsewhere.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                resumeLastSelected();
            }
        });
    }

    public void setCyclic(boolean cycle){
        if (mWheelviewSelectData != null) {
            mWheelviewSelectData.setCyclic(cycle);
        }
    }

    /**
     * Moves the wheel, records the index for the next show and notifies the listener at once, so
     * setting an initial value also triggers a callback. If the wheel throws, the exception is
     * printed and mLastSelectIndex keeps its old value.
     */
    public void setCurrentItem(int value) {
        try {
            if (mWheelviewSelectData != null) {
                mWheelviewSelectData.setCurrentItem(value);
                mLastSelectIndex = value;
                if (mOnSelecteDataListener != null && mDataList != null) {
                    mOnSelecteDataListener.onSelectDataIndex(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复上次选中的数据
     */
    public void resumeLastSelected() {
        try {
            if (mWheelviewSelectData != null) {
                mWheelviewSelectData.setCurrentItem(mLastSelectIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnSelectDataListener(OnSelecteDataListener listener) {
        mOnSelecteDataListener = listener;
    }

    /**
     * Cancel only dismisses. Sure reads the wheel's current item, stores it and reports it before
     * dismissing. With no listener or no list, Sure just dismisses and the stored index does not
     * change.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (mOnSelecteDataListener != null && mDataList != null) {
                mLastSelectIndex = mWheelviewSelectData.getCurrentItem();
                mOnSelecteDataListener.onSelectDataIndex(mLastSelectIndex);
            }
            dismiss();
        }
    }

    /**
     * Receives a position in the data list, not the item itself.
     */
    public interface OnSelecteDataListener {
        void onSelectDataIndex(int index);
    }
}
