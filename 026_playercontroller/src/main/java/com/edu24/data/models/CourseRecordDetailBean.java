package com.edu24.data.models;

import android.text.TextUtils;

import java.util.List;

/** One recorded lesson video as the course player shows it: ids, names, urls per definition, state. */
public class CourseRecordDetailBean {
    public int mLessonId;
    public int mCourseId;
    public int mGoodsId;
    /** -1 not studied, 0 studying, 1 finished. */
    public int study_progress = -1;
    public long mResourceId;
    public long mStartPlayPosition;
    public String mDraftUrl;
    public String mVideoName;
    public String mHighUrl;
    public String mMiddleUrl;
    public String mStandUrl;
    /** The url that plays; a downloaded file's path, or one of the definition urls. */
    public String mVideoUrl;
    public String mCategoryName;
    public String mClassName;
    public List<Long> mParagraphHomeworkIds;
    public boolean isDownloaded;
    public boolean updateLesson;

    /** mVideoUrl if set, else the first of the high, middle and standard urls that is set. */
    public String getPlayVideoUrl() {
        if (!TextUtils.isEmpty(mVideoUrl)) {
            return mVideoUrl;
        }
        if (!TextUtils.isEmpty(mHighUrl)) {
            return mHighUrl;
        }
        return !TextUtils.isEmpty(mMiddleUrl) ? mMiddleUrl : mStandUrl;
    }

    public boolean isValidVideo() {
        return !TextUtils.isEmpty(getPlayVideoUrl());
    }
}
