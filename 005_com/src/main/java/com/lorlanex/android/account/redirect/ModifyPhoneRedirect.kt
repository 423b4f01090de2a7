/*
 * Sends the modify-phone URL to the old-phone verification screen and leaves other URLs to the
 * base redirect.
 */
package com.lorlanex.android.account.redirect

import android.content.Context
import com.lorlanex.android.platform.redirect.SimpleRedirect
import com.lorlanex.android.service.AppRouter.AccountRouter

class ModifyPhoneRedirect : SimpleRedirect() {

    override fun redirect(context: Context?, url: String): Boolean {
        // This is an exact match, so a URL with any query string or suffix falls through to the
        // base redirect.
        if (url == "app://account/modifyPhone") {
            AccountRouter.startVerifyOldPhoneNum(context)
            return true
        }
        return super.redirect(context, url);
    }

}
