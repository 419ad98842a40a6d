// Stand-in for the Meizu pay SDK (com.meizu.account.pay), which no registry here serves; the result of a Flyme payment.
package com.meizu.account.pay;

public interface FlymePayListener {
    void onPayResult(int code, String orderInfo, String errorMsg);
}
