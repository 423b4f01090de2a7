/*
 * Row that shows an expand/collapse toggle text with an icon at its end. Binding picks the text
 * and icon from the model's current state, falls back to built-in labels and mipmaps when none are
 * set, and stores the model in the view's tag. A click reads that tag, flips the expanded flag and
 * passes the model to its OnStateChangeListener, such as CommonExpandCollapseListener, which
 * updates the list.
 */
package com.lorlanex.android.platform.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.adapter.BaseViewHolder;
import com.lorlanex.android.platform.viewholder.model.ItemExpandCollapseModel;
import com.lorlanex.android.platform.widget.R;

public class ItemExpandCollapseViewHolder  extends BaseViewHolder<ItemExpandCollapseModel> {
    TextView mExpandView;

    public ItemExpandCollapseViewHolder(View itemView) {
        super(itemView);
        mExpandView = itemView.findViewById(R.id.text_expand);
        // The listener is set once, and it relies on the tag set in bind, so a click needs at
        // least one bind to have happened.
        mExpandView.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onBindViewHolder(Context context, ItemExpandCollapseModel item, int position) {
        if (item.isExpanded()) {
            mExpandView.setText(TextUtils.isEmpty(item.getCollapseString()) ? "收起近期直播" : item.getCollapseString());
            // A resource id of 0 or less counts as unset, so the default icon is used.
            if (item.getCollapseIconResourceId() > 0) {
                mExpandView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getCollapseIconResourceId(), 0);
            } else {
                mExpandView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.platform_ic_item_collapse, 0);
            }
        } else {
            mExpandView.setText(TextUtils.isEmpty(item.getExpandString()) ? "展开近期直播" : item.getExpandString());
            if (item.getExpandIconResourceId() > 0) {
                mExpandView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getExpandIconResourceId(), 0);
            } else {
                mExpandView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.platform_ic_item_expand, 0);
            }
        }
        // The click listener reads the current model from this tag, so a recycled row always acts
        // on its latest item.
        mExpandView.setTag(item);
    }

    private View.OnClickListener mOnClickListener = v -> {
        ItemExpandCollapseModel item = (ItemExpandCollapseModel) v.getTag();
        // The flag flips before the listener runs, so the listener sees the new state.
        item.setExpanded(!item.isExpanded());
        if (item.getOnStateChangeListener() != null) {
            item.getOnStateChangeListener().onStateChange(item);
        }
    };

    public interface OnStateChangeListener {
        void onStateChange(ItemExpandCollapseModel item);
    }
}
