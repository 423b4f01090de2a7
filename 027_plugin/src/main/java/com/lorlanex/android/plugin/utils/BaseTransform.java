/*
 * Callback that takes a class name and its bytes and returns replacement bytes.
 */
package com.lorlanex.android.plugin.utils;

public interface BaseTransform {
    byte[] process(String className, byte[] sourceClassBytes);
}
