/*
 * A Visitable with no data whose type() is the platform_item_no_more layout resource id itself.
 */
package com.lorlanex.android.platform.viewholder.model;

import com.lorlanex.android.platform.model.Visitable;
import com.lorlanex.android.platform.widget.R;

public class NoMoreModel implements Visitable {

    public static final int TYPE = R.layout.platform_item_no_more;

    @Override
    public int type() {
        return TYPE;
    }

}
