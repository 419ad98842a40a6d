/*
 * Runs a payment through PayTask and maps the returned status string to a boolean or to an
 * AlipayPayException.
 */
package com.meizu.alipay_sdk_wrapper;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.meizu.open.pay.R;

import java.net.URLDecoder;

public class AlipayComponentHelper
{
  private static final String TAG = "AlipayComponentHelper";

  public static boolean pay(Activity activity, String orderInfo)
    throws AlipayPayException
  {
    try
    {
      PayTask payTask = new PayTask(activity);
      // The order string arrives URL-encoded and is decoded as UTF-8 before it is passed to
      // PayTask.pay.
      String payResult = payTask.pay(URLDecoder.decode(orderInfo, "UTF-8"), true);
      String resultMessage = "pay result : " + payResult;
      Result result = new Result(payResult);
      // Success returns true. Cancel and the no-warning statuses return false. Any other status
      // throws with Result's message.
      if ((result.isOperateSuccess()) || (result.isOperateCanceled()) || (result.isNeedNotWarnUser()))
        return result.isOperateSuccess();
      throw new AlipayPayException(result.getErrorMsg(activity));
    }
    catch (AlipayPayException e)
    {
      // Rethrown as is, so the catch below does not replace its message with the unknown-error
      // text.
      throw e;
    }
    catch (Exception e)
    {
      throw new AlipayPayException(activity.getString(R.string.alipay_unknown_error));
    }
  }

  public static final void setAlipayInsideEnable(boolean insideModeEnable, boolean engSign)
  {
    AlipayInsideConfig.setAlipayInsideConfig(insideModeEnable, engSign);
  }
}
