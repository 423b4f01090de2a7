/*
 * Shows a full-screen popup with a three-column grid of titled items and a close view, and reports
 * choices through OnSelectItemWindowListener. The constructor inflates the layout and creates the
 * grid and its adapter straight away, so setAdapterData and setCurrentId work at any point after
 * construction. setCurrentId only records the id; the highlight appears on the next bind, for
 * example after setAdapterData calls notifyDataSetChanged. Tapping an item other than the current
 * one makes it current, then notifies the listener and dismisses when a listener is set. Tapping
 * the close view dismisses first and then notifies.
 */
package com.lorlanex.android.platform.widgets.selectitemwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

public class HqSelectItemWindow extends PopupWindow implements View.OnClickListener {
    private OnSelectItemWindowListener mOnSelectItemWindowListener;
    private RecyclerView mRecyclerView;
    private View mCloseView;
    private Context mContext;
    private SelectItemAdapter mSelectItemAdapter;

    /**
     * A plain id/title pair for one grid cell; the id is compared with the current selection and
     * passed to onItemClick.
     */
    public static class SelectItemBean {
        private long id;
        private String title;

        public SelectItemBean(long id, String title) {
            this.id = id;
            this.title = title;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public void setOnSelectItemWindowListener(OnSelectItemWindowListener onSelectItemWindowListener) {
        mOnSelectItemWindowListener = onSelectItemWindowListener;
    }

    /**
     * Replaces the adapter's list and redraws every cell, which also reapplies the selected state
     * from the current id.
     */
    public void setAdapterData(List<SelectItemBean> selectItemBeans) {
        if(mSelectItemAdapter != null) {
            mSelectItemAdapter.setData(selectItemBeans);
            mSelectItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the adapter, so cells already bound keep their old selected state until they
     * are bound again; calling it before setAdapterData makes the first draw show the selection.
     */
    public void setCurrentId(long currentSelectId) {
        if(mSelectItemAdapter != null) {
            mSelectItemAdapter.setCurrentSelectId(currentSelectId);
        }
    }

    public HqSelectItemWindow(Context context) {
        this(context, null);
    }

    public HqSelectItemWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View recyclerViewContainer = LayoutInflater.from(mContext).inflate(R.layout.platform_window_select_item, null);
        mRecyclerView = recyclerViewContainer.findViewById(R.id.select_second_category_recycler_view);
        mCloseView = recyclerViewContainer.findViewById(R.id.select_second_category_close_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //按列设置网格间距
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing depends on the column. Positions 0, 3, 6… get 15dp on the left,
                // positions where index + 1 is a multiple of 3 (2, 5, 8…) get 15dp on the right,
                // and the middle column gets 13dp on both sides. For example, index 4 falls in the
                // middle column and index 5 in the right one. Every cell gets 15dp on top and
                // nothing at the bottom.
                int index = parent.getChildAdapterPosition(view);
                if (index % 3 == 0) {
                    outRect.set(DisplayUtils.dip2px(mContext, 15), DisplayUtils.dip2px(mContext, 15), 0, 0);
                } else if ((index + 1) % 3 == 0) {
                    outRect.set(0, DisplayUtils.dip2px(mContext, 15), DisplayUtils.dip2px(mContext, 15), 0);
                } else {
                    outRect.set(DisplayUtils.dip2px(mContext, 13), DisplayUtils.dip2px(mContext, 15), DisplayUtils.dip2px(mContext, 13), 0);
                }
            }
        });
        mSelectItemAdapter = new SelectItemAdapter(mContext);
        mRecyclerView.setAdapter(mSelectItemAdapter);
        mCloseView.setOnClickListener(this);
        setContentView(recyclerViewContainer);
        setBackgroundDrawable(new BitmapDrawable());
        // MATCH_PARENT in both directions makes the popup fill its container instead of wrapping
        // the grid.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    class SelectItemAdapter extends AbstractBaseRecycleViewAdapter<SelectItemBean> {
        /**
         * Id of the highlighted item; it starts at 0, so an item whose id is 0 shows as selected
         * until another id is set.
         */
        private long mCurrentSelectId;

        public void setCurrentSelectId(long currentSelectId) {
            mCurrentSelectId = currentSelectId;
        }

        public SelectItemAdapter(Context context) {
            super(context);
        }

        private View initItemLayoutInflater(ViewGroup parent, int resourse) {
            return LayoutInflater.from(parent.getContext()).inflate(resourse, parent, false);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SelectItemViewHolder(initItemLayoutInflater(viewGroup, R.layout.platform_item_select_item_layout));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            SelectItemViewHolder secondCategoryItemViewHolder = (SelectItemViewHolder) viewHolder;
            final SelectItemBean selectItemBean = getItem(position);
            // Null items are skipped before any view in the holder is changed.
            if(selectItemBean == null) {
                return;
            }
            if(selectItemBean.id == mCurrentSelectId) {
                secondCategoryItemViewHolder.mSecondNameView.setSelected(true);
            } else {
                secondCategoryItemViewHolder.mSecondNameView.setSelected(false);
            }
            secondCategoryItemViewHolder.mSecondNameView.setText(selectItemBean.title);
            secondCategoryItemViewHolder.itemView.setOnClickListener(v -> {
                // Tapping the current item does nothing. Otherwise the new id is recorded even
                // with no listener, but the callback and dismiss run only when a listener is set;
                // other cells' selected state is not redrawn here.
                if(selectItemBean.id == mCurrentSelectId) {
                    return;
                }
                mCurrentSelectId = selectItemBean.id;
                if(mOnSelectItemWindowListener != null) {
                    mOnSelectItemWindowListener.onItemClick(position, selectItemBean.id);
                    dismiss();
                }
            });
        }

        class SelectItemViewHolder extends RecyclerView.ViewHolder {
            public TextView mSecondNameView;

            public SelectItemViewHolder(View itemView) {
                super(itemView);
                mSecondNameView = itemView.findViewById(R.id.item_second_category_name_view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the close view by id; the window is dismissed before onCloseViewClick is called.
        if (v.getId() == R.id.select_second_category_close_view) {
            dismiss();
            if(mOnSelectItemWindowListener != null) {
                mOnSelectItemWindowListener.onCloseViewClick();
            }
        }
    }

    public interface OnSelectItemWindowListener {
        void onGetItemList();
        void onItemClick(int position, long itemId);
        void onCloseViewClick();
    }
}
