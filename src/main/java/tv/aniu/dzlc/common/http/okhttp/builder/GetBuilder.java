/*
 * Builds a GET RequestCall from the url with every params entry added as an encoded query
 * parameter, then attaches the headers and tag; nothing is sent until RequestCall.execute.
 */
package tv.aniu.dzlc.common.http.okhttp.builder;

import okhttp3.HttpUrl;
import okhttp3.Request;

import java.util.Map;

import tv.aniu.dzlc.common.http.okhttp.request.RequestCall;

/**
 * GET 请求：params 拼在 url 的参数中
 */
public class GetBuilder extends BaseOkHttpRequestBuilder {

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public RequestCall build() {
        // HttpUrl.get throws IllegalArgumentException on a malformed or non-http(s) url.
        // addQueryParameter appends and encodes, so an existing query is kept: url ...?a=1 with
        // params {b: "x y"} gives ?a=1&b=x%20y.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // addHeader keeps any earlier value for the same name instead of replacing it.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(builder.get().build());
    }
}
