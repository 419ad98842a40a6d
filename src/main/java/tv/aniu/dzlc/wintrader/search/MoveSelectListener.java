/*
 * Handles the picker's confirm button for a plate row. It collects the ids of the checked groups
 * and passes them, together with the row data kept in GroupListCallback, to
 * SearchPlateAdapter.moveStock. With no group checked it shows a toast and leaves the dialog open.
 */
package tv.aniu.dzlc.wintrader.search;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.StockParams;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.pop.MoveStocksListDialog;

class MoveSelectListener implements MoveStocksListDialog.OnAdapterSelectClickListener {
    final GroupListCallback callback;
    final MoveStocksListDialog dialog;

    MoveSelectListener(GroupListCallback callback, MoveStocksListDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void OnAdapterSelectClickListener(List<SelfSelectTabsBean.DataBean> dataBeanList) {
        List<Integer> groupIdList = new ArrayList<>();
        StockParams params = new StockParams();
        params.setSymbol(callback.symbol + "");
        if (callback.type == 2) {
            params.setStocktype(String.valueOf(3) + "");
        } else {
            params.setStocktype(String.valueOf(0) + "");
        }

        // Keeps list order, so checked groups with ids 5 and 9 give the list [5, 9].
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).isCheck()) {
                groupIdList.add(dataBeanList.get(i).getId());
            }
        }
        // Nothing is sent and the dialog stays open, so the user can check a group and confirm
        // again.
        if (groupIdList.size() < 1) {
            ToastUtil.showShortText("请选择分组");
        } else {
            callback.adapter.moveStock(groupIdList, callback.symbol, dialog, callback.type, callback.position, callback.bean);
        }

    }
}
