package com.lorlanex.android.platform;

import androidx.annotation.NonNull;

import java.util.Hashtable;

/**
 * Parameter tables are Hashtables, so neither keys nor values may be null.
 */
public interface IBaseApi {

    /**
     * 安产生的url怎么去处理
     *
     * @param url
     * @return java.lang.String
     */
    abstract String getUrl(@NonNull String url);

    /**
     * 产生一个参数的集合
     *
     * @return java.util.Hashtable<java.lang.String, java.lang.String>
     */
    abstract Hashtable<String, String> newParams();
}
