/*
 * Parses the status string that PayTask.pay returns, a ';'-separated list of key={value} segments,
 * into the status, result and memo fields during construction. The methods then report whether the
 * status means success, cancel or a case that needs no warning, and build a user message for other
 * statuses. Parse failures are caught and leave the fields null, so a malformed string matches
 * none of those cases.
 */
package com.meizu.alipay_sdk_wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.open.pay.R;

import java.util.HashMap;
import java.util.Map;

public class Result
{
  /**
   * Kept as named constants, though the checks below compare the same values as literals.
   */
  private static final String CODE_BIND_ERROR = "4005";
  private static final String CODE_CANT_PAY_ERROR = "4003";
  private static final String CODE_OP_CANCEL = "6001";
  private static final String CODE_OP_SUCCESS = "9000";
  private static final String CODE_PAY_ERROR = "4006";
  private static final String CODE_REBIND_ERROR = "4010";
  private static final String CODE_SYSTEM_ERROR = "4000";
  private static final String CODE_UNBOUND_ERROR = "4004";
  private static final String CODE_WEB_PAY_ERROR = "7001";
  /**
   * Maps three status codes to message resources. getErrorMsg checks this map first.
   */
  private static final Map<String, Integer> sResultStatus = new HashMap<>();
  String mMemo = null;
  private String mResultStatus = null;
  String mResult = null;
  private String mReturnValue;

  static
  {
    sResultStatus.put("4001", Integer.valueOf(R.string.alipay_data_exception));
    sResultStatus.put("6000", Integer.valueOf(R.string.alipay_server_error));
    sResultStatus.put("6002", Integer.valueOf(R.string.alipay_network_request_error));
  }

  public Result(String returnValue)
  {
    this.mReturnValue = returnValue;
    parseResult();
  }

  // Extracts the value of a "key={value}" segment.
  private String gatValue(String content, String key)
  {
    String prefix = key + "={";
    // The value runs from just after "key={" to the last '}'. For example, "resultStatus={6001}"
    // gives "6001".
    return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
  }

  /**
   * Returns the text after start, up to the first occurrence of end when end is given. If
   * substring throws, the input comes back unchanged.
   */
  private String getContent(String content, String start, String end)
  {
    int beginIndex = content.indexOf(start) + start.length();
    try
    {
      if (end != null)
        content = content.substring(beginIndex, content.indexOf(end));
      else
        content = content.substring(beginIndex);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return content;
  }

  private void parseResult()
  {
    try
    {
      String[] parts = this.mReturnValue.split(";");
      for (int i = 0; i < parts.length; i++)
      {
        // "resultStatus" must be tested before "result", because a segment that starts with
        // "resultStatus" also starts with "result".
        if (parts[i].startsWith("resultStatus"))
          this.mResultStatus = gatValue(parts[i], "resultStatus");
        else if (parts[i].startsWith("result"))
          this.mResult = gatValue(parts[i], "result");
        else if (parts[i].startsWith("memo"))
          this.mMemo = gatValue(parts[i], "memo");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public String getErrorMsg(Context context)
  {
    // Example: status "6002" yields the network-request-error string. An unmapped status such as
    // "4000" with memo "x" yields "x". With no memo, the result is the unknown-error string.
    Integer messageRes = sResultStatus.get(this.mResultStatus);
    if (messageRes != null)
      return context.getString(messageRes.intValue());
    if (!TextUtils.isEmpty(this.mMemo))
      return this.mMemo;
    return context.getString(R.string.alipay_unknown_error);
  }

  public boolean isNeedNotWarnUser()
  {
    // A null status, left by a failed parse, matches none of these codes.
    return ("4000".equals(this.mResultStatus)) || ("4003".equals(this.mResultStatus)) || ("4004".equals(this.mResultStatus)) || ("4005".equals(this.mResultStatus)) || ("4006".equals(this.mResultStatus)) || ("4010".equals(this.mResultStatus)) || ("7001".equals(this.mResultStatus));
  }

  public boolean isOperateCanceled()
  {
    return "6001".equals(this.mResultStatus);
  }

  public boolean isOperateSuccess()
  {
    return "9000".equals(this.mResultStatus);
  }
}
