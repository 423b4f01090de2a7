/*
 * Reads a query parameter as an Int or Long, giving zero when the key is absent or its value does
 * not parse, such as "abc".
 */
package com.lorlanex.android.platform.kt

import android.net.Uri

fun Uri.getIntQueryParameter(key: String): Int {
    return try {
        getQueryParameter(key)?.toInt() ?: 0
    } catch (ignored: Exception) {
        0
    }
}

fun Uri.getLongQueryParameter(key: String): Long {
    return try {
        getQueryParameter(key)?.toLong() ?: 0L
    } catch (ignored: Exception) {
        0L
    }
}
