/*
 * Holds the detail of one recommend card. Lives are read through getLives, while articles and
 * topics are read straight from public fields.
 */
package com.edu24.data.server.mall.response;

import com.edu24.data.server.discover.entity.ArticleInfo;
import com.edu24.data.server.discover.entity.DiscoverTopic;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The detail of one recommend card: its lives, articles or topic. */
public class RecommendDetailRes extends BaseRes {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Private with a getter, unlike article and topic, which callers read as fields.
         */
        private List<GoodsLiveDetailBean> lives;
        public List<ArticleInfo> article;
        public List<DiscoverTopic> topic;

        public List<GoodsLiveDetailBean> getLives() {
            return lives;
        }
    }
}
