package com.edu24.data.server.discover.entity;

/** A discover topic with its description and how many took part. */
public class DiscoverTopic {
    public long id;
    public String topicName;
    public String instruction;
    public int talkNumInt;
}
