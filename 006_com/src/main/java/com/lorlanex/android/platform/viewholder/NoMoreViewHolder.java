/*
 * Holder whose view needs no data: it overrides only the deprecated two-argument bind hook with an
 * empty body, so the row shows as inflated.
 */
package com.lorlanex.android.platform.viewholder;

import android.content.Context;
import android.view.View;

import com.lorlanex.android.platform.adapter.BaseViewHolder;
import com.lorlanex.android.platform.model.Visitable;

public class NoMoreViewHolder extends BaseViewHolder<Visitable> {
    public NoMoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(Context context, Visitable data) {

    }
}
