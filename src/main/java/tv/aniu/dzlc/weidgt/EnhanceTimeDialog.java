package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.view.View;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

/**
 * Three-button dialog that can be dismissed by touching outside it. Each button first dismisses
 * the dialog. One only closes it, one opens a web page that depends on the app variant, and one
 * forwards the click to the inherited mPositiveButtonListener.
 */
public class EnhanceTimeDialog extends BaseDialog {
    public EnhanceTimeDialog(Context context) {
        super(context, false);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_enhance_time_try;
    }

    @Override
    protected void initView() {
        super.initView();
        // The tv_cancel button is wired to handlePositiveClick and the tv_detail button to
        // handleNegativeClick; each handler does what its body shows.
        findViewById(R.id.tv_cancel).setOnClickListener(view -> handlePositiveClick(view));
        findViewById(R.id.tv_detail).setOnClickListener(view -> handleNegativeClick(view));
        findViewById(R.id.tv_try).setOnClickListener(view -> onTryClick(view));
    }

    private void handlePositiveClick(View view) {
        dismiss();

    }

    private void handleNegativeClick(View view) {
        dismiss();
        // appName values 2 and 3 open the RechargeUser page with index=2 on their own hosts; any
        // other value opens SelectingTime on DZ_HOST.
        if (AppUtils.appName()==2){
            IntentUtil.openActivity(mActivity, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=2");
        }else if (AppUtils.appName()==3){
            IntentUtil.openActivity(mActivity,  AppConstant.WGP_HOST+ "anzt/RechargeUser.html?index=2");
        }else {
            IntentUtil.openActivity(mActivity, AppConstant.DZ_HOST + "android/SelectingTime.html");
        }
    }

    private void onTryClick(View view) {
        dismiss();
        // The listener is inherited and may be unset, in which case the try button only closes the
        // dialog.
        if (mPositiveButtonListener != null) {
            mPositiveButtonListener.onClick(view);
        }
    }
}
