/*
 * Shows a dialog that cannot be cancelled, with one text view that displays the string passed to
 * the content constructor. The text view comes from the dialog_get_product_flow layout, which is
 * supplied through the BaseDialog content-id hook.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.UserEvaluationLevelBean;

public class ProductFlowDialog extends BaseDialog {

    UserEvaluationLevelBean.DataBean bean;
    String content;
    Context context;

    public ProductFlowDialog(Context context, UserEvaluationLevelBean.DataBean bean) {
        super(context);
        this.bean = bean;
        this.context = context;
    }

    public ProductFlowDialog(Context context, String content) {
        super(context);
        this.content = content;
        this.context = context;
    }

    public ProductFlowDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public ProductFlowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_get_product_flow;
    }

    @Override
    protected void initView() {
        // Called before super.initView runs, so the back key cannot dismiss the dialog and it
        // closes only through code.
        setCancelable(false);
        super.initView();
        TextView textView = findViewById(R.id.tvContent);
        // Two full-width spaces are put in front of the text to indent the first line, as is usual
        // for Chinese paragraphs.
        textView.setText("　　" + content);
    }
}
