/*
 * Plain OkHttp callback that returns the entire response body as one String.
 */
package tv.aniu.dzlc.common.http.retrofit.callback;

import okhttp3.Response;

import java.io.IOException;

import tv.aniu.dzlc.common.http.okhttp.callback.Callback;

public class Callback4RetrofitString extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        // string() reads the whole body into memory and closes it.
        return response.body().string();
    }
}
