/*
 * Shows a bottom-styled dialog holding a vertical RecyclerView of ListItemBean names and a cancel
 * button that dismisses it. setData replaces the adapter's list and redraws it, and the show
 * methods pin the window to the bottom edge before showing. Tapping a row passes that row's item
 * and position to the dialog's own listener, then dismisses the dialog unless
 * setClickItemDiss(false) was called.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.ListItemBean;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 公共的列表选择 dialog
 * </pre>
 */
public class SelectListDialog<T extends ListItemBean> extends Dialog {
    private TextView mCancelBtn;

    private RecyclerView mRecyclerView;

    /**
     * Created once in the constructor; getAdapter returns the same instance the RecyclerView uses.
     */
    private MyAdapter mAdapter;

    private Context mContext;

    public MyAdapter getAdapter() {
        return mAdapter;
    }

    //是否点击后自己关闭
    private boolean mIsClickItemDiss = true;

    public boolean isClickItemDiss() {
        return mIsClickItemDiss;
    }

    public void setClickItemDiss(boolean clickItemDiss) {
        mIsClickItemDiss = clickItemDiss;
    }

    public SelectListDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);

        setContentView(R.layout.platform_dialog_list_select);

        mContext = context;

        mRecyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new MyAdapter(context);
        mRecyclerView.setAdapter(mAdapter);

        mCancelBtn = findViewById(R.id.text_cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Stretches the window across the parent's width with height wrapping the list; the show
        // methods later change the gravity and, in showAtBottomWidthFull, the width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setData(List<T> dataList) {
        mAdapter.setData(dataList);
        // Every row is redrawn after the adapter's list is replaced.
        mAdapter.notifyDataSetChanged();
    }

    public void showAtBottom() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        show();
    }

    public void showAtBottomWidthFull() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Width is set in pixels to the screen width from DisplayUtils, replacing the MATCH_PARENT
        // width set in the constructor.
        wlp.width = DisplayUtils.getScreenWidth(mContext);
        window.setAttributes(wlp);
        show();
    }

    protected View getItemView() {
        // Inflated with no parent, so the row root's layout params from XML are not applied.
        // Subclasses can override this to supply another row layout, and a row is filled only if
        // it has a view with id text_item_name.
        return LayoutInflater.from(mContext).inflate(R.layout.platform_dialog_item_select, null);
    }

    public class MyAdapter<T extends ListItemBean> extends AbstractBaseRecycleViewAdapter<T> {

        public MyAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getItemView();
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

            if (itemViewHolder.text_item_name != null) {
                itemViewHolder.text_item_name.setText(getItem(i).getName());
                // The bound position is stored as a tag keyed by the name view's id and read back
                // on click: the third row gets 2, and a click reports getItem(2) with 2.
                itemViewHolder.itemView.setTag(R.id.text_item_name, i);
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView text_item_name;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);

                this.text_item_name = (TextView) itemView.findViewById(R.id.text_item_name);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is set once per holder, and the position comes from the tag
                        // of the latest bind rather than from the holder.
                        int position = (int) v.getTag(R.id.text_item_name);
                        // The adapter base class has its own mOnItemClickListener, so the dialog's is named
                        // explicitly.
                        if (SelectListDialog.this.mOnItemClickListener != null) {
                            SelectListDialog.this.mOnItemClickListener.onItemClick(getItem(position), position);
                        }

                        // Dismissing happens after the callback, so the callback runs while the
                        // dialog is still showing.
                        if (mIsClickItemDiss) {
                            dismiss();
                        }
                    }
                });
            }
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T extends ListItemBean> {
        void onItemClick(T t, int combination);
    }
}
