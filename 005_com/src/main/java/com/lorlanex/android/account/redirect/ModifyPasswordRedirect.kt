/*
 * Sends modify-password URLs to ModifyPasswordActivity and hands any other URL to the base
 * redirect.
 */
package com.lorlanex.android.account.redirect

import android.content.Context
import android.net.Uri
import com.lorlanex.android.account.ui.modifypassword.ModifyPasswordActivity
import com.lorlanex.android.platform.redirect.SimpleRedirect
import com.lorlanex.android.platform.utils.UriUtils

class ModifyPasswordRedirect : SimpleRedirect() {
    /**
     *  app://account/modifyPassword?force=1
     */
    override fun redirect(context: Context?, url: String): Boolean {
        if (url.startsWith("app://account/modifyPassword")) {
            val parseUri = Uri.parse(url)
            val force = UriUtils.getIntQueryParameter(parseUri, "force")
            ModifyPasswordActivity.start(context, force == 1)
            return true
        }

        return super.redirect(context, url);
    }

}
