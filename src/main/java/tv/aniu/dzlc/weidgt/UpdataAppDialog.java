/*
 * Shows an app update prompt filled from an APPUpdataBean.DataBean. The version name and the
 * change description go into two text views. Tapping the go button notifies an optional listener,
 * then opens the bean's market URL with an ACTION_VIEW intent started from mActivity. Only the
 * first constructor sets the bean, and initView reads it directly, so the dialog must be built
 * with that constructor.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.APPUpdataBean;
import tv.aniu.dzlc.common.base.BaseDialog;

public class UpdataAppDialog extends BaseDialog {

    APPUpdataBean.DataBean bean;
    Context context;
    TextView tv_version;
    TextView tvdes;

    public UpdataAppDialog(Context context, APPUpdataBean.DataBean bean) {
        super(context);
        this.bean = bean;
        this.context = context;
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_app_updata;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUpdataClickClickListener.OnUpdataClick();
            }
        });
        tv_version = findViewById(R.id.tv_version);
        tv_version.setText(bean.getEditionName());
        tvdes = findViewById(R.id.tvdes);
        tvdes.setText(bean.getContent());
        // This second listener on tv_go replaces the one set above, so every tap runs this
        // handler. It checks the listener for null before opening the market page.
        findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUpdataClickClickListener != null) {
                    onUpdataClickClickListener.OnUpdataClick();
                }
                Uri uri = Uri.parse(bean.getMarketUrl());
                Intent web = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(web);
            }
        });
    }

    /**
     * Set through setOnItemClickClickListener and may stay null, in which case a tap only opens
     * the market URL.
     */
    private UpdataAppDialog.OnUpdataClickClickListener onUpdataClickClickListener;

    public void setOnItemClickClickListener(UpdataAppDialog.OnUpdataClickClickListener onUpdataClickClickListener) {
        this.onUpdataClickClickListener = onUpdataClickClickListener;
    }

    public interface OnUpdataClickClickListener {
        void OnUpdataClick();
    }
}
