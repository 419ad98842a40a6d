package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import g.b.f_2;

import java.math.BigDecimal;

import retrofit2.q.c_2;
import retrofit2.q.e_2;
import retrofit2.q.o;

/**
 * The Java parameter named totalAmount is bound to pay_amount, and totalAmount2 is bound to
 * total_amount, so callers must pass the two amounts in that order.
 */
public interface PayAndSignApi {
    @e_2
    @o("/pay/cyclepay/payAndSign")
    f_2<StrResponce> payAndSign(
            @c_2("partner") String partner,
            @c_2("out_trade_no") String cpOrderId,
            @c_2("pay_amount") BigDecimal totalAmount,
            @c_2("sign_scene") String signScene,
            @c_2("partner_sign_no") String partnerSignNo,
            @c_2("subject") String subject,
            @c_2("period_type") String periodType,
            @c_2("period") int period,
            @c_2("execute_time") String executeTime,
            @c_2("single_amount") BigDecimal singleAmount,
            @c_2("merchant_name") String merchantName,
            @c_2("merchant_service_name") String merchantServiceName,
            @c_2("body") String body,
            @c_2("total_amount") BigDecimal totalAmount2,
            @c_2("total_payments") Integer totalPayments,
            @c_2("return_url") String returnUrl,
            @c_2("pay_notify_url") String payNotifyUrl,
            @c_2("sign_notify_url") String signNotifyUrl,
            @c_2("ext_content") String extContent,
            @c_2("access_token") String accessToken,
            @c_2("timestamp") String timestamp,
            @c_2("sign") String sign,
            @c_2("sign_type") String signType
    );
}
