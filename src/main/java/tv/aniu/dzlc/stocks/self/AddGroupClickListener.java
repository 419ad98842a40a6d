/*
 * Handles the add-group button in the move-to-group dialog. It closes that dialog and asks the
 * host fragment to open the new-group name prompt for the same stock.
 */
package tv.aniu.dzlc.stocks.self;

import android.view.View;

import tv.aniu.dzlc.pop.MoveStocksListDialog;

class AddGroupClickListener implements View.OnClickListener {
    final MoveStocksCallback callback;
    final MoveStocksListDialog dialog;

    AddGroupClickListener(MoveStocksCallback callback, MoveStocksListDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        callback.host.showAddDialog(callback.stockType, callback.symbol);
    }
}
