/*
 * Fetches the raw JSON for one goods group over the network for Glide, by numeric id. loadData
 * creates a Retrofit call with the id as a string plus the account token and runs it
 * synchronously. It hands on the body text, or a failure carrying the HTTP code when the response
 * is unsuccessful or has no body. The call is kept in a field so cleanup can cancel and clear it
 * afterwards.
 */
package com.lorlanex.android.examchannel.loader.goods;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.edu24.data.DataApiFactory;
import com.lorlanex.android.service.ServiceFactory;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsGroupListBeanDataFetcher implements DataFetcher<String> {

    private final long goodsGroupId;
    private Call<ResponseBody> mCall;

    public GoodsGroupListBeanDataFetcher(long goodsGroupId) {
        this.goodsGroupId = goodsGroupId;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super String> callback) {

        mCall = DataApiFactory.getInstance().getOtherjApi().getCommonCourseByIdsBody(
                String.valueOf(goodsGroupId), ServiceFactory.getAccountService().getHqToken());

        Response<ResponseBody> groupResResponse = null;
        try {
            groupResResponse = mCall.execute();
            ResponseBody body = groupResResponse.body();
            if (!groupResResponse.isSuccessful() || body == null) {
                // Example: a 404 response is reported as "Request failed with code 404".
                callback.onLoadFailed(new IOException("Request failed with code " + groupResResponse.code()));
                return;
            }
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
        return DataSource.REMOTE;
    }
}
