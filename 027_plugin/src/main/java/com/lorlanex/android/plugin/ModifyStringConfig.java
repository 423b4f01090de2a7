/*
 * Holds one named replacement rule from the build script: the class it targets, the string to
 * find, its replacement, and where to apply it.
 */
package com.lorlanex.android.plugin;

public class ModifyStringConfig {
    /**
     * 类名
     */
    public String name;
    /**
     * 原始字符串值
     */
    public String originalString;
    /**
     * 期望替换为的字符串
     */
    public String expectString;
    /**
     * 待替换的方法名，支持多个
     */
    public String[] methodNames;
    /**
     * 是否修改field的值
     */
    public boolean modifyField;

    public ModifyStringConfig(String name) {
        this.name = name;
    }
}
