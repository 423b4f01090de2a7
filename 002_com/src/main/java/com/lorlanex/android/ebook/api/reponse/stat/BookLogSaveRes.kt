/*
 * Response type extending BaseRes that carries an optional BookLogSaveData payload.
 */
package com.lorlanex.android.ebook.api.reponse.stat

import com.lorlanex.android.platform.server.BaseRes

data class BookLogSaveRes(
    val data: BookLogSaveData?
) : BaseRes()
