/*
 * Shows the signing-success screen, whose main button leads to the order list. If a "number" extra
 * is present, it also counts down from timerDuration seconds and then opens the order list
 * automatically. The countdown is a Handler that reposts MSG_REFRESH_CODE_TIME to itself once a
 * second. gotoPage, shared by the button and the end of the countdown, starts OrderActivity and
 * finishes this screen.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.step.order.OrderActivity;

public class SignSuccessActivity extends BaseActivity {
    private static final int MSG_REFRESH_CODE_TIME = 153;
    private String serialno;
    private TextView tvCountDown;
    private int timerDuration = 5;
    private String orderNumber;

    /**
     * Trace with timerDuration 5: initView shows 5 and posts the first message. Four messages step
     * the text to 4, 3, 2 and 1, and the fifth, about five seconds after the start, finds 1 and
     * calls gotoPage. Once the activity is finishing, no message is reposted, so the loop stops.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }
            if (msg.what == MSG_REFRESH_CODE_TIME) {
                if (timerDuration > 1) {
                    timerDuration--;
                    tvCountDown.setText(getResources().getString(R.string.seconds_count_down, timerDuration));
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
                } else {
                    gotoPage();
                }
            }
            return true;
        }
    });

    @Override
    protected void beforeViews() {
        super.beforeViews();
        Intent intent = getIntent();
        serialno = intent.getStringExtra("number");
        orderNumber = intent.getStringExtra("orderNumber");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_sign_success;
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.sign_success));
        TextView tvClose = (TextView) findViewById(R.id.tv_right);
        tvClose.setTextColor(ContextCompat.getColor(this, R.color.color_4180FF_100));
        tvClose.setText(getResources().getText(R.string.ss_colse));
        tvClose.setOnClickListener(this);

        findViewById(R.id.activity_header_back).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_contact_service).setOnClickListener(this);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        tvCountDown = (TextView) findViewById(R.id.tv_count_down);
        // Without a number there is no countdown: the label is hidden and the button reads
        // check_order instead of right_go.
        if (!TextUtils.isEmpty(serialno)) {
            tvCountDown.setText(getResources().getString(R.string.seconds_count_down, timerDuration));
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_CODE_TIME, 1000);
            tvSubmit.setText(getResources().getString(R.string.right_go));
        } else {
            tvCountDown.setVisibility(View.GONE);
            tvSubmit.setText(getResources().getString(R.string.check_order));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_right) {
            finish();
        } else if (id == R.id.tv_contact_service) {
            AppUtils.openBrowser(this, "mqqapi://card/show_pslcard?uin=123456789&account_flag=0&card_type=crm");
        } else if (id == R.id.tv_submit) {
            this.gotoPage();
        }
    }

    /**
     * Finishing after startActivity removes this screen from the back stack, so pressing back from
     * the order list doesn't return here.
     */
    private void gotoPage() {
        Intent intent = new Intent(SignSuccessActivity.this, OrderActivity.class);
        startActivity(intent);
        finish();
    }
}
