/*
 * Shows a non-cancellable dialog that reports how many stocks were imported, using the count
 * string passed to the constructor, and sets fixed labels on its two buttons.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class AIAddStocksDialog extends BaseDialog {
    String bean;
    Context context;
    public AIAddStocksDialog(Context context,String bean) {
        super(context);
        this.bean = bean;
        this.context = context;
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_add_stocklist;
    }

    @Override
    protected void initView() {
        // With cancelable set to false, the back key cannot dismiss the dialog.
        setCancelable(false);
        super.initView();
        TextView Text1 =findViewById(R.id.tv_nums);
        TextView cancelText = findViewById(R.id.cancel_tv);
        TextView confirmText = findViewById(R.id.confirm_tv);

        cancelText.setText("继续添加");
        confirmText.setText("返回自选首页");
        // The count is inserted verbatim, so "12" shows 12 stocks and a null count shows "null".
        Text1.setText("成功导入"+bean+"只股票");
    }
}
