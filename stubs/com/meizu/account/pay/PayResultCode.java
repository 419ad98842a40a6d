// Stand-in for the Meizu pay SDK (com.meizu.account.pay), which no registry here serves; its result codes (0 paid, 2 cancelled).
package com.meizu.account.pay;

public class PayResultCode {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCELED = 2;

    public static int fixCode(int code) {
        return code;
    }
}
