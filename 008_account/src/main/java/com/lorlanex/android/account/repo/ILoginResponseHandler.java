package com.lorlanex.android.account.repo;

import com.lorlanex.android.account.response.UserResponseRes;

/** Told of each login answer that IUserApi receives, before the caller gets it. */
public interface ILoginResponseHandler {
    void onLoginResponse(UserResponseRes response);
}
