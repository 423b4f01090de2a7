package com.edu24.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The answer of checkAuthority: data is true when the user may enter. */
public class CheckAuthorityRes extends BaseRes {

    private boolean data;

    public boolean isAuthority() {
        return isSuccessful() && data;
    }
}
