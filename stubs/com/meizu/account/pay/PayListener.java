// Stand-in for the Meizu pay SDK (com.meizu.account.pay), which no registry here serves; the result of an order payment.
package com.meizu.account.pay;

public interface PayListener {
    void onPayResult(int code, OutTradeOrderInfo orderInfo, String errorMsg);
}
