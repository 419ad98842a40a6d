// Stand-in for the DingTalk share SDK (com.alibaba.android:ddsharemodule-release), which no
// registry here serves. DingTalk is never installed, so nothing is sent.
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

public class DDImageMessage {
    public String mImagePath;
    public Bitmap mImageBitmap;

    public DDImageMessage() {
    }

    public DDImageMessage(Bitmap bitmap) {
        mImageBitmap = bitmap;
    }
}
