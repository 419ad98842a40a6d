/*
 * Receives a page of stock rows for a reload of the visible window. It turns the items into key
 * maps through a Gson JSON round trip. It then runs CopyListRunnable with them on the networkIO
 * executor; that runnable reads this callback's fragment and startIndex to know where to write.
 * Errors are ignored.
 */
package tv.aniu.dzlc.stocks.market;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.bean.TongHuaShunStockListBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppExecutors;
import tv.aniu.dzlc.common.util.GsonUtils;

class StockDataCallback extends Callback4Data<TongHuaShunStockListBean.DataBean> {
    final StockMarketNewChildFragment fragment;
    final int startIndex;

    StockDataCallback(StockMarketNewChildFragment fragment, int startIndex) {
        this.fragment = fragment;
        this.startIndex = startIndex;
    }

    @Override
    public void onResponse(TongHuaShunStockListBean.DataBean data) {
        final List<Map<String, Object>> maps = GsonUtils.listKeyMaps(new Gson().toJson(data.getItems()));
        // A null or empty page changes nothing, so the rows on screen stay as they were.
        if (data.getItems() == null || data.getItems().size() == 0) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(new CopyListRunnable(this, maps));
    }

    @Override
    public void onError(BaseResponse errorInfo) {
    }
}
