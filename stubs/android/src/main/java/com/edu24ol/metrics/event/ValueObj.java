// Stand-in for the maker's metrics SDK, written for this project: a metric key of a given value type.
package com.edu24ol.metrics.event;

public class ValueObj {
    public final int type;
    public final String key;

    public ValueObj(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The key with its "{1}" placeholder filled. */
    public String getKey(String value) {
        return key.replace("{1}", String.valueOf(value));
    }
}
