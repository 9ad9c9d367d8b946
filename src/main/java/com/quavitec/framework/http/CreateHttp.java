/*
 * Lazily creates one OkHttp client with a 15-second connect timeout and 30-second read and write
 * timeouts. getBuilder hands out Retrofit builders that reuse this client and add Gson conversion
 * and the RxJava2 call adapter. Every service built this way shares the client's timeouts and
 * connection pool.
 */
package com.quavitec.framework.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit instances that share one OkHttp client, with a Gson converter and the RxJava2
 * call adapter.
 */
public class CreateHttp {
    private static CreateHttp sInstance;
    private final OkHttpClient mClient;

    private CreateHttp() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads calling at once cannot create two clients.
     */
    public static synchronized CreateHttp getInstance() {
        if (sInstance == null) {
            sInstance = new CreateHttp();
        }
        return sInstance;
    }

    /**
     * @param url base URL, ending with '/'
     */
    public Retrofit.Builder getBuilder(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
