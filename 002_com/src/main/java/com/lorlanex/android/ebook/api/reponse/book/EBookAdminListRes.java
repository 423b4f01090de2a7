package com.lorlanex.android.ebook.api.reponse.book;

import com.lorlanex.android.ebook.api.reponse.book.entity.EBookResourcesInfo;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The e-books of a goods (scheduleType 2), as one flat list. */
public class EBookAdminListRes extends BaseRes {
    public List<EBookResourcesInfo> data;
}
