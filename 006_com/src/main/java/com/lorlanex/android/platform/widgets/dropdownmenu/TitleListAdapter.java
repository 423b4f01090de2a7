/*
 * Adapter that renders SelectListItemBean rows for the dropdown, inflating a grid or list row
 * layout according to mEnableGrid. A row's CheckedTextView is checked when its item id equals the
 * id last given to setChecked, and in list mode a check image is shown or hidden to match.
 * Clicking a row reports the item id and bound position to mOnFaqInfoTitleClickListener. The grid
 * flag, text colors and icon are read when holders are created, so they are set before the list is
 * shown.
 */
package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.SelectListItemBean;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class TitleListAdapter extends AbstractBaseRecycleViewAdapter<SelectListItemBean> {

    /**
     * Id of the checked item; it starts at 0, so an item whose id is 0 shows as checked before
     * setChecked is ever called.
     */
    private long mSelectedSecondCategory;
    private int mIconCheckResId;
    private ColorStateList mTextColorSelector;
    public void setOnTitleClickListener(OnTitleClickListener onFaqInfoTitleClickListener) {
        this.mOnFaqInfoTitleClickListener = onFaqInfoTitleClickListener;
    }

    public void setItemTextColorSelectorAndCheckIconResId(ColorStateList textColorSelector, int iconCheckResId) {
        this.mTextColorSelector = textColorSelector;
        this.mIconCheckResId = iconCheckResId;
    }

    private boolean mEnableGrid;

    public void setEnableGrid(boolean enableGrid) {
        this.mEnableGrid = enableGrid;
    }

    public OnTitleClickListener mOnFaqInfoTitleClickListener;

    public TitleListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(mEnableGrid ? R.layout.item_grid_faq_group_act_title : R.layout.item_faq_group_act_title,
                        viewGroup, false);
        InfoTitleViewHolder faqInfoTitleViewHolder = new InfoTitleViewHolder(view);
        // Grid rows keep their layout's own colors and icon; the custom selector and icon apply
        // only in list mode.
        if(!mEnableGrid) {
            if(mTextColorSelector!=null) {
                faqInfoTitleViewHolder.faqTitleCtv.setTextColor(mTextColorSelector);
            }else {
                faqInfoTitleViewHolder.faqTitleCtv.setTextColor(mContext.getResources().getColorStateList(R.color.platform_selector_common_title_item_text));
            }

            // A resource id of 0 means none was configured, so the default check icon is used.
            if(mIconCheckResId > 0) {
                faqInfoTitleViewHolder.mFaqCheckImg.setImageResource(mIconCheckResId);
            }else {
                faqInfoTitleViewHolder.mFaqCheckImg.setImageResource(R.mipmap.platform_ic_title_checked);
            }
        }

        return faqInfoTitleViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        InfoTitleViewHolder faqViewHolder = (InfoTitleViewHolder) viewHolder;
        final SelectListItemBean listItemBean = getItem(position);
        faqViewHolder.faqTitleCtv.setText(listItemBean.getName());

        // Rows are matched by id, not position, so any items sharing the selected id are all
        // checked.
        if (listItemBean.getId() == mSelectedSecondCategory) {
            faqViewHolder.faqTitleCtv.setChecked(true);
            if(!mEnableGrid) {
                faqViewHolder.mFaqCheckImg.setVisibility(View.VISIBLE);
            }
        } else {
            faqViewHolder.faqTitleCtv.setChecked(false);
            if(!mEnableGrid) {
                // INVISIBLE keeps the image's space in the row, unlike GONE.
                faqViewHolder.mFaqCheckImg.setVisibility(View.INVISIBLE);
            }
        }

        // Each bind replaces the listener of a recycled holder, and the position captured here is
        // the one at bind time.
        faqViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnFaqInfoTitleClickListener) {
                    mOnFaqInfoTitleClickListener.onTitleClick(listItemBean.getId(), position);
                }
            }
        });
    }

    /**
     * 设置选中条目
     * 刷新时使用
     */
    public void setChecked(long currentSecondCategory) {
        // Only stores the id; rows change after notifyDataSetChanged, which FliterLayout calls
        // after setting it.
        mSelectedSecondCategory = currentSecondCategory;
    }

    /**
     * Both row layouts are looked up with the same two ids; in grid mode only the text view is
     * used.
     */
    class InfoTitleViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView faqTitleCtv;
        ImageView mFaqCheckImg;
        public InfoTitleViewHolder(View itemView) {
            super(itemView);
            faqTitleCtv =
                    (CheckedTextView) itemView.findViewById(R.id.ctv_faq_group_second_category_title_view);
            mFaqCheckImg = (ImageView) itemView.findViewById(R.id.faq_group_second_category_title_checked_img);
        }
    }

    /**
     * Receives the clicked item's id and its adapter position.
     */
    public interface OnTitleClickListener {
        void onTitleClick(long id, int position);
    }
}
