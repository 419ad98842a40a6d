// Stand-in for the Meizu pay SDK's cycle-pay callbacks (com.meizu.cycle_pay), which no registry here serves.
package com.meizu.cycle_pay.interfaces;

public interface IBoolListener extends IBaseListener {
    void onSuccess(boolean result);
}
