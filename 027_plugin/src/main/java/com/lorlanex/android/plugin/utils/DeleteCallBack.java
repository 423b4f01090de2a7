/*
 * Callback interface that receives a class name together with that class's bytes.
 */
package com.lorlanex.android.plugin.utils;

public interface DeleteCallBack {
    void delete(String className, byte[] classBytes);
}
