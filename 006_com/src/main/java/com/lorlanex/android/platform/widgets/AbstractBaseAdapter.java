/*
 * Keeps its own list of items. setData replaces that list's contents and tells the list view to
 * refresh, while the count, the items and the ids are all read from the same list.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of T; subclasses make the views.
 */
public abstract class AbstractBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private final List<T> mData = new ArrayList<>();

    public AbstractBaseAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> data) {
        // The list is cleared before the null check, so passing null empties the adapter instead
        // of keeping the old items.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow positions rather than items.
        return position;
    }
}
