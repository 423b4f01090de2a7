/*
 * Sets spacing around each item of a RecyclerView fed by HomeCourseAdapterV2, chosen by view type
 * codes 5 to 10. Most offsets are reduced by the shadow elevation dimension, so space taken by an
 * item's shadow counts toward the gap. Type 10 is a two-column staggered grid split by span index.
 * The last item in the adapter always gets a 10dp bottom offset.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorlanex.android.examchannel.HomeCourseAdapterV2;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.model.GiftModelManager;
import com.lorlanex.android.platform.utils.DisplayUtils;

public class HomeMallItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Context context = parent.getContext();
        final int position = parent.getChildAdapterPosition(view);
        // The adapter must be a HomeCourseAdapterV2, or these casts throw ClassCastException.
        boolean isSectionFirst = ((HomeCourseAdapterV2) parent.getAdapter()).isSectionFirst(position);

        int type = parent.getAdapter().getItemViewType(position);

        int margin16 = DisplayUtils.dip2px(parent.getContext(), 16);
        // Subtracted from most offsets below; for example, at density 3 with a 4px shadow, a 16dp
        // side becomes 48 - 4 = 44px.
        int shadowOffset = context.getResources().getDimensionPixelSize(R.dimen.home_mall_wechat_shadow_elevation);

        switch (type) {
            case 5:
                outRect.set(margin16 - shadowOffset, margin16 - shadowOffset, margin16 - shadowOffset, 0);
                break;
            case 6:
                // Only the first item of its section gets an 18dp top gap; the rest sit flush.
                if (isSectionFirst) {
                    outRect.set(0, DisplayUtils.dip2px(context, 18), 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
                break;
            case 7:
                if (((HomeCourseAdapterV2) parent.getAdapter()).isSectionFirst(position)) {
                    outRect.set(0, DisplayUtils.dip2px(context, 16) - shadowOffset, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
                break;
            case 8:
                outRect.set(DisplayUtils.dip2px(context, 10),
                        DisplayUtils.dip2px(context, 24),
                        margin16, 0);

                // With no gift model, the offsets set just above are overwritten with zero.
                if (GiftModelManager.getInstance().getGiftModel() == null) {
                    outRect.set(0, 0, 0, 0);
                }
                break;
            case 9:
                outRect.set(margin16, DisplayUtils.dip2px(context, 24) - shadowOffset, margin16, 0);
                break;
            case 10:
                int itemPosition = ((HomeCourseAdapterV2) parent.getAdapter()).getPositionInSection(position);
                StaggeredGridLayoutManager.LayoutParams sglp =
                        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = sglp.getSpanIndex();
                // Even span index means the left column, odd means the right; the inner sides get
                // 6dp each, so the columns sit 12dp apart before shadows are subtracted.
                int matchLeftOrRight = spanIndex % 2;
                if (matchLeftOrRight == 0) {
                    //left
                    outRect.left = margin16 - shadowOffset;
                    outRect.right = DisplayUtils.dip2px(context, 6) - shadowOffset;
                } else {
                    //right
                    outRect.left = DisplayUtils.dip2px(context, 6) - shadowOffset;
                    outRect.right = margin16 - shadowOffset;
                }

                // Section positions 0 and 1 form the top row of two and subtract the shadow once;
                // later rows subtract it twice.
                if (itemPosition > 1) {
                    outRect.top = DisplayUtils.dip2px(context, 10) - shadowOffset * 2;
                } else {
                    outRect.top = DisplayUtils.dip2px(context, 10) - shadowOffset;
                }
                break;

            default:
                outRect.set(0, 0, 0, 0);
                break;
        }

        // Applied after the switch, so it overrides the bottom for every type, including a zeroed
        // type 8.
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = DisplayUtils.dip2px(context, 10);
        }

    }
}
