/*
 * Reads the body as a string and parses it with fastjson into a Response4List of the class given
 * at construction, then returns its list or throws an IOException carrying the failure message.
 */
package tv.aniu.dzlc.common.http.okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import tv.aniu.dzlc.common.http.okhttp.response.Response4List;

/**
 * 把返回解析成 Response4List，回调其中的列表；code 不为 "0" 时按错误回调
 */
public class Callback4List<T> extends Callback<List<T>> {

    private final Class<T> mClass;

    public Callback4List(Class<T> clazz) {
        mClass = clazz;
    }

    @Override
    public List<T> parseNetworkResponse(Response response) throws IOException {
        String str = response.body().string();
        // Built by hand as Response4List<mClass> because erasure leaves T unknown at run time, so
        // fastjson could not otherwise build the elements as that class.
        Type type = new ParameterizedTypeImpl(new Type[]{mClass}, null, Response4List.class);
        Response4List<T> res = JSON.parseObject(str, type);
        // 行情接口的返回可能不带 code，只有带了非 "0" 的 code 才算失败
        if (res == null || (res.getCode() != null && !res.isOk())) {
            // Example: code "0" or no code returns the list, which may be null; code "1001" throws
            // with the server's msg.
            throw new IOException(res == null ? errorMsg : res.getMsg());
        }
        return res.getData();
    }
}
