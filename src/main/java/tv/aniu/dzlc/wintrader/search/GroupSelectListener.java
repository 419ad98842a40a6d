/*
 * Handles the confirm click of the group-picker dialog. It collects the ids of the checked groups
 * and, if at least one is checked, hands them to the adapter's moveStock together with the code,
 * type, position and item held by the callback; moveStock sends the request and dismisses the
 * dialog. With nothing checked it shows a toast and returns.
 */
package tv.aniu.dzlc.wintrader.search;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.pop.MoveStocksListDialog;

class GroupSelectListener implements MoveStocksListDialog.OnAdapterSelectClickListener {

    /**
     * Carries the adapter and the row data captured when the group list was requested, so the
     * selection can be applied to the row that was tapped.
     */
    final GroupListCallback.Stock callback;
    final MoveStocksListDialog dialog;

    GroupSelectListener(GroupListCallback.Stock callback, MoveStocksListDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> data) {

        List<Integer> ids = new ArrayList<>();
        StockParams stockParams = new StockParams();
        stockParams.setSymbol(callback.code+"");
        if (callback.type == 2) {
            stockParams.setStocktype(String.valueOf(3));
        } else {
            stockParams.setStocktype(String.valueOf(0));
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                ids.add(Integer.valueOf(data.get(i).getId()));
            }
        }
        // An empty or fully unchecked list stops here, so moveStock is only reached with at least
        // one id.
        if (ids.size() < 1) {
            ToastUtil.showShortText("\u8bf7\u9009\u62e9\u5206\u7ec4");
            return;
        }
        callback.adapter.moveStock(ids, callback.code, dialog, callback.type,callback.position,callback.bean);
    }
}
