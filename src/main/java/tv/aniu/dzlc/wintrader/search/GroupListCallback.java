/*
 * Receives the user's stock groups and opens the group picker for one search result row, with one
 * variant for SearchPlateAdapter and a nested one for SearchStockAdapter. The row's symbol or
 * code, type, position and bean are kept in fields. The select listener and add listener read them
 * back from these fields. The received list is written into the adapter's tabsList and dataBean,
 * so the adapter and the dialog share that state. A failed request shows a toast instead of the
 * picker.
 */
package tv.aniu.dzlc.wintrader.search;

import java.util.Iterator;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.pop.MoveStocksListDialog;
import tv.aniu.dzlc.wintrader.SearchData;

class GroupListCallback extends Callback4List<SelfSelectTabsBean.DataBean> {
    /**
     * These fields describe the row being added and are read by MoveSelectListener and
     * AddGroupClickListener after the dialog closes.
     */
    final SearchPlateAdapter adapter;
    final String symbol;
    final int type;
    final int position;
    final SearchData.IndexBasePeriodsBean bean;

    GroupListCallback(SearchPlateAdapter adapter, Class<SelfSelectTabsBean.DataBean> dataBeanClass,
                             String symbol, int type, int position, SearchData.IndexBasePeriodsBean bean) {
        super(dataBeanClass);
        this.adapter = adapter;
        this.symbol = symbol;
        this.type = type;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onResponse(List<SelfSelectTabsBean.DataBean> response) {
        // A response that arrives after the adapter has lost its context is dropped, since the
        // dialog needs a context to be built.
        if (adapter.getContext() == null) {
            return;
        }
        // An empty or null group list opens no dialog and shows no message.
        if (!CollectionUtils.isEmpty(response)) {
            adapter.tabsList = response;
            for (int i = 0; i < adapter.tabsList.size(); i++) {
                // Takes the first group named "全部" as the default entry.
                if ("全部".equals(adapter.tabsList.get(i).getName())) {
                    adapter.dataBean = adapter.tabsList.get(i);
                    break;
                }
            }
            // The default entry starts checked, so confirming without touching the list targets
            // it.
            adapter.dataBean.setCheck(true);
            // Removes every group whose type is not 0, editing the response list in place because
            // tabsList refers to it.
            for (Iterator<SelfSelectTabsBean.DataBean> iterator = adapter.tabsList.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getType() != 0) {
                    iterator.remove();
                }
            }
            // Puts the default entry at the head of the list.
            adapter.tabsList.add(0, adapter.dataBean);
            MoveStocksListDialog dialog = new MoveStocksListDialog(adapter.getContext());
            dialog.setBtnColor(0xff457ef4);
            dialog.setBtnContent("确定");
            dialog.setList(adapter.tabsList);
            dialog.setTitleText(R.string.move_group);
            // Confirming goes to MoveSelectListener, which sends the checked group ids to the
            // adapter's moveStock.
            dialog.setOnAdapterSelectClickListener(new MoveSelectListener(this, dialog));
            dialog.show();
            // The add button goes to AddGroupClickListener, which opens the name-entry dialog for
            // a new group.
            dialog.setAddListener(new AddGroupClickListener(this, dialog));
        }
    }

    @Override
    public void onError(BaseResponse openError) {
        ToastUtil.showShortText("添加自选失败，请稍后再试");
    }

    /**
     * The same for a stock row of SearchStockAdapter: receives the user's groups and opens the
     * picker for one row. A null or empty list shows nothing.
     */
    static class Stock extends Callback4List<SelfSelectTabsBean.DataBean> {
        final SearchStockAdapter adapter;
        final String code;
        final SearchData.AniuGpjbxxesBean bean;
        final int type;
        final int position;
        Stock(SearchStockAdapter adapter, Class clazz, String code, int type, int position,SearchData.AniuGpjbxxesBean bean) {
            super(clazz);
            this.adapter = adapter;
            this.code = code;
            this.type = type;
            this.position = position;
            this.bean=bean;
        }
        @Override
        public void onResponse(List<SelfSelectTabsBean.DataBean> list) {
            if (adapter.getContext() == null) {
                return;
            }
            if (!CollectionUtils.isEmpty(list)) {
                adapter.tabsList = list;
                for (int i = 0; i < adapter.tabsList.size(); i++) {
                    // Picks the default entry by matching the group name against this literal, in
                    // the same way as the plate variant.
                    if ("\u5168\u90e8".equals(adapter.tabsList.get(i).getName())) {
                        adapter.dataBean = adapter.tabsList.get(i);
                        break;
                    }
                }
                adapter.dataBean.setCheck(true);
                Iterator<SelfSelectTabsBean.DataBean> iterator = adapter.tabsList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getType() != 0) {
                        iterator.remove();
                    }
                }
                adapter.tabsList.add(0, adapter.dataBean);
                final MoveStocksListDialog dialog = new MoveStocksListDialog(adapter.getContext());
                dialog.setBtnColor(0XFF457EF4);
                dialog.setBtnContent("确定");
                dialog.setList(adapter.tabsList);
                dialog.setTitleText(R.string.move_group);
                // The stock variant confirms through GroupSelectListener instead of
                // MoveSelectListener.
                dialog.setOnAdapterSelectClickListener(new GroupSelectListener(this, dialog));
                dialog.show();
                dialog.setAddListener(new AddGroupClickListener.Stock(this, dialog));
            }
        }

        @Override
        public void onError(BaseResponse response) {
            ToastUtil.showShortText("添加自选失败，请稍后再试");
        }
    }
}
