// Stand-in for the CC live module's SDK set-up (LiveSDKHelper of the CC live SDK), which no
// registry here serves: there is no live engine to start.
package com.bokecc.livemodule;

import android.app.Application;

public class LiveSDKHelper {

    public static void initSDK(Application app) {
    }
}
