/*
 * Base callback for RetrofitHelper requests: onResponse, onError, onAfter and onProgress are empty
 * hooks for subclasses, and parseNetworkResponse turns the converted response into T. The default
 * parse stores the response as JSON under the cache key when one is set, then returns it cast to
 * T.
 */
package tv.aniu.dzlc.common.http.retrofit.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.util.LogUtils;

public class RetrofitCallBack<T> {

  /**
   * Cache key for ListCacheUtil; null or empty turns caching off.
   */
  public String cache;

  public RetrofitCallBack() {

  }

  public RetrofitCallBack(String key) {
    this.cache = key;
  }

  public void onResponse(T response) {

  }

  public void onError(BaseResponse response) {

  }

  public void onAfter() {

  }

  public void onProgress(float progress) {

  }

  public <R> T parseNetworkResponse(R response) {
    try {
      if (!TextUtils.isEmpty(cache)) {
        ListCacheUtil.saveValueToJsonFile(cache, JSON.toJSONString(response));
      }
      // The cast to T is unchecked because of erasure, so a wrong type fails later where the
      // caller uses the value.
      return (T) response;
    } catch (Exception e) {
      LogUtils.w(e.toString());
      e.printStackTrace();
    }
    return null;
  }

}
