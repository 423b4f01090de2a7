package com.lorlanex.android.platform.model;

/**
 * An item of a selectable list: its id and the name shown.
 */
public class SelectListItemBean {

    private final long id;
    private final String name;

    public SelectListItemBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
