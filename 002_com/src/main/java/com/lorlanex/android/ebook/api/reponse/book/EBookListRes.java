package com.lorlanex.android.ebook.api.reponse.book;

import com.lorlanex.android.ebook.api.reponse.book.entity.EBookResourcesInfo;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The e-books of a goods (scheduleType 1), in groups by product. */
public class EBookListRes extends BaseRes {
    public List<ProductGroup> data;

    /** One product of the goods with its e-books. */
    public static class ProductGroup {
        public String name;
        public List<EBookResourcesInfo> resourceList;
    }
}
