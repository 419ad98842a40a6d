/*
 * Turns a raw ResponseBody into a decoded Bitmap, and closes the body's stream whether or not
 * decoding succeeds.
 */
package tv.aniu.dzlc.common.http.retrofit.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

import java.io.InputStream;

import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.LogUtils;

public class CallBack4Bitmap extends RetrofitCallBack<Bitmap> {
    @Override
    public <R> Bitmap parseNetworkResponse(R response) {
        ResponseBody body = (ResponseBody) response;
        InputStream is = body.byteStream();
        try {
            // decodeStream itself returns null for data it cannot decode; a thrown exception is
            // logged and also ends in a null result.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            LogUtils.w(e.toString());
        } finally {
            FileUtil.close(is);
        }
        return null;
    }
}
