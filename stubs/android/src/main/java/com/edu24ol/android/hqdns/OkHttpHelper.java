// Stand-in for the maker's HTTP-DNS library (hqdns), written for this project: it hands out the one shared
// OkHttpClient. Where the HTTP-DNS service would pick the address of a backend host, this one reads the setting
// "backend.url" (system property, else environment variable BACKEND_URL), e.g. http://127.0.0.1:8089, and sends
// every request to that server; the hosts in the app's code stay as written. Without the setting, requests go out as given.
package com.edu24ol.android.hqdns;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class OkHttpHelper {
    private static OkHttpClient client;

    private OkHttpHelper() {
    }

    public static synchronized OkHttpClient getHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl target = backend();
                if (target == null) {
                    return chain.proceed(request);
                }
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }).build();
        }
        return client;
    }

    private static HttpUrl backend() {
        String backend = System.getProperty("backend.url", System.getenv("BACKEND_URL"));
        return backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
    }
}
