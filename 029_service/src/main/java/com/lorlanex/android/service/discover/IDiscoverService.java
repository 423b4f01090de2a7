package com.lorlanex.android.service.discover;

import android.app.Activity;
import android.view.View;

import com.edu24.data.server.discover.entity.ArticleInfo;

/**
 * Written from its callers: what the discover module offers other modules (registered with the router under
 * the key "discover").
 */
public interface IDiscoverService {

    /** Builds the view that is rendered into the article's share picture and hands it to the listener. */
    void getGenerateShareView(Activity activity, ArticleInfo articleInfo, GenerateShareViewListener listener);

    interface GenerateShareViewListener {
        void onGenerateShareView(View view);
    }
}
