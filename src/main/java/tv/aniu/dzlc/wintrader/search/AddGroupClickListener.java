/*
 * Routes the add-group button of the group picker to the adapter's name-entry dialog, with one
 * variant for plate rows and a nested one for stock rows.
 */
package tv.aniu.dzlc.wintrader.search;

import android.view.View;

import tv.aniu.dzlc.pop.MoveStocksListDialog;

class AddGroupClickListener implements View.OnClickListener {
    final GroupListCallback callback;
    final MoveStocksListDialog dialog;

    AddGroupClickListener(GroupListCallback callback, MoveStocksListDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the picker first, so only the name-entry dialog stays open; the row's
        // position, type, symbol and bean are passed on so the new group can be applied to the
        // same row.
        dialog.dismiss();
        callback.adapter.showAddDialog(callback.position, callback.type, callback.symbol, callback.bean);
    }

    /**
     * The same for a stock row of SearchStockAdapter.
     */
    static class Stock implements View.OnClickListener {
        final GroupListCallback.Stock callback;
        final MoveStocksListDialog dialog;

        Stock(GroupListCallback.Stock callback, MoveStocksListDialog dialog) {
            this.callback = callback;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            callback.adapter.showAddDialog(callback.position, callback.type, callback.code,callback.bean);
        }
    }
}
