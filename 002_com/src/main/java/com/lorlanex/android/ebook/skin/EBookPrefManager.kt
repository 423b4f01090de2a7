/*
 * Stores reader layout, skin and note filter settings plus per-book note update times in one
 * private preferences file. Each key is scoped to the signed-in user's uid whenever an account
 * service exists. The instance is created once, from the first Context passed to the companion
 * singleton holder. Setters write with apply, so a read right after a write in the same process
 * already sees the new value.
 */
package com.lorlanex.android.ebook.skin

import android.content.Context
import android.content.SharedPreferences
import com.lorlanex.android.service.ServiceFactory

class EBookPrefManager private constructor(context: Context){
    companion object: SingletonHolder<EBookPrefManager, Context>(::EBookPrefManager){
        const val PREFERENCE_EBook_PRIVATE = "preference.ebook"
        const val FONT_SIZE = "font_size"
        const val FONT_PADDING = "font_padding"
        const val FONT_LINE_HEIGHT = "font_line_height"
        const val NOTE_ONLY_SHOW_BOOK_MSRK = "is_only_show_book_mark"
        const val NOTE_UPDATE_TIME = "note_update_time"

        const val APP_SKIN_INDEX = "app_skin_index"
    }

    val sPreferences: SharedPreferences = context.getSharedPreferences(PREFERENCE_EBook_PRIVATE, Context.MODE_PRIVATE)

    fun getFontSize(): Int {
        return sPreferences.getInt(getKey(FONT_SIZE), 18)
    }

    fun setFontSize(index: Int) {
        sPreferences.edit().putInt(getKey(FONT_SIZE), index).apply()
    }

    fun getFontPadding(): Int {
        return sPreferences.getInt(getKey(FONT_PADDING), 25)
    }

    fun setFontPadding(index: Int) {
        sPreferences.edit().putInt(getKey(FONT_PADDING), index).apply()
    }

    fun getFontLineHeight(): Int {
        return sPreferences.getInt(getKey(FONT_LINE_HEIGHT), 6)
    }

    fun setFontLineHeight(index: Int) {
        sPreferences.edit().putInt(getKey(FONT_LINE_HEIGHT), index).apply()
    }



    fun getSkinIndex(): Int {
        return sPreferences.getInt(getKey(APP_SKIN_INDEX), 1)
    }

    fun setSkinIndex(index: Int) {
        sPreferences.edit().putInt(getKey(APP_SKIN_INDEX), index).apply()
    }


    fun getOnlyShowBookMark(): Boolean {
        return sPreferences.getBoolean(getKey(NOTE_ONLY_SHOW_BOOK_MSRK), false)
    }

    fun setOnlyShowBookMark(onlyShowBookMark: Boolean) {
        sPreferences.edit().putBoolean(getKey(NOTE_ONLY_SHOW_BOOK_MSRK), onlyShowBookMark).apply()
    }


    /**
     * With an account service the key becomes key, underscore, uid, underscore; e.g. font_size
     * with uid 42 gives font_size_42_. Without one the bare key is used, so all users share the
     * value.
     */
    private fun getKey(key: String): String {
        if(ServiceFactory.getAccountService() != null) {
            return "${key}_${ServiceFactory.getAccountService().getUid()}_"
        }
        return key
    }

    fun getBookNoteUpdateTime(goodsId: Long, objectId: Long): Long {

        // E.g. uid 42, goods 7 and object 9 give note_update_time_42_7_9; 0 means no time has been
        // stored.
        val key = "${getKey(NOTE_UPDATE_TIME)}${goodsId}_$objectId"
        return sPreferences.getLong(key, 0L)
    }

    fun setBookNoteUpdateTime(goodsId: Long, objectId: Long, updateTime: Long) {
        val key = "${getKey(NOTE_UPDATE_TIME)}$goodsId" + "_$objectId"
        sPreferences.edit().putLong(key, updateTime).apply()
    }

    /**
     * Removes every key in the file, including entries scoped to other users.
     */
    fun clear() {
        sPreferences.edit().clear().apply()
    }
}
