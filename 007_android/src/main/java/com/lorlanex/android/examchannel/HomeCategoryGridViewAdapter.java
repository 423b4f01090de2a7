/*
 * Binds each IChannelIcon into a grid cell for a BaseAdapter-style grid. It reuses recycled cells
 * through a ViewHolder stored in the view tag. The icon image is loaded with Glide using a
 * placeholder. The cell then shows either the item's text tag, or its tag image resource when the
 * text is empty, or no badge at all.
 */
package com.lorlanex.android.examchannel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlanex.android.examchannel.model.IChannelIcon;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;

public class HomeCategoryGridViewAdapter extends AbstractBaseAdapter<IChannelIcon> {

    public HomeCategoryGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the item layout's own root layout attributes are
            // not turned into layout params for the grid; the grid supplies its own.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_mall_layout_category_item, null);
            viewHolder = new ViewHolder();
            viewHolder.image_icon = convertView.findViewById(R.id.image_icon);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.text_sign = convertView.findViewById(R.id.text_sign);
            viewHolder.imageSign = convertView.findViewById(R.id.image_sign);
            // The holder is kept in the tag so a recycled cell skips the four findViewById
            // lookups; the else branch relies on every convertView having come from this branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IChannelIcon item = getItem(position);
        String url = item.getImageUrl();
        // The default exam icon is shown while the remote icon loads, so a recycled cell doesn't
        // briefly keep the previous item's picture.
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.icon_exam_default);
        Glide.with(mContext)
                .load(url)
                .apply(requestOptions)
                .into(viewHolder.image_icon);
        viewHolder.title.setText(item.getTitle());

        // A non-empty text tag wins over the image tag. Every branch sets both badge views'
        // visibility, because a recycled cell may still show the badge of the item it held before.
        if (TextUtils.isEmpty(item.getTag())) {
            viewHolder.text_sign.setVisibility(View.GONE);
            // A resource id of 0 or below counts as "no tag image" and hides the badge.
            if (item.getTagImageResId() > 0) {
                viewHolder.imageSign.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item.getTagImageResId())
                        .override(DisplayUtils.dip2px(mContext, 10))
                        .into(viewHolder.imageSign);
            } else {
                viewHolder.imageSign.setVisibility(View.GONE);
            }
        } else {
            viewHolder.imageSign.setVisibility(View.GONE);
            viewHolder.text_sign.setVisibility(View.VISIBLE);
            viewHolder.text_sign.setText(item.getTag());
        }

        return convertView;
    }

    /**
     * Caches the four child views of one cell; one instance is created per inflated cell.
     */
    private class ViewHolder {
        ImageView image_icon;
        TextView title;
        TextView text_sign;
        ImageView imageSign;
    }
}
