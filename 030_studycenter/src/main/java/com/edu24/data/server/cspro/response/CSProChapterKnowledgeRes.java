/*
 * Gson fills this from the response's data array. Each Knowledge node holds its id, name and
 * question ids, the user's question, done and wrong counts, and its sub-nodes under children.
 */
package com.edu24.data.server.cspro.response;

import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The chapter (knowledge) tree of a product, with the user's counts per node. */
public class CSProChapterKnowledgeRes extends BaseRes {
    @SerializedName("data")
    public List<Knowledge> data;

    public static class Knowledge {
        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
        @SerializedName("questionIds")
        public List<Long> questionIds;
        @SerializedName("questionCount")
        public int questionCount;
        @SerializedName("doneCount")
        public int doneCount;
        @SerializedName("wrongCount")
        public int wrongCount;
        /**
         * The same type again, so the tree can have any depth; a leaf's list may be null when the
         * key is absent.
         */
        @SerializedName("children")
        public List<Knowledge> children;
    }
}
