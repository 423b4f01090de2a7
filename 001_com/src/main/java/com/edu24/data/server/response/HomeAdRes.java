/*
 * Wraps a list of home ad banners as NewBanner items. getData returns the public data field.
 */
package com.edu24.data.server.response;

import com.edu24.data.server.entity.NewBanner;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A list of NewBanners. */
public class HomeAdRes extends BaseRes {
    public List<NewBanner> data;

    public List<NewBanner> getData() {
        return data;
    }
}
