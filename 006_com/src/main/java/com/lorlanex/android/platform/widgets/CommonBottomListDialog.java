/*
 * Bottom dialog listing the names of ListItemBean items in a vertical RecyclerView above a cancel
 * button that dismisses it. Data, decoration, cancel text, background color and click listener are
 * kept in fields until onCreate builds the content view and hands the list to a new
 * BottomListDialogAdapter. Builder gathers the same settings in DialogParams, and create() makes
 * the dialog and runs apply() to copy them across. Showing it is left to the caller, for example
 * through showAtBottom. A tapped row reports its item and position to the listener.
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.ListItemBean;
import com.lorlanex.android.platform.widget.R;

import java.util.List;

public class CommonBottomListDialog<T extends ListItemBean> extends BaseBottomDialog {

    private RecyclerView mRecyclerView;
    private BottomListDialogAdapter mAdapter;
    private TextView mCancelBtn;
    /**
     * Handed to the adapter only in onCreate; a later setData changes this field but not the list
     * the adapter shows.
     */
    private List<T> mListItemData;
    private OnItemClickListener mOnItemClickListener;
    private TextView mTextCancel;
    private String mCancelButtonStr;
    private RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Zero means no override, and onCreate then keeps the background from the layout.
     */
    private int mContainerViewBgColor;
    private View mContainerView;

    public CommonBottomListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platform_dialog_bottom_list);
        mTextCancel = findViewById(R.id.text_cancel);
        if (!TextUtils.isEmpty(mCancelButtonStr)) {
            mTextCancel.setText(mCancelButtonStr);
        }
        mContainerView = findViewById(R.id.container);
        if (mContainerViewBgColor != 0) {
            mContainerView.setBackgroundColor(mContainerViewBgColor);
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        if (mItemDecoration != null) {
            mRecyclerView.addItemDecoration(mItemDecoration);
        } else {
            // With no decoration supplied, a CommonBottomListDialogItemDecoration using the
            // divider_color_dbdbdb color is added instead.
            mRecyclerView.addItemDecoration(new CommonBottomListDialogItemDecoration(getContext(), getContext().getResources().getColor(R.color.divider_color_dbdbdb), 1));
        }
        mAdapter = new BottomListDialogAdapter();
        mAdapter.setData(mListItemData);
        mRecyclerView.setAdapter(mAdapter);
        // Same text_cancel view as mTextCancel, here given the click that dismisses the dialog.
        mCancelBtn = findViewById(R.id.text_cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set after the content view so the dialog window spans the full width and wraps its
        // content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setContainerViewBgColor(int containerViewBgColor) {
        this.mContainerViewBgColor = containerViewBgColor;
        // Works both before and after onCreate: the value is kept for onCreate and applied at once
        // if the view already exists.
        if (mContainerView != null) {
            mContainerView.setBackgroundColor(containerViewBgColor);
        }
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.mCancelButtonStr = cancelBtnText;
        if (mTextCancel != null) {
            mTextCancel.setText(cancelBtnText);
        }
    }

    /**
     * Private, but reachable from DialogParams.apply as a nested class; it only matters when
     * called before onCreate.
     */
    private void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.mItemDecoration = itemDecoration;
    }

    public void setData(List<T> dataList) {
        this.mListItemData = dataList;
    }

    /**
     * Null until onCreate has run.
     */
    public BottomListDialogAdapter getAdapter() {
        return mAdapter;
    }

    public class BottomListDialogAdapter extends RecyclerView.Adapter {

        private List<T> mListData;

        public void setData(List<T> dataList) {
            this.mListData = dataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.platform_dialog_item_bottom_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            ItemViewHolder baseViewHolder = (ItemViewHolder) viewHolder;
            baseViewHolder.itemName.setText(mListData.get(position).getName());
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks; the position is the one captured at bind time.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mListData.get(position), position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // With no data set the list has zero rows.
            return mListData == null ? 0 : mListData.size();
        }

        public List<T> getListData() {
            return mListData;
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView itemName;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                itemName = itemView.findViewById(R.id.text_item_name);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the item as ListItemBean, not as the dialog's type parameter.
         */
        void onItemClick(ListItemBean listItemBean, int position);
    }

    public static class Builder {

        private final DialogParams mParams;

        public Builder(Context context) {
            mParams = new DialogParams(context);
        }

        public Builder setTitle(CharSequence title) {
            mParams.mTitle = title;
            return this;
        }

        /**
         * Raw list, stored unchecked as List<ListItemBean>; apply skips it when it is null or
         * empty, which leaves the dialog with no rows.
         */
        public Builder setListData(List visitableList) {
            mParams.mVisitableList = visitableList;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            mParams.mItemDecoration = itemDecoration;
            return this;
        }


        public Builder setContainerViewBgColor(int containerViewBgColor) {
            mParams.mContainerViewBgColor = containerViewBgColor;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mParams.mOnItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * Builds a raw-typed dialog and copies the params into it before any view exists, so
         * onCreate picks up every value later.
         */
        public CommonBottomListDialog create() {
            CommonBottomListDialog instance = new CommonBottomListDialog(mParams.mContext);
            mParams.apply(instance);
            return instance;
        }

    }

    public static class DialogParams {

        public final Context mContext;
        public CharSequence mTitle;
        public List<ListItemBean> mVisitableList;
        public RecyclerView.ItemDecoration mItemDecoration;
        public int mContainerViewBgColor;
        public OnItemClickListener mOnItemClickListener;

        public DialogParams(Context context) {
            mContext = context;
        }

        public void apply(CommonBottomListDialog bottomListDialog) {
            if (!TextUtils.isEmpty(mTitle)) {
                // Goes to Dialog.setTitle, and only when the title is non-empty.
                bottomListDialog.setTitle(mTitle);
            }
            if (mVisitableList != null && mVisitableList.size() > 0) {
                bottomListDialog.setData(mVisitableList);
            }
            bottomListDialog.setItemDecoration(mItemDecoration);
            // Always passed, so an unset color arrives as 0 and the layout background stays.
            bottomListDialog.setContainerViewBgColor(mContainerViewBgColor);
            // A null listener from the builder leaves clicks unreported.
            bottomListDialog.setOnItemClickListener(mOnItemClickListener);
        }
    }
}
