package tv.aniu.dzlc.common.http;

import retrofit2.b.f;
import retrofit2.b.t;

import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface GeneralApi {
    /**
     * userConfirm repeats this host and port in full; change both together.
     */
    String API = "http://api-one.example:8081/";

    /**
     * 用户确认
     */
    @f(a = "http://api-one.example:8081/xyzq/userConfirm")
    RCall<Object> userConfirm(@t(a = "deviceId") String deviceId);

}
