/*
 * Declares one Retrofit GET call that sends a device id as the deviceId query parameter; because
 * its path is an absolute URL, Retrofit ignores the base URL for it.
 */
package tv.aniu.dzlc.common.http;

import retrofit2.http.GET;
import retrofit2.http.Query;

import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface GeneralApi {
    String API = "http://api-one.example:8081/";

    /**
     * 用户确认
     */
    @GET("http://api-one.example:8081/xyzq/userConfirm")
    RCall<Object> userConfirm(@Query("deviceId") String deviceId);

}
