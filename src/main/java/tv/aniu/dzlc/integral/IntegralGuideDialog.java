package tv.aniu.dzlc.integral;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.dzcj.UserActivity;

/**
 * Points guide for a user who has never signed in, shown in three steps: 1 on the main screen
 * leads to the user page, 2 on the user page leads to the points center, 3 in the points center
 * points at the sign button. The dialog shows itself when created.
 */
public class IntegralGuideDialog extends BaseDialog {

    private final int step;

    public IntegralGuideDialog(Context context, int step) {
        super(context);
        this.step = step;
        setSingleListener(v -> next());
        show();
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_integral_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView text = findViewById(R.id.integral_guide_text);
        if (step == 1) {
            text.setText("签到领积分，积分可兑换好礼，快去\"我的\"看看吧");
        } else if (step == 2) {
            text.setText("点击进入积分中心，每日签到、做任务赚积分");
        } else {
            text.setText("点击签到，即可领取今日积分");
        }
    }

    /**
     * Steps 1 and 2 open the next screen with its guide turned on; step 3 only closes.
     */
    private void next() {
        Intent intent;
        if (step == 1) {
            intent = new Intent(mActivity, UserActivity.class);
        } else if (step == 2) {
            intent = new Intent(mActivity, IntegralCenterActivity.class);
        } else {
            return;
        }
        intent.putExtra("showGuide", true);
        mActivity.startActivity(intent);
    }
}
