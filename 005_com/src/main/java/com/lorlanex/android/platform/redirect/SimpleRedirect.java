package com.lorlanex.android.platform.redirect;

import android.content.Context;

/**
 * One handler of app links (e.g. app://account/modifyPassword). A subclass opens the page for the
 * links it knows and returns true; for the others it returns what this base returns: false, not
 * handled.
 */
public class SimpleRedirect {

    public boolean redirect(Context context, String url) {
        return false;
    }
}
