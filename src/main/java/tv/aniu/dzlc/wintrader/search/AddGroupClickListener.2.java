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
        // The picker closes first, and creatGroup opens a fresh one once the group exists.
        dialog.dismiss();
        callback.adapter.showAddDialog(callback.position, callback.type, callback.code,callback.bean);
    }
}
