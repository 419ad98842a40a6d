package tv.aniu.dzlc.wintrader.search;

import android.view.View;

import tv.aniu.dzlc.pop.MoveStocksListDialog;

/**
 * The "add group" button closes the picker and opens the name dialog. A created group reopens the
 * picker with a fresh list.
 */
class AddGroupClickListener implements View.OnClickListener {
    final GroupListCallback callback;
    final MoveStocksListDialog dialog;

    AddGroupClickListener(GroupListCallback callback, MoveStocksListDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.adapter.showAddDialog(callback.position, callback.type, callback.symbol, callback.bean);
    }
}
