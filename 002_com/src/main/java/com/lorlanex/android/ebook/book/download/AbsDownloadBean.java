/*
 * Wraps a domain object of type B together with an optional MyDownloadInfo record, and gives
 * default download methods that return 0, false or null. Subclasses override only the methods they
 * support. A static helper maps raw numeric download statuses onto the six STATE constants, so
 * subclasses and list views share one set of states.
 */
package com.lorlanex.android.ebook.book.download;

import com.halzhang.android.download.DownloadManager;
import com.halzhang.android.download.MyDownloadInfo;

public abstract class AbsDownloadBean<B> implements IDownloadBean {

    protected B mB;
    protected MyDownloadInfo mDownloadInfo;
    public boolean isSelected;

    public static final int STATE_WAITING = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_SUCCESS = 5;
    public static final int STATE_FAILURE = 6;

    public AbsDownloadBean() {
    }

    public AbsDownloadBean(B b) {
        this.mB = b;
    }

    public AbsDownloadBean(B b, MyDownloadInfo downloadInfo) {
        this.mB = b;
        this.mDownloadInfo = downloadInfo;
    }

    public B getB() {
        return mB;
    }

    public MyDownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }

    public void setDownloadInfo(MyDownloadInfo downloadInfo) {
        this.mDownloadInfo = downloadInfo;
    }

    /**
     * Codes 190, 194, 195 and 197 map to waiting, 191 to started and 192 to loading. 193 is
     * stopped only when control is 1 and waiting otherwise; for example, getState(193, 0) gives
     * STATE_WAITING. 200 and 201 map to success, and any other code, 0 included, maps to failure.
     */
    public static int getState(int downloadStatus, int control) {
        switch (downloadStatus) {
            case 190:
            case 194:
            case 195:
            case 197:
                return STATE_WAITING;

            case 191:
                return STATE_STARTED;

            case 192:
                return STATE_LOADING;

            case 193:
                if (control == 1) {
                    return STATE_STOPPED;

                }
                return STATE_WAITING;

            case 200:
            case 201:
                return STATE_SUCCESS;

            default:
                return STATE_FAILURE;
        }
    }

    @Override
    public long startDownload() {
        // do nothing
        return 0;
    }

    /**
     * A 0 return means no download was queued, and these defaults never queue one.
     */
    @Override
    public long startDownload(DownloadManager downloadManager, String filePath) {
        return 0;
    }

    @Override
    public boolean isDownloadComplete(DownloadManager downloadManager) {
        return false;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    // 可否下载
    @Override
    public boolean canDownload() {
        return false;
    }

}
