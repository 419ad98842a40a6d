// Stand-in for the Meizu pay SDK's cycle-pay callbacks (com.meizu.cycle_pay), which no registry here serves.
package com.meizu.cycle_pay.interfaces;

import com.meizu.cycle_pay.model.QueryResult;

public interface IQueryListener extends IBaseListener {
    void onSuccess(QueryResult result);
}
