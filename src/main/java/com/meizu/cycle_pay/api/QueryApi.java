/*
 * Retrofit declaration of a form-encoded POST to /pay/cyclepay/query that sends the partner, the
 * partner sign number, a timestamp and a signature with its type, and emits the reply as a
 * StrResponce.
 */
package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryApi {
    @FormUrlEncoded
    @POST("/pay/cyclepay/query")
    Observable<StrResponce> query(
            @Field("partner") String partner,
            @Field("partner_sign_no") String partnerSignNo,
            @Field("timestamp") String timestamp,
            @Field("sign") String sign,
            @Field("sign_type") String signType
    );
}
