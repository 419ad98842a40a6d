/*
 * Retrofit interface with one GET that looks up a code for a user id passed in the query map; its
 * absolute URL overrides any base URL, so API does not shape this request.
 */
package tv.aniu.dzlc.common.api;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface ComplianceApi {
    String API = "https://compliance.service.example/";

    /**
     * 按用户ID查询编码
     */
    @GET(value = "https://user.service.example/svcapi/api/v2/zqxs/searchCodeByAniuUid")
    RCall<Response4Data<Object>> searchCodeByAniuUid(@QueryMap Map<String, String> params);

}
