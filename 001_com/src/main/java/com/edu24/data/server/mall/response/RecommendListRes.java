/*
 * Holds a list of recommend cards. Unlike most responses here, the list and each card have
 * setters, and DataBean has a public no-arg constructor, so cards can be built or changed in code
 * as well as read.
 */
package com.edu24.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** A list of recommend cards (id and type: 5 goods, 6 live, 2 video, 3 topic, else article). */
public class RecommendListRes extends BaseRes {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is an int while liveProductId is a long. The type value tells which kind of card this
         * is.
         */
        private int id;
        private int type;
        private String name;
        private long liveProductId;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getLiveProductId() {
            return liveProductId;
        }

        public void setLiveProductId(long liveProductId) {
            this.liveProductId = liveProductId;
        }
    }
}
