// Stand-in for the Meizu pay SDK (com.meizu.account.pay), which no registry here serves; the handle of a started payment.
package com.meizu.account.pay;

public interface IPayController {
    void releasePay();
}
