package com.lorlanex.android.ebook.api.reponse.book;

import com.lorlanex.android.ebook.api.reponse.book.entity.EBookResourcesInfo;
import com.lorlanex.android.repository.base.AdminApiBaseRes;

import java.util.List;

/** The e-books of a goods (scheduleType 2), as one flat list. */
public class EBookAdminListRes extends AdminApiBaseRes {
    public List<EBookResourcesInfo> data;
}
