/*
 * Holds a list entry's name, button type and bold flag, all open for subclasses to override.
 */
package com.lorlanex.android.platform.model

open class ListItemBean @JvmOverloads constructor(
        open var name: String? = "",
        open var buttonType: ButtonType? = ButtonType.TYPE_POSITIVE
) {


    open var boldText = false

    /**
     * Reads boldText under an is-prefixed name, alongside the property's generated getBoldText.
     */
    fun isBoldText(): Boolean {
        return boldText
    }

}
