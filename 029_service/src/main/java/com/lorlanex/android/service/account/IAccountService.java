package com.lorlanex.android.service.account;

/**
 * The signed-in user, as other modules see it.
 */
public interface IAccountService {

    long getUid();

    boolean isLogin();

    String getHqToken();
}
