// Stand-in for the Meizu pay SDK (com.meizu.account.pay), which no registry here serves; the result of an external-order payment.
package com.meizu.account.pay;

public interface ExtPayListener {
    void onPayResult(int code, String orderInfo, String errorMsg);
}
