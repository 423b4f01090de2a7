package com.lorlanex.android.service.ebook;

import android.content.Context;

import com.sankuai.waimai.router.common.DefaultUriRequest;

/** Starts the e-book reader by its router path, with the decrypted book file and the book's extra. */
public class EBookRouter {
    public static final String PATH_READER = "/ebookReader";
    public static final String EXTRA_BOOK_PATH = "extra_book_path";
    public static final String EXTRA_EBOOK = "extra_ebook";

    public static void startEBookReader(Context context, String bookPath, EbookExtra ebookExtra) {
        new DefaultUriRequest(context, PATH_READER)
                .putExtra(EXTRA_BOOK_PATH, bookPath)
                .putExtra(EXTRA_EBOOK, ebookExtra)
                .start();
    }
}
