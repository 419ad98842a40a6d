/*
 * Receives the user's group list and turns it into the move-to-group dialog. On a non-empty reply
 * it stores the list on the host fragment, keeps only groups of type 0, puts the group named "全部"
 * first and pre-checks it, then shows the dialog. The confirm and add-group listeners share this
 * callback, so they read its host, symbol and stockType.
 */
package tv.aniu.dzlc.stocks.self;

import java.util.Iterator;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.pop.MoveStocksListDialog;

class MoveStocksCallback extends Callback4List<SelfSelectTabsBean.DataBean> {
    final SelfStockFragment host;
    final String symbol;
    final int stockType;

    MoveStocksCallback(SelfStockFragment host, Class clz, String symbol, int stockType) {
        super(clz);
        this.host = host;
        this.symbol = symbol;
        this.stockType = stockType;
    }

    public void onResponse(List<SelfSelectTabsBean.DataBean> list) {
        if (!CollectionUtils.isEmpty(list)) {
            host.tabsList = list;
            for (int i = 0; i < host.tabsList.size(); i++) {
                // The "全部" group is found before the type filter runs, so it is put back at index
                // 0 whatever its type.
                if ("全部".equals(host.tabsList.get(i).getName())) {
                    host.dataBean = host.tabsList.get(i);
                    break;
                }
            }
            Iterator iterator = host.tabsList.iterator();

            while (iterator.hasNext()) {
                SelfSelectTabsBean.DataBean dataBean = (SelfSelectTabsBean.DataBean) iterator.next();
                if (dataBean.getType() != 0) {
                    iterator.remove();
                }
            }
            host.dataBean.setCheck(true);
            host.tabsList.add(0, host.dataBean);
            MoveStocksListDialog dialog = new MoveStocksListDialog(host.getContext());
            dialog.setBtnColor(0xFF457EF4);
            dialog.setBtnContent("确定");
            dialog.setList(host.tabsList);
            dialog.setTitleText(R.string.move_group);
            dialog.setOnAdapterSelectClickListener(new MoveSelectListener(this, dialog));
            dialog.show();
            dialog.setAddListener(new AddGroupClickListener(this, dialog));
        }
    }

    /**
     * An error reply is ignored, so no dialog appears.
     */
    public void onError(BaseResponse response) {
    }
}
