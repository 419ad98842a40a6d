package tv.aniu.dzlc.common.http.retrofit.interceptor;

import h.d0;
import h.f0;
import h.v;
import h.w;
import h.x;

import java.io.IOException;
import java.util.TreeMap;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;

public class OttCommonInterceptor implements x {

    private static final String CLIENTTYPE_TV = "5";


    @Override
    public f0 intercept(x.a chain) throws IOException {
        d0 originalRequest = chain.request();
        w.a builder = originalRequest.l().j()
                .q(originalRequest.l().u())
                .g(originalRequest.l().h());
        //公共参数
        TreeMap<String, String> params = new TreeMap<>();//按字母排序
        params.put("channelId", AppUtils.getMarketChannel());
        params.put("clientType", CLIENTTYPE_TV);
        params.put("devId", BaseApp.Config.DEVID);
        params.put("time", AppUtils.getCurrentTime());
        params.put("v", "new");

        d0.a newBuilder = originalRequest.i();
        newBuilder.f(originalRequest.h(), originalRequest.a())
                .l(builder.c())
                .e(signRequestParamsWithKey(originalRequest.l().toString(), params));
        return chain.d(newBuilder.b());
    }

    /**
     * 参数加key的sign
     */
    private v signRequestParamsWithKey(String topUrl, TreeMap<String, String> keyValues) {
        // A null value still appears in the signed text as "null" but is not added to v.a.
        StringBuilder md5Map = new StringBuilder();
        v.a body = new v.a();
        for (String key : keyValues.keySet()) {
            String value = keyValues.get(key);
            md5Map.append(key).append("=").append(value).append("&");
            if (value != null) {
                body.a(key, value);
            }
        }
        if (md5Map.length() > 0) {
            md5Map.delete(md5Map.length() - 1, md5Map.length());
        }
        if (!topUrl.endsWith("?")) {
            topUrl = topUrl + "?";
        }
        md5Map.insert(0, topUrl);
        md5Map.append(BaseApp.Config.SIGN);
        body.a("sign", MD5.md5(md5Map.toString()));
        return body.e();
    }

}
