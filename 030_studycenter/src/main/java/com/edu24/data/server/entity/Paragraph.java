package com.edu24.data.server.entity;

import com.google.gson.annotations.SerializedName;

/** A section of a lesson video. */
public class Paragraph {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
}
