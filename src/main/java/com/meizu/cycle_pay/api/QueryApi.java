package com.meizu.cycle_pay.api;

import com.meizu.cycle_pay.model.StrResponce;

import g.b.f_2;

import retrofit2.q.c_2;
import retrofit2.q.e_2;
import retrofit2.q.o;

public interface QueryApi {
    @e_2
    @o("/pay/cyclepay/query")
    f_2<StrResponce> query(
            @c_2("partner") String partner,
            @c_2("partner_sign_no") String partnerSignNo,
            @c_2("timestamp") String timestamp,
            @c_2("sign") String sign,
            @c_2("sign_type") String signType
    );
}
