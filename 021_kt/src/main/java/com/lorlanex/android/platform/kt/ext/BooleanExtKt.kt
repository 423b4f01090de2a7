/*
 * Boolean branching as expressions: yes or no runs its block only when the receiver matches,
 * wrapping the result, and otherwise returns that data or runs the fallback. For example, flag.yes
 * { 1 }.otherwise { 2 } gives 1 when true and 2 when false.
 */
@file:JvmName("BooleanExtKt")

package com.lorlanex.android.platform.kt.ext

inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> =
        when (this) {
            true -> BooleanExt.WithData(block())
            else -> BooleanExt.Otherwise
        }

inline fun <T> Boolean.no(block: () -> T): BooleanExt<T> =
        when (this) {
            true -> BooleanExt.Otherwise
            else -> BooleanExt.WithData(block())
        }

inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T =
        when (this) {
            is BooleanExt.Otherwise -> block()
            is BooleanExt.WithData -> this.data
        }

inline fun Any?.isNotNull(): Boolean {
    return this != null
}

/**
 * A null receiver gives false, and so does an empty one.
 */
inline fun <T> Collection<T>?.isNotNullAndNotEmpty(): Boolean {
    if (this != null) return !this.isEmpty()
    return false
}
