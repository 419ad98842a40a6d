// Stand-in for the Meizu app-store SDK (com.meizu.mstore.sdk), which no registry here serves; it keeps no lifecycle state here.
package com.meizu.mstore.sdk.util.lifecycle;

public class SdkLifecycle {
    public static void clear() {
    }
}
