/*
 * Declares two Retrofit GET calls, each with an absolute URL that Retrofit uses as is instead of
 * resolving it against a base URL; both return the project's RCall wrapper. getXsInfo sends
 * aniuUid as one query parameter, and saveOrUpdateForApp sends every map entry as a query
 * parameter.
 */
package tv.aniu.dzlc.user.login;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.common.bean.UserAddress;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.user.bean.EnhanceSelTimepermission;

public interface LoginApiOld {
    String API = "https://api.example/app/";

    @GET("https://stock.example/algoquote-api/api/v1/zqxs/getxsinfo")
    RCall<EnhanceSelTimepermission> getXsInfo(@Query("aniuUid") String aniuUid);

    @GET("https://user.example/app/api/v2/address/saveOrUpdateForApp")
    RCall<Response4Data<UserAddress>> saveOrUpdateForApp(@QueryMap Map<String, String> queryMap);
}
