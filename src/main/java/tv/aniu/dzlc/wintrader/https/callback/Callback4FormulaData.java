package tv.aniu.dzlc.wintrader.https.callback;

import com.alibaba.fastjson.JSONArray;

import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;

/**
 * The K-line indicator (formula) reply is a bare JSON array; it is handed over as it is.
 */
public class Callback4FormulaData extends RetrofitCallBack<JSONArray> {
}
