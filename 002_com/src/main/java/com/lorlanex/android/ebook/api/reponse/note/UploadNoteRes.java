/*
 * Response to a note upload. BaseRes supplies the status, and data carries the uuids of notes the
 * server rejected plus a new lastPullTime. isNeedSynDataFirst reads the inherited status to decide
 * whether a full pull must run before further syncing.
 */
package com.lorlanex.android.ebook.api.reponse.note;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/**
 *
 * 预留在上传笔记的时候， 如果有失败的笔记，返回controller 处理
 */

public class UploadNoteRes extends BaseRes {

    private UploadNote data;

    public UploadNote getData() {
        return data;
    }

    public void setData(UploadNote data) {
        this.data = data;
    }

    public static class UploadNote {

        /**
         * Entries are bizUuid values of uploaded notes that failed; null when the server sends no
         * list.
         */
        private List<String> failedBizUuidList;

        /**
         * Boxed so an absent value reads as null rather than 0.
         */
        private Long lastPullTime;

        public List<String> getFailedBizUuidList() {
            return failedBizUuidList;
        }

        public void setFailedBizUuidList(List<String> failedBizUuidList) {
            this.failedBizUuidList = failedBizUuidList;
        }

        public Long getLastPullTime() {
            return lastPullTime;
        }

        public void setLastPullTime(Long lastPullTime) {
            this.lastPullTime = lastPullTime;
        }

        @Override
        public String toString() {
            return "UploadNote{" +
                    "failedBizUuidList=" + failedBizUuidList +
                    ", lastPullTime=" + lastPullTime +
                    '}';
        }
    }

    /**
     * 如果返回的 code 为 100001，则需要执行一次全量的数据pull动作
     */
    public boolean isNeedSynDataFirst() {
        // A response with no status returns false instead of throwing.
        return (mStatus != null && mStatus.code ==100001);
    }
}
