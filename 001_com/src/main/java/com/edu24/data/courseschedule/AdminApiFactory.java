/*
 * Lazily builds and caches the one IAdminApi service behind the eager singleton getInstance(). The
 * getter is synchronized, so concurrent first calls create the service once.
 */
package com.edu24.data.courseschedule;

import com.lorlanex.android.repository.RepositoryFactory;

/**
 * The admin platform's Retrofit service, made once on the shared client with the admin headers.
 */
public final class AdminApiFactory {

    public static final String ADMIN_BASE_URL = "https://adminapi.example";

    private static final AdminApiFactory INSTANCE = new AdminApiFactory();

    private IAdminApi mAdminApi;

    private AdminApiFactory() {
    }

    public static AdminApiFactory getInstance() {
        return INSTANCE;
    }

    public synchronized IAdminApi getAdminApi() {
        if (mAdminApi == null) {
            RepositoryFactory factory = RepositoryFactory.getInstance();
            // The only difference from the DataApiFactory getters is the third argument, the
            // factory's admin interceptor.
            mAdminApi = factory.newRetrofitCreate(ADMIN_BASE_URL, IAdminApi.class, factory.getAdminApiInterceptor());
        }
        return mAdminApi;
    }
}
