/*
 * Registers the three reader themes with the shared skin manager and applies the skin index saved
 * in preferences. Changing a skin applies it first and then stores the index, so the next install
 * restores that choice.
 */
package com.lorlanex.android.ebook.skin

import android.content.Context
import android.content.res.Configuration
import com.lorlanex.android.ebook.R
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.skin.SkinManager

object EBookSkinManager {

    fun install(context: Context) {
        val skinManager = SkinManager.defaultInstance(context)
        // 添加皮肤
        skinManager.addSkin(3, R.style.EBook_Black_Theme)
        skinManager.addSkin(1, R.style.EBook_White_Theme)
        skinManager.addSkin(2, R.style.EBook_Yellow_Theme)
        val resources  = context.resources
        val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val storeSkinIndex = EBookPrefManager.getInstance(context).getSkinIndex()

        EBookLog.info(this, "keepon install ${isDarkMode}  ${storeSkinIndex}")

        // The system night mode is only logged here; the stored index alone decides which skin is
        // applied.
        skinManager.changeSkin(storeSkinIndex)

    }


    fun changeSkin(context: Context,index: Int) {
        SkinManager.defaultInstance(context).changeSkin(index)
        EBookPrefManager.getInstance(context).setSkinIndex(index)
        EBookLog.info(this, "keepon changeSkin  ${index} ")

    }

    fun getCurrentSkin(context: Context): Int {
        return SkinManager.defaultInstance(context).getCurrentSkin()
    }
}
