package com.edu24ol.newclass.message;

/** An app-wide event posted on the EventBus; handlers switch on its type. */
public class LogicMessage {

    public final LogicType type;

    public LogicMessage(LogicType type) {
        this.type = type;
    }

    public static LogicMessage newMessage(LogicType type) {
        return new LogicMessage(type);
    }
}
