/*
 * Retrofit declaration of a form-encoded POST to /pay/cyclepay/unsign that carries the same signed
 * fields as the query call plus an access_token, and emits the server reply as a StrResponce.
 */
package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UnSignApi {
    @FormUrlEncoded
    @POST("/pay/cyclepay/unsign")
    Observable<StrResponce> unsign(
            @Field("partner") String partner,
            @Field("partner_sign_no") String partnerSignNo,
            @Field("access_token") String accessToken,
            @Field("timestamp") String timestamp,
            @Field("sign") String sign,
            @Field("sign_type") String signType
    );
}
