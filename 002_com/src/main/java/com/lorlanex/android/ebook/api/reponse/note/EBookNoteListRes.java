package com.lorlanex.android.ebook.api.reponse.note;

import com.lorlanex.android.platform.server.BaseRes;

/** A page of the user's notes of a book, pulled since a time. */
public class EBookNoteListRes extends BaseRes {
    public EBookNoteListInfo data;
}
