// Stand-in for the UnionPay control (UPPayAssistEx of the UnionPay SDK), which no registry here
// serves. The UnionPay plugin is never present, so no payment starts (unpaid).
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
