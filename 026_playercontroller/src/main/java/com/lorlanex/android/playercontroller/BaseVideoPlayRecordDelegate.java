/*
 * Base for play-record delegates: it keeps the given Context for subclasses and declares a getter
 * interface that supplies video duration and current position.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;

public abstract class BaseVideoPlayRecordDelegate implements IVideoPlayRecordDelegate {
    protected Context mContext;

    public BaseVideoPlayRecordDelegate(Context context) {
        mContext = context;
    }

    public interface BaseVideoPlayRecordParamGetter {

        long getVideoDuration();

        long getVideoCurrentPosition();
    }
}
