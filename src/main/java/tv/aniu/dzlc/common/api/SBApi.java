/*
 * Retrofit interface with one GET that sends the map entries as query parameters and reads an
 * Integer from a Response4Data wrapper.
 */
package tv.aniu.dzlc.common.api;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface SBApi {
    String API = "https://data.example/";

    @GET("/interaction/Rest/api/liveAct/count")
    RCall<Response4Data<Integer>> count(@QueryMap Map<String, String> map);
}
