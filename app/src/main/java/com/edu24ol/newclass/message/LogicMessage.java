package com.edu24ol.newclass.message;

import java.util.HashMap;
import java.util.Map;

/** An app-wide event posted on the EventBus; handlers switch on its type and read its named values. */
public class LogicMessage {

    public final LogicType type;
    private final Map<String, Object> mValues = new HashMap<>();

    public LogicMessage(LogicType type) {
        this.type = type;
    }

    public static LogicMessage newMessage(LogicType type) {
        return new LogicMessage(type);
    }

    public LogicMessage put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }

    public Object get(String key) {
        return mValues.get(key);
    }
}
