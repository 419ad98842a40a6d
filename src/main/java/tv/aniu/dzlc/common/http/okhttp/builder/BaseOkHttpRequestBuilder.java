/*
 * Holds the url, tag, headers and params shared by concrete request builders, and subclasses turn
 * these into a RequestCall through build(). signParams and signHeaders stamp the channel, client
 * type, device id and time into a TreeMap, then store the result of signRequestParamsWithKey as
 * its "sign" entry. That signature is the MD5 of the token plus "?", the map's entries in sorted
 * key order joined as key=value with "&", and BaseApp.Config.SIGN. Calling params() or headers()
 * after signing replaces the map and drops the signature.
 */
package tv.aniu.dzlc.common.http.okhttp.builder;

import java.util.TreeMap;

import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.okhttp.request.RequestCall;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.MD5;

public abstract class BaseOkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected TreeMap<String, String> params;
    protected TreeMap<String, String> headers;

    /**
     * 排序并拼装信息
     */
    private String signRequestParamsWithKey(String token, TreeMap<String, String> params) {
        //参数排序拼接字符串
        String path = "";
        // Example: with token "t" and entries {b=2, a=1}, the TreeMap yields the string
        // "t?a=1&b=2" followed by SIGN, and that is what gets hashed.
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append("&");
        }
        // Removes the trailing "&". An empty map leaves nothing, so the string hashed is just the
        // token plus "?" plus SIGN.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        // token must not be null, since endsWith is called on it directly.
        if (!token.endsWith("?")) {
            token += "?";
        }
        sb.insert(0, token);
        path = sb + BaseApp.Config.SIGN;
        //MD5加密并输出
        return MD5.md5(path);
    }

    public BaseOkHttpRequestBuilder headers(TreeMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public BaseOkHttpRequestBuilder params(TreeMap<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * 签名Header
     */
    public BaseOkHttpRequestBuilder signHeaders(String token, TreeMap<String, String> headers) {
        // A caller's map is filled in place and kept, so it gains the stamped fields and the sign
        // entry.
        if (null == headers) headers = new TreeMap<>();
        this.headers = headers;

        headers.put("channelId", AppUtils.getMarketChannel());//渠道号
        headers.put("clientType", BaseConstant.CLIENT);//客户端类型
        headers.put("devId", BaseApp.Config.DEVID);//设备号
        headers.put("time", AppUtils.getCurrentTime());//请求时间unix时间戳
        // The sign is computed last, so it covers every entry already in the map, including any
        // the caller supplied. Header keys use camelCase and parameter keys use lowercase, so the
        // two signatures are built from different strings.
        headers.put("sign", signRequestParamsWithKey(token, headers));//根据key和时间戳字段计算签名

        return this;
    }

    /**
     * 不带额外参数，不签名
     */
    public BaseOkHttpRequestBuilder signNoneParams(TreeMap<String, String> params) {
        // Only guarantees that params is non-null; no fields are added and nothing is signed.
        if (null == params) params = new TreeMap<>();
        this.params = params;

        return this;
    }

    /**
     * 签名url参数
     */
    public BaseOkHttpRequestBuilder signParams(String token) {
        // Passing null makes the overload start from a fresh, empty map.
        return signParams(token, null);
    }

    public BaseOkHttpRequestBuilder signParams(String token, TreeMap<String, String> params) {
        if (null == params) params = new TreeMap<>();
        this.params = params;

        params.put("channelid", AppUtils.getMarketChannel());//渠道号
        params.put("clientid", PreferenceHelp.getString("clientId"));
        params.put("clienttype", BaseConstant.CLIENT);//客户端类型
        params.put("devid", BaseApp.Config.DEVID);//设备号
        params.put("time", AppUtils.getCurrentTime());//请求时间unix时间戳
        params.put("version", BaseApp.Config.VERSION_NAME);
        // Added after every other field so the signature covers them all, including clientid and
        // version.
        params.put("sign", signRequestParamsWithKey(token, params));//根据key和时间戳字段计算签名

        return this;
    }

    public abstract RequestCall build();

}
