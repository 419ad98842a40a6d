// Stand-in for Huawei HMS Core base SDK's Base64Utils (com.huawei.hms:base), which no registry here serves.
package com.huawei.hms.common.util;

public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
