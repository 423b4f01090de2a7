// Stand-in for the download manager library, written for this project: only what the project's code uses.
// A small working download manager: records in a SQLite table, each download fetched on a background
// thread with the app's shared OkHttpClient (so it reaches the stand-in server), its progress written
// as it goes, and the local broadcast "download.intent.action.SUCCESS" sent when a file is complete.
package com.halzhang.android.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.edu24ol.android.hqdns.OkHttpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    public static final String ACTION_SUCCESS = "download.intent.action.SUCCESS";
    public static final String EXTRA_ID = "download_id";

    private static final String TABLE = "downloads";
    private static DownloadManager sInstance;

    private final Context mContext;
    private final SQLiteOpenHelper mHelper;

    private DownloadManager(Context context) {
        mContext = context.getApplicationContext();
        mHelper = new SQLiteOpenHelper(mContext, "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, mimetype TEXT,"
                        + " _data TEXT, title TEXT, status INTEGER, total_bytes INTEGER, current_bytes INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new DownloadManager(context);
        }
        return sInstance;
    }

    /** Adds a download of url into dir/fileName and starts it; returns its id. */
    public long addDownload(String url, String mimeType, String fileName, String dir, String title,
                            String notifyActivityClass, int visibility) {
        // The notifyActivityClass and visibility arguments are ignored here, so no notification is
        // ever shown; the library's download manager, which follows Android's download provider,
        // uses visibility to decide whether a download notification appears.
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("mimetype", mimeType);
        values.put("_data", new File(dir, fileName).getAbsolutePath());
        values.put("title", title);
        values.put("status", MyDownloads.STATUS_PENDING);
        values.put("total_bytes", 0);
        values.put("current_bytes", 0);
        long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
        start(id);
        return id;
    }

    /** Starts the download again unless it is complete. */
    public void resumeDownload(long id) {
        MyDownloadInfo info = getDownloadInfoById(id);
        if (info != null && !MyDownloads.isStatusSuccess(info.mStatus)) {
            start(id);
        }
    }

    /** Removes the record and its file. */
    public void deleteDownload(long id) {
        MyDownloadInfo info = getDownloadInfoById(id);
        if (info != null && info.mFileName != null) {
            new File(info.mFileName).delete();
        }
        mHelper.getWritableDatabase().delete(TABLE, "_id=?", new String[]{String.valueOf(id)});
    }

    public MyDownloadInfo getDownloadInfoById(long id) {
        Cursor cursor = query("_id=?", String.valueOf(id));
        try {
            return cursor.moveToFirst() ? cursorToInfo(mContext, cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public java.util.List<MyDownloadInfo> getDownloadFileByType(String mimeType) {
        java.util.List<MyDownloadInfo> list = new java.util.ArrayList<>();
        Cursor cursor = getDownloadListByType(mimeType);
        while (cursor.moveToNext()) {
            list.add(cursorToInfo(mContext, cursor));
        }
        cursor.close();
        return list;
    }

    public Cursor getDownloadListByType(String mimeType) {
        return query("mimetype=?", mimeType);
    }

    public Cursor getSuccessListByType(String mimeType) {
        return query("mimetype=? AND status>=200 AND status<300", mimeType);
    }

    public Cursor getDownloadingListByType(String mimeType) {
        return query("mimetype=? AND status<200", mimeType);
    }

    public static MyDownloadInfo cursorToInfo(Context context, Cursor cursor) {
        MyDownloadInfo info = new MyDownloadInfo();
        info.mId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        info.mUri = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
        info.mMimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
        info.mFileName = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        info.mTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        info.mStatus = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        info.mTotalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes"));
        info.mCurrentBytes = cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes"));
        return info;
    }

    private Cursor query(String selection, String arg) {
        return mHelper.getReadableDatabase().query(TABLE, null, selection, new String[]{arg}, null, null, "_id");
    }

    private void update(long id, int status, long current, long total) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("current_bytes", current);
        values.put("total_bytes", total);
        mHelper.getWritableDatabase().update(TABLE, values, "_id=?", new String[]{String.valueOf(id)});
    }

    private void start(final long id) {
        final MyDownloadInfo info = getDownloadInfoById(id);
        if (info == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        }, "download-" + id).start();
    }

    private void download(MyDownloadInfo info) {
        long current = 0;
        long total = 0;
        // Each run fetches the whole file from byte 0 and truncates any partial file, so
        // resumeDownload starts over; Android's download provider instead continues a partial
        // download with a byte-range request when the server allows it.
        try (Response response = OkHttpHelper.getHttpClient().newCall(new Request.Builder().url(info.mUri).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                update(info.mId, MyDownloads.STATUS_HTTP_ERROR, 0, 0);
                return;
            }
            total = response.body().contentLength();
            File file = new File(info.mFileName);
            file.getParentFile().mkdirs();
            update(info.mId, MyDownloads.STATUS_RUNNING, 0, total);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    update(info.mId, MyDownloads.STATUS_RUNNING, current, total);
                }
            }
        } catch (Exception e) {
            update(info.mId, MyDownloads.STATUS_UNKNOWN_ERROR, current, total);
            return;
        }
        if (getDownloadInfoById(info.mId) == null) {
            return; // deleted while downloading
        }
        update(info.mId, MyDownloads.STATUS_SUCCESS, current, current);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_SUCCESS).putExtra(EXTRA_ID, info.mId));
    }
}
