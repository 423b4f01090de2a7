package com.edu24.data;

import com.edu24.data.server.IServerApi;
import com.edu24.data.server.impl.IOtherjApi;
import com.lorlanex.android.repository.RepositoryFactory;

/**
 * The app's Retrofit services, each made once on the shared client (RepositoryFactory).
 */
public final class DataApiFactory {

    public static final String OTHERJ_BASE_URL = "https://japi.example";
    public static final String SERVER_BASE_URL = "https://api.example";

    private static final DataApiFactory INSTANCE = new DataApiFactory();

    private IOtherjApi mOtherjApi;
    private IServerApi mServerApi;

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
}
