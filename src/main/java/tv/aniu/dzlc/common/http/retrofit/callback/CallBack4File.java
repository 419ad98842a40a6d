/*
 * Saves a raw ResponseBody to a file at a directory and name given at construction, creating the
 * directory if missing, and returns that File or null if saving throws.
 */
package tv.aniu.dzlc.common.http.retrofit.callback;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.LogUtils;

public class CallBack4File extends RetrofitCallBack<File> {
    // 文件目录
    private String destFileDir;
    // 文件名
    private String destFileName;

    /**
     * Leaves both path fields null, in which case new File(null) in saveFile throws and
     * parseNetworkResponse returns null.
     */
    public CallBack4File() {

    }

    public CallBack4File(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public <R> File parseNetworkResponse(R response) {
        ResponseBody body = (ResponseBody) response;
        InputStream is = body.byteStream();
        try {
            return saveFile(is);
        } catch (Exception e) {
            LogUtils.w(e.toString());
        } finally {
            FileUtil.close(is);
        }
        return null;
    }

    /**
     * 讲输入流写入文件
     */
    public File saveFile(InputStream is) throws IOException {
        FileOutputStream fos = null;
        // Copies in 2048-byte chunks until read returns -1; a 5000-byte body takes three writes of
        // 2048, 2048 and 904 bytes.
        byte[] buf = new byte[2048];
        int len = 0;
        try {
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // FileOutputStream without append truncates an existing file of the same name.
            fos = new FileOutputStream(file);

            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return file;
        } finally {
            // Closing errors are only printed, so they never replace the returned File or an
            // exception from the copy.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
