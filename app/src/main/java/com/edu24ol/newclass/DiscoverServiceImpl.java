package com.edu24ol.newclass;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.edu24.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.service.discover.IDiscoverService;

/**
 * The app's discover service under the router key "discover": the article's share picture is a
 * plain view of its title and content.
 */
public class DiscoverServiceImpl implements IDiscoverService {

    @Override
    public void getGenerateShareView(Activity activity, ArticleInfo articleInfo, GenerateShareViewListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.app_discover_share_article, null);
        ((TextView) view.findViewById(R.id.discover_share_article_title)).setText(articleInfo.title);
        ((TextView) view.findViewById(R.id.discover_share_article_content)).setText(articleInfo.content);
        listener.onGenerateShareView(view);
    }
}
