package com.edu24.data.server.entity;

import com.google.gson.annotations.SerializedName;

/** The user's answer to one topic of a question. */
public class AnswerDetail {
    @SerializedName("topic_id")
    public long topicId;
    @SerializedName("answer")
    public String answer;
}
