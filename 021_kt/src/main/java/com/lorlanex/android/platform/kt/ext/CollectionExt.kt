/*
 * Returns the collection itself when it is non-null and has elements, otherwise null.
 */
package com.lorlanex.android.platform.kt.ext

/**
 * 集合不为空且不为空集合
 */
inline fun <T> Collection<T>?.isNotNullAndNotEmptyCollection(): Collection<T>? {
    if (this != null && this.isNotEmpty()) {
        return this
    }
    return null
}
