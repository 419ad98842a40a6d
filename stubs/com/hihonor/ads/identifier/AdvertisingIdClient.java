// Stand-in for the Honor advertising identifier SDK (com.hihonor.mcs:ads-identifier), which no
// registry here serves. No Honor ads service is present, so the lookup fails.
package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static class Info {
        public String id;
        public boolean isLimit;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Honor advertising id service not available");
    }
}
