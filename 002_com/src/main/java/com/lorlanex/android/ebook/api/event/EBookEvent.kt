/*
 * Holds the event-name constant used for syncing note data.
 */
package com.lorlanex.android.ebook.api.event

object EBookEvent {
    //回流数据事件
    const val NOTE_SYNC_DATA = "NOTE_SYNC_DATA"
}
