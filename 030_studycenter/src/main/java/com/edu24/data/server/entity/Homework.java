package com.edu24.data.server.entity;

import com.google.gson.annotations.SerializedName;

/** A question as the question-list and homework-detail calls return it. */
public class Homework {
    @SerializedName("id")
    public long id;
    /** Question type code (see the exercise question types). */
    @SerializedName("qtype")
    public int qtype;
    @SerializedName("title")
    public String title;
}
