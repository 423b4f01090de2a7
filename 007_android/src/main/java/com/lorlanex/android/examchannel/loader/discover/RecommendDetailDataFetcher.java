/*
 * Fetches one recommendation detail's raw JSON over the network for Glide, keyed by id and type.
 * loadData builds a Retrofit call with the account token and runs it synchronously on the calling
 * thread. It passes on the body text, or a failure carrying the HTTP code when the status is
 * unsuccessful or the body is missing. The call is kept in a field so cleanup can cancel and clear
 * it.
 */
package com.lorlanex.android.examchannel.loader.discover;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.edu24.data.DataApiFactory;
import com.lorlanex.android.service.ServiceFactory;
import com.yy.android.educommon.log.YLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RecommendDetailDataFetcher implements DataFetcher<String> {

    private final long id;
    private final int type;
    private Call<ResponseBody> mCall;

    public RecommendDetailDataFetcher(long id, int type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super String> callback) {

        try {
            // The id goes to the API as a decimal string and the type as an int.
            mCall = DataApiFactory.getInstance().getOtherjApi().getHomeRecommendDetailBody(
                    ServiceFactory.getAccountService().getHqToken(), String.valueOf(id),  type
            );
        } catch (Exception e) {
            YLog.error(this, "RecommendDetailDataFetcher#loadData: ", e);
        }

        Response<ResponseBody> groupResResponse = null;
        try {
            groupResResponse = mCall.execute();
            ResponseBody body = groupResResponse.body();
            if (!groupResResponse.isSuccessful() || body == null) {
                callback.onLoadFailed(new IOException("HTTP " + groupResResponse.code()));
                return;
            }
            // string() reads the whole body at once and consumes it, so it can be read only once.
            callback.onDataReady(body.string());
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (mCall != null) {
            if (mCall.isExecuted()) {
                mCall.cancel();
            }
            mCall = null;
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public Class<String> getDataClass() {
        return String.class;
    }

    @Override
    public DataSource getDataSource() {
        // REMOTE marks the data as fetched from the network.
        return DataSource.REMOTE;
    }
}
