/*
 * Hands out one Retrofit service per backend host, each built on first request by passing its base
 * URL constant and interface to RepositoryFactory.newRetrofitCreate, then cached in a field for
 * later calls. Callers reach it through getInstance(), and the private constructor keeps that
 * eager singleton the only instance. Each getter is synchronized on the instance, so two threads
 * asking at once for a service not yet built still create it only once.
 */
package com.edu24.data;

import com.edu24.data.server.IServerApi;
import com.edu24.data.server.impl.IDiscoverjApi;
import com.edu24.data.server.impl.IKjApi;
import com.edu24.data.server.impl.IOtherjApi;
import com.lorlanex.android.repository.RepositoryFactory;

/**
 * The app's Retrofit services, each made once on the shared client (RepositoryFactory).
 */
public final class DataApiFactory {

    public static final String OTHERJ_BASE_URL = "https://japi.example";
    public static final String SERVER_BASE_URL = "https://api.example";

    /**
     * Created when the class loads, so getInstance needs no lock or null check.
     */
    private static final DataApiFactory INSTANCE = new DataApiFactory();

    public static final String DISCOVERJ_BASE_URL = "https://discover.example";
    public static final String KJ_BASE_URL = "https://kjapi.example";

    /**
     * Each service field stays null until its getter first runs, then holds the same object for
     * every later call.
     */
    private IOtherjApi mOtherjApi;
    private IServerApi mServerApi;
    private IDiscoverjApi mDiscoverjApi;
    private IKjApi mKjApi;

    private DataApiFactory() {
    }

    public static DataApiFactory getInstance() {
        return INSTANCE;
    }

    public synchronized IOtherjApi getOtherjApi() {
        if (mOtherjApi == null) {
            mOtherjApi = RepositoryFactory.getInstance().newRetrofitCreate(OTHERJ_BASE_URL, IOtherjApi.class);
        }
        return mOtherjApi;
    }

    public synchronized IServerApi getServerApi() {
        if (mServerApi == null) {
            mServerApi = RepositoryFactory.getInstance().newRetrofitCreate(SERVER_BASE_URL, IServerApi.class);
        }
        return mServerApi;
    }

    public synchronized IDiscoverjApi getDiscoverjApi() {
        if (mDiscoverjApi == null) {
            mDiscoverjApi = RepositoryFactory.getInstance().newRetrofitCreate(DISCOVERJ_BASE_URL, IDiscoverjApi.class);
        }
        return mDiscoverjApi;
    }

    public synchronized IKjApi getRetrofitKjApi() {
        if (mKjApi == null) {
            mKjApi = RepositoryFactory.getInstance().newRetrofitCreate(KJ_BASE_URL, IKjApi.class);
        }
        return mKjApi;
    }
}
