package com.edu24ol.newclass;

import com.edu24.data.server.response.BooleanRes;
import com.lorlanex.android.repository.RepositoryFactory;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.IAccountService;
import com.lorlanex.android.service.distribution.IDistributionService;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The app's distribution service (key "distribution"): asks the server about the signed-in user's
 * ambassador account.
 */
public class DistributionServiceImpl implements IDistributionService {

    static final String BASE_URL = "https://japi.example";
    private static final long TIMEOUT_SECONDS = 5;

    interface DistributionApi {
        /** data: whether the user's ambassador account is frozen. */
        @GET("/distribution/v1/ambassador/isFrozen")
        Call<BooleanRes> isAmbassadorFrozen(@Query("edu24ol_token") String token);
    }

    private DistributionApi mApi;

    /**
     * Asked while a page is built, so it waits for the answer (on an IO thread, at most
     * TIMEOUT_SECONDS); no user, a failed request or a failing answer count as not frozen.
     */
    @Override
    public boolean isAmbassadorFrozenStatus() {
        IAccountService account = ServiceFactory.getAccountService();
        if (account == null || !account.isLogin()) {
            return false;
        }
        final String token = account.getHqToken();
        try {
            BooleanRes res = Observable.fromCallable(() -> api().isAmbassadorFrozen(token).execute().body())
                    .subscribeOn(Schedulers.io())
                    .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .toBlocking().first();
            return res != null && res.isSuccessful() && res.data;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private synchronized DistributionApi api() {
        if (mApi == null) {
            mApi = RepositoryFactory.getInstance().newRetrofitCreate(BASE_URL, DistributionApi.class);
        }
        return mApi;
    }
}
