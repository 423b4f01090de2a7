/*
 * Response of IDiscoverjApi.getVideoParadiseList. data holds a Page with the server's total next
 * to that page's records.
 */
package com.edu24.data.server.discover.response;

import com.edu24.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** One page of video articles. */
public class VideoArticleListRes extends BaseRes {
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        public int total;
        private List<ArticleInfo> records;

        public List<ArticleInfo> getRecords() {
            return records;
        }
    }
}
