/*
 * Process-wide singleton holding the current User in memory; saveUser also persists it through
 * AccountPrefUtils, while setUser only changes memory.
 */
package com.lorlanex.android.account.util;

import android.content.Context;

import com.lorlanex.android.account.entity.User;

public class UserStore {

    private static UserStore me = new UserStore();

    public static UserStore getInstance() {
        return me;
    }

    private User mUser = new User();

    private UserStore() {
    }

    public User getUser() {
        return mUser;
    }

    public void saveUser(Context context, User user) {
        mUser = user;
        AccountPrefUtils.setUser(context, user);
    }

    public void setUser(User user) {
        mUser = user;
    }

    public void clearUser(Context context) {
        // Reads the id before mUser is replaced, so that user's union id key is removed.
        AccountPrefUtils.clearUser(context, mUser.getId());
        mUser = new User();
    }

    public interface OnUserChangeListener {

        void onChanged(User user);
    }
}
