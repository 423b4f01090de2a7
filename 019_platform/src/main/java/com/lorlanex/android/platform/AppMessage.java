/*
 * Carries an in-app message as a string key with up to three payload objects and an optional
 * sender; the setters return the same instance, so calls can be chained after obtain.
 */
package com.lorlanex.android.platform;

/**
 *app内发送的消息
 */
public class AppMessage {

    private String what;
    private Object obj;
    private Object obj2;
    private Object obj3;
    private Object fromObj;

    public AppMessage(String what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public String getWhat() {
        return what;
    }

    public Object getObj() {
        return obj;
    }

    public Object getObj2() {
        return obj2;
    }

    public Object getObj3() {
        return obj3;
    }

    public AppMessage setObj2(Object obj2) {
        this.obj2 = obj2;
        return this;
    }

    public AppMessage setObj3(Object obj3) {
        this.obj3 = obj3;
        return this;
    }

    public AppMessage setFromObject(Object obj) {
        fromObj = obj;
        return this;
    }

    public Object getFromObject() {
        return fromObj;
    }

    /**
     * Always builds a new instance rather than reusing one, so obj2, obj3 and the sender start as
     * null.
     */
    public static AppMessage obtain(String what, Object obj) {
        return new AppMessage(what, obj);
    }
}
