/*
 * Builds a POST RequestCall whose body is a form-encoded FormBody holding every params entry, with
 * headers and tag on the request; nothing is sent until RequestCall.execute.
 */
package tv.aniu.dzlc.common.http.okhttp.builder;

import okhttp3.FormBody;
import okhttp3.Request;

import java.util.Map;

import tv.aniu.dzlc.common.http.okhttp.request.RequestCall;

/**
 * POST 请求：params 作为表单提交
 */
public class PostBuilder extends BaseOkHttpRequestBuilder {

    public PostBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public RequestCall build() {
        // With null or empty params the body is an empty form, so the request is still a POST.
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // Unlike GetBuilder, the url is used as given, and Request.Builder.url throws here if it
        // cannot be parsed.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(builder.post(formBuilder.build()).build());
    }
}
