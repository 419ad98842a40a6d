/*
 * Receives the timer's row refresh requested by loadStockData. It converts the items into
 * column-keyed maps and returns when the item list is null or empty. Otherwise it hands the maps
 * to the network IO executor through CopyStockListTask, which overwrites the fragment's rows from
 * startNum and then rebinds the adapters. Errors are ignored.
 */
package tv.aniu.dzlc.stocks.market;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import tv.aniu.dzlc.bean.TongHuaShunStockListBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppExecutors;
import tv.aniu.dzlc.common.util.GsonUtils;

class StockListCallback extends Callback4Data<TongHuaShunStockListBean.DataBean> {

    final MarketNewFragment fragment;
    /**
     * Index in the fragment's maps where the first returned row is written.
     */
    final int startNum;

    StockListCallback(MarketNewFragment fragment, int startNum) {
        this.fragment = fragment;
        this.startNum = startNum;
    }

    @Override
    public void onError(BaseResponse bean) {
    }

    @Override
    public void onResponse(TongHuaShunStockListBean.DataBean response) {
        List<Map<String, Object>> maps = GsonUtils.listKeyMaps(new Gson().toJson(response.getItems()));
        if (null == response.getItems() || response.getItems().size() == 0) {
            return;
        }
        CopyStockListTask task = new CopyStockListTask(this, maps);
        Executor ioExecutor = AppExecutors.getInstance().networkIO();
        ioExecutor.execute(task);
    }

}
