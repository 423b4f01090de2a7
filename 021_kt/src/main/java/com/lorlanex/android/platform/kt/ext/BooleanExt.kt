package com.lorlanex.android.platform.kt.ext

/**
 * Result of yes/no: Otherwise when the block did not run, and WithData holding its result when it
 * did.
 */
sealed class BooleanExt<out T> {
    object Otherwise: BooleanExt<Nothing>()

    class WithData<T>(var data: T): BooleanExt<T>()
}
