// Stand-in for the maker's e-book SDK (renderer and DRM client), written for this project: only what the project's code uses.
// The real SDK asks the maker's licence server for the user's key of a book (signBook), keeps it as a .pem
// certificate, and decrypts the book file with it. Like every licence stand-in here, this one always refuses:
// no certificate is ever written and nothing is decrypted.
package com.edu24ol.ebook;

import android.content.Context;

import java.io.File;

public class EbookSDK {
    /** The licence server refused to sign the book for this user. */
    public static final int CODE_SIGN_REFUSED = 403;
    /** The book has no certificate (it was never signed). */
    public static final int CODE_NOT_SIGNED = 1001;
    /** The source file is missing. */
    public static final int CODE_NO_FILE = 1002;

    public interface SignBookListener {
        void onFinish(int code, String msg, long bookId, String extra);
    }

    private File mPemRoot;

    public void init(Context context) {
        mPemRoot = new File(context.getFilesDir(), "ebook");
    }

    /** Maps a host name the SDK uses to an address; this stand-in calls no host. */
    public void addHostConfig(String host, String ip, int port) {
    }

    public void uninit() {
        mPemRoot = null;
    }

    /** Where the certificate of bookId for uid is kept once signed. */
    public String getPemFilePath(long uid, long bookId) {
        return new File(new File(mPemRoot, String.valueOf(uid)), bookId + ".pem").getAbsolutePath();
    }

    /** Asks for the book's key; the answer comes on another thread, and it is always a refusal. */
    public void signBook(final long bookId, long uid, String token, String appId, String verName, int verCode,
                         final SignBookListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(CODE_SIGN_REFUSED, "licence refused", bookId, "");
            }
        }, "ebook-sign").start();
    }

    /** Decrypts src into target with the book's certificate; without one (always, here) it refuses. */
    public OpenBookResp openBookNew(long uid, long objId, String src, String target) {
        if (src == null || !new File(src).exists()) {
            return new OpenBookResp(CODE_NO_FILE, "book file not found");
        }
        return new OpenBookResp(CODE_NOT_SIGNED, "book not signed");
    }

    public OpenBookResp openBookNewByKey(String key, String src, String target) {
        return new OpenBookResp(CODE_NOT_SIGNED, "no valid key");
    }
}
