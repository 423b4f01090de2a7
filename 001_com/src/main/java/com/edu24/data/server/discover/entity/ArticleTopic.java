package com.edu24.data.server.discover.entity;

import java.io.Serializable;

/** A topic an article belongs to. */
public class ArticleTopic implements Serializable {
    public Long id;
    public String topicName;
}
