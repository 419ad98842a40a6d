package tv.aniu.dzlc.common.http.retrofit.interceptor;

import android.text.TextUtils;

import h.d0;
import h.f0;
import h.w;
import h.x;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;

public class NKMCommonInterceptor implements x {
    /**
     * 添加sign
     */
    private String addSign(w.a builder) {
        // The sign covers three parts in order: the URL from a known path prefix up to and
        // including "?", the sorted "name=first value" pairs joined by "&", and a fixed salt.
        // Without any prefix it starts at index 0, so the full URL is used.
        String url = builder.c().toString();
        int index1;
        if (url.contains("/api/v2")) {//v2
            index1 = url.indexOf("/api/v2");
        } else if (url.contains("/Rest2/api")) {
            index1 = url.indexOf("/Rest2/api");
        } else if (url.contains("/search/")) {
            // 从 "search" 之后的 "/" 开始截取
            index1 = url.indexOf("search/") + 6;
        } else {
            index1 = 0;
        }

        // The +1 keeps the "?" inside urlPath, matching the "path?params" shape of the signed
        // text.
        int index2 = url.indexOf("?") + 1;
        if (index1 >= 0) {
            String urlPath = url.substring(index1, index2);
            w requestBase = builder.c();
            w.a urlBuilder = requestBase.j();
            Set<String> set = urlBuilder.c().q();
            ArrayList<String> arrayList = new ArrayList<>(set);
            // This sorts with String.compareTo, so uppercase comes before lowercase: "platForm"
            // sorts ahead of "platform".
            Collections.sort(arrayList, (Comparator<String>) (o1, o2) -> o1.compareTo(o2));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < arrayList.size(); i++) {
                String str = arrayList.get(i);
                if (TextUtils.isEmpty(str.trim())) {
                    continue;
                }
                // Names with no value are left out of the signed text. Only the first value of a
                // repeated name is signed.
                if (requestBase.r(str).isEmpty()) {
                    continue;
                }
                String value = requestBase.r(str).get(0);
                sb.append("&");
                sb.append(str);
                sb.append("=");
                sb.append(value);
            }
            // substring(1) drops the leading "&" of the first pair.
            return MD5.md5(urlPath + sb.substring(1) + "NKM_SIGN_SALT_PLACEHOLDER");
        } else {
            return null;
        }
    }

    /**
     * 是否为成绩单查询或游客关注查询请求
     */
    private boolean isSpecial(d0 request) {
        return request.l().toString().contains("transcript/query.json") || request.l().toString().contains("attention/queryguest");
    }

    @NotNull
    @Override
    public f0 intercept(x.a chain) throws IOException {
        d0 originalRequest = chain.request();
        w.a builder = originalRequest.l().j();
        builder.q(originalRequest.l().u()).g(originalRequest.l().h())
                .b("channelid", AppUtils.getMarketChannel())
                .b("clienttype", BaseConstant.CLIENT)
                .b("clientid", AppUtils.getDeviceId())
                .b("devid", "800009")
                .b("time", AppUtils.getCurrentTime())
                .b("version", BaseApp.Config.VERSION_NAME);
        switch (AppUtils.appName()) {
            case 1:
                builder.b("platform", "app_dz_dzcj ");
                builder.b("platForm", "app_dz_dzcj ");
                break;
            case 3:
                builder.b("platform", "app_wg_anzt");
                builder.b("platForm", "app_wg_anzt");
                break;
            default:
                builder.b("platform", "app_anzt_anzt");
                builder.b("platForm", "app_anzt_anzt");
                break;
        }
        // This must run after every common parameter is added, because addSign reads them back
        // from builder. A parameter added later would travel unsigned.
        String sign = addSign(builder);
        // A null or empty sign leaves the URL without a "sign" parameter.
        if (!TextUtils.isEmpty(sign)) {
            builder.b("sign", sign);
        }
        d0.a newBuilder = originalRequest.i();
        newBuilder.f(originalRequest.h(), originalRequest.a())
                .l(builder.c());
        return chain.d(newBuilder.b());
    }
}
