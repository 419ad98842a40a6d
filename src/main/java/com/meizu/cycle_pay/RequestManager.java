/*
 * Builds each Retrofit service proxy lazily and caches it, one per API interface. All of them
 * share the same base address, Gson converter and RxJava2 call adapter, so their methods can
 * return Observables. The static getters use no synchronization, and each one builds its own
 * Retrofit through getRetrofit on first use.
 */
package com.meizu.cycle_pay;

import com.meizu.cycle_pay.api.PayAndSignApi;
import com.meizu.cycle_pay.api.QueryApi;
import com.meizu.cycle_pay.api.UnSignApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestManager {
    /**
     * Shared factories, reused by every Retrofit that getRetrofit builds.
     */
    private static GsonConverterFactory sGsonConverterFactory = GsonConverterFactory.create();
    private static RxJava2CallAdapterFactory sRxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create();

    private static QueryApi sQueryApi;
    private static UnSignApi sUnSignApi;
    private static PayAndSignApi sPayAndSignApi;

    /**
     * Created on first use and returned from the cache afterwards.
     */
    public static PayAndSignApi getPayAndSignApi() {
        if (sPayAndSignApi == null) {
            sPayAndSignApi = getRetrofit().create(PayAndSignApi.class);
        }
        return sPayAndSignApi;
    }

    public static QueryApi getQueryApi() {
        if (sQueryApi == null) {
            sQueryApi = getRetrofit().create(QueryApi.class);
        }
        return sQueryApi;
    }

    public static UnSignApi getUnSignApi() {
        if (sUnSignApi == null) {
            sUnSignApi = getRetrofit().create(UnSignApi.class);
        }
        return sUnSignApi;
    }


    /**
     * Builds a new Retrofit on every call, and only the three getters call it, each while its
     * field is still null.
     */
    private static Retrofit getRetrofit() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://pay.example/");
        retrofitBuilder.addConverterFactory(sGsonConverterFactory);
        retrofitBuilder.addCallAdapterFactory(sRxJava2CallAdapterFactory);

        return retrofitBuilder.build();
    }
}
