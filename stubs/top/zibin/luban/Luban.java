// Stand-in for the Luban image compressor (top.zibin:Luban), which no registry here serves: it does
// not compress and hands the original file to the listener.
package top.zibin.luban;

import android.content.Context;

import java.io.File;

public class Luban {

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private File file;
        private OnCompressListener listener;

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int size) {
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            if (listener == null) return;
            listener.onStart();
            if (file != null && file.exists()) {
                listener.onSuccess(file);
            } else {
                listener.onError(new IllegalArgumentException("file does not exist"));
            }
        }
    }
}
