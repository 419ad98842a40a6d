/*
 * Handles the confirm button of the move-to-group dialog. It collects the ids of the checked
 * groups and passes them to the host fragment's moveStock, together with the symbol and type kept
 * in the shared callback.
 */
package tv.aniu.dzlc.stocks.self;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.pop.MoveStocksListDialog;

class MoveSelectListener implements MoveStocksListDialog.OnAdapterSelectClickListener {
    final MoveStocksCallback callback;
    final MoveStocksListDialog dialog;

    MoveSelectListener(MoveStocksCallback callback, MoveStocksListDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> groups) {
        List<Integer> list = new ArrayList<>();
        StockParams paramsbean = new StockParams();
        paramsbean.setSymbol(callback.symbol + "");
        paramsbean.setStocktype(callback.stockType + "");
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isCheck()) {
                list.add(Integer.valueOf(groups.get(i).getId()));
            }
        }
        // If no group is checked, only a toast asking the user to pick a group appears and the
        // dialog stays open. Otherwise moveStock dismisses the dialog once a server reply arrives.
        if (list.size() < 1) {
            ToastUtil.showShortText("请选择分组");
        } else {
            callback.host.moveStock(list, callback.symbol, dialog, callback.stockType);
        }
    }
}
