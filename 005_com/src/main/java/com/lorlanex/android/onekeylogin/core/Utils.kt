package com.lorlanex.android.onekeylogin.core

/**
 * The app's one-key login, when a carrier login SDK is in the app; null otherwise (here: none is,
 * so callers fall back to their own login routes).
 */
object Utils {

    @JvmStatic
    var oneKeyLogin: IOneKeyLogin? = null
}
