/*
 * Builds one process-wide factory on first use, and its single UserApiImpl is what every
 * getUserApi call returns.
 */
package com.lorlanex.android.account.repo;

public class AccountRepoFactory {

    private static volatile AccountRepoFactory sRepoFactory;
    private IUserApi mUserApi;

    private AccountRepoFactory() {
        mUserApi = new UserApiImpl();
    }

    public static AccountRepoFactory getInstance() {
        // Double-checked locking: the volatile field and the second check inside the lock stop two
        // threads from building two factories.
        if (sRepoFactory == null) {
            synchronized (AccountRepoFactory.class) {
                if (sRepoFactory == null) {
                    sRepoFactory = new AccountRepoFactory();
                }
            }
        }
        return sRepoFactory;
    }

    public IUserApi getUserApi() {
        return mUserApi;
    }
}
