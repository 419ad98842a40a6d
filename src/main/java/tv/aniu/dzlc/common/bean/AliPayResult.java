/*
 * Keeps only resultStatus from the raw pay string. Null or empty input leaves it null, and if the
 * field repeats, the last one wins.
 */
package tv.aniu.dzlc.common.bean;

import android.text.TextUtils;

/**
 * 支付宝支付结果，由 PayTask.pay 返回的字符串（resultStatus={..};result={..};memo={..}）解析而来
 */
public class AliPayResult {

    private String resultStatus;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text after the prefix up to the last closing brace, e.g. "resultStatus={x}"
        // gives start 14 and end 15, so "x"; a missing brace yields an empty string.
        int start = content.indexOf(prefix) + prefix.length();
        int end = content.lastIndexOf("}");
        return end >= start ? content.substring(start, end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
