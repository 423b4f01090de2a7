// Stand-in for the download manager library, written for this project: only what the project's code uses.
package com.halzhang.android.download;

/** One download record: id, status (MyDownloads codes), local file, sizes and source URL. */
public class MyDownloadInfo {
    public long mId;
    public int mStatus;
    public String mFileName;
    public long mTotalBytes;
    public long mCurrentBytes;
    public String mUri;
    public String mMimeType;
    public String mTitle;

    @Override
    public String toString() {
        return "MyDownloadInfo{" + mId + ", status=" + mStatus + ", " + mCurrentBytes + "/" + mTotalBytes + ", " + mFileName + "}";
    }
}
