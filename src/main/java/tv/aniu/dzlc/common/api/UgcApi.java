/*
 * Declares two Retrofit GET endpoints whose query strings come entirely from the caller's map.
 * Each returns an RCall that wraps either a list response or a single-data response.
 */
package tv.aniu.dzlc.common.api;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.ReplayBean;
import tv.aniu.dzlc.bean.SimplePrgschedule;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

/**
 * 牛人直播的节目单和回放，与 AnztApi 中的同名接口同路径
 */
public interface UgcApi {

    /**
     * Shared address string for these endpoints; the interface itself never reads it.
     */
    String API = "https://api.example/";

    /**
     * 某天的节目单
     */
    @GET("search/programapi/searchProgramsByType")
    RCall<Response4List<SimplePrgschedule>> queryCurrentDatePrg(@QueryMap Map<String, String> params);

    /**
     * 直播间在时间段内的回放
     */
    @GET("/search/programapi/searchLiveList")
    RCall<Response4Data<ReplayBean>> queryCcLive(@QueryMap Map<String, String> params);
}
