// Stand-in for the Meizu pay SDK (com.meizu.account.pay), which no registry here serves; the Flyme system pay service is never present here, so starting a payment reports it as cancelled (unpaid).
package com.meizu.account.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.account.pay.service.IMzSystemPayResponse;
import com.meizu.account.pay.service.IMzSystemPayService;

public abstract class BaseController implements IPayController {
    protected Activity mActivity;

    public BaseController(Activity activity) {
        mActivity = activity;
    }

    void start() {
        onServiceError(PayResultCode.PAY_CANCELED, "pay service not available");
    }

    protected abstract void onServiceError(int errCode, String message);

    protected abstract void onServiceException();

    protected abstract void onServiceResult(Bundle data);

    protected abstract void onStartRequest(IMzSystemPayService service, IMzSystemPayResponse response) throws RemoteException;

    protected void releaseInfo() {
        mActivity = null;
    }

    @Override
    public void releasePay() {
        releaseInfo();
    }
}
