/*
 * Mutable holder for an empty-state code, an optional error and an optional retry click listener.
 */
package com.lorlanex.android.platform.model

import android.view.View

data class EmptyModel @JvmOverloads constructor(
    var emptyState: Int = 1,
    var throwable: Throwable? = null,
    var onRetryClickListener: View.OnClickListener? = null
)
