package com.meizu.cycle_pay;

import com.meizu.cycle_pay.api.PayAndSignApi;
import com.meizu.cycle_pay.api.QueryApi;
import com.meizu.cycle_pay.api.UnSignApi;

import retrofit2.adapter.rxjava2.g_2;
import retrofit2.m;
import retrofit2.p.a.a;

public class RequestManager {
    private static a sGsonConverterFactory = a.a();
    private static g_2 sRxJava2CallAdapterFactory = g_2.a();

    private static QueryApi sQueryApi;
    private static UnSignApi sUnSignApi;
    private static PayAndSignApi sPayAndSignApi;

    /**
     * Each service is built once on first use and then reused.
     */
    public static PayAndSignApi getPayAndSignApi() {
        if (sPayAndSignApi == null) {
            sPayAndSignApi = getRetrofit().d(PayAndSignApi.class);
        }
        return sPayAndSignApi;
    }

    public static QueryApi getQueryApi() {
        if (sQueryApi == null) {
            sQueryApi = getRetrofit().d(QueryApi.class);
        }
        return sQueryApi;
    }

    public static UnSignApi getUnSignApi() {
        if (sUnSignApi == null) {
            sUnSignApi = getRetrofit().d(UnSignApi.class);
        }
        return sUnSignApi;
    }


    /**
     * A new builder runs on each call, but each getter calls this only while its field is null.
     * All services share the same base address, sGsonConverterFactory and
     * sRxJava2CallAdapterFactory.
     */
    private static m getRetrofit() {
        m.b retrofitBuilder = new m.b();
        retrofitBuilder.c("https://pay.example/");
        retrofitBuilder.b(sGsonConverterFactory);
        retrofitBuilder.a(sRxJava2CallAdapterFactory);

        return retrofitBuilder.e();
    }
}
