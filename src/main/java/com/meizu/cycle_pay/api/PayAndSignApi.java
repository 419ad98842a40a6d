/*
 * Retrofit declaration of a form-encoded POST to /pay/cyclepay/payAndSign that carries the order,
 * amount, period and notification fields of a cycle-pay pay-and-sign call. Each parameter is
 * converted to a string and sent under the name in its @Field. The returned RxJava Observable
 * emits the server reply as a StrResponce.
 */
package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import io.reactivex.Observable;

import java.math.BigDecimal;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayAndSignApi {
    @FormUrlEncoded
    @POST("/pay/cyclepay/payAndSign")
    Observable<StrResponce> payAndSign(
            @Field("partner") String partner,
            @Field("out_trade_no") String cpOrderId,
            @Field("pay_amount") BigDecimal totalAmount,
            @Field("sign_scene") String signScene,
            @Field("partner_sign_no") String partnerSignNo,
            @Field("subject") String subject,
            @Field("period_type") String periodType,
            @Field("period") int period,
            @Field("execute_time") String executeTime,
            @Field("single_amount") BigDecimal singleAmount,
            @Field("merchant_name") String merchantName,
            @Field("merchant_service_name") String merchantServiceName,
            @Field("body") String body,
            @Field("total_amount") BigDecimal totalAmount2,
            @Field("total_payments") Integer totalPayments,
            @Field("return_url") String returnUrl,
            @Field("pay_notify_url") String payNotifyUrl,
            @Field("sign_notify_url") String signNotifyUrl,
            @Field("ext_content") String extContent,
            @Field("access_token") String accessToken,
            @Field("timestamp") String timestamp,
            @Field("sign") String sign,
            @Field("sign_type") String signType
    );
}
