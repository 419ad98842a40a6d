/*
 * Lets the user choose chart settings: a data status (0 or 1), a main-chart indicator (0 or 1) and
 * a sub-chart indicator (0 to 4), all held in one KlineTargetBean. beforeViews loads that bean
 * from the JSON string under the "klineTarget" preference key, or makes a new one. initView reads
 * it, so it relies on beforeViews having run first, and marks the current choices. onClick changes
 * the bean and the marks together. onBackPressed writes the bean back as JSON, so choices are
 * persisted only when the user backs out.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.KlineTargetBean;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

//主副图设置
public class ModifyKlineTargetActivity extends BaseActivity {


    private TextView beforeState;
    private TextView afterState;

    private ImageView rzrqChose;
    private ImageView volChose;
    private ImageView ncChose;
    private ImageView macdChose;
    private ImageView kdjChose;
    private ImageView maChose;
    private ImageView bollChose;
    /**
     * The one copy of the user's choices; onClick changes it and onBackPressed saves it.
     */
    private KlineTargetBean targetBean;

    @Override
    protected void beforeViews() {
        super.beforeViews();
        // An empty default means nothing has been saved yet, so a fresh bean is made instead of
        // parsing.
        String klineTarget = (String) SharedPreferencesUtil.getData("klineTarget", "");
        if (TextUtils.isEmpty(klineTarget)) {
            targetBean = new KlineTargetBean();
        } else {
            targetBean = GsonUtils.getObject(klineTarget, KlineTargetBean.class);
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_modify_kline_target;
    }

    @Override
    protected void initView() {
        setTitleText("主副图设置");
        beforeState = findViewById(R.id.state_before);
        afterState = findViewById(R.id.state_after);
        maChose = findViewById(R.id.main_ma_chose);
        bollChose = findViewById(R.id.main_boll_chose);
        volChose = findViewById(R.id.index_vol_chose);
        ncChose = findViewById(R.id.index_nc_chose);
        rzrqChose = findViewById(R.id.index_rzrq_chose);
        macdChose = findViewById(R.id.index_macd_chose);
        kdjChose = findViewById(R.id.index_kdj_chose);

        // A status of 0 highlights the "before" tab; any other value highlights the "after" tab.
        if (0 == targetBean.getDataStatus()) {
            beforeState.setBackgroundResource(R.drawable.shape_white_bg);
            beforeState.setTextColor(getResources().getColor(R.color.color_212121_100));
            afterState.setBackground(null);
            afterState.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        } else {
            afterState.setBackgroundResource(R.drawable.shape_white_bg);
            afterState.setTextColor(getResources().getColor(R.color.color_212121_100));
            beforeState.setBackground(null);
            beforeState.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        }
        // The main marks hide with INVISIBLE and the sub-chart marks with GONE, so only the main
        // rows keep the space of a hidden mark.
        maChose.setVisibility(targetBean.getMainTarget() == 0 ? View.VISIBLE : View.INVISIBLE);
        bollChose.setVisibility(targetBean.getMainTarget() == 1 ? View.VISIBLE : View.INVISIBLE);
        // An indexTarget from 0 to 4 shows exactly one of these five marks; any other stored value
        // shows none.
        volChose.setVisibility(targetBean.getIndexTarget() == 0 ? View.VISIBLE : View.GONE);
        macdChose.setVisibility(targetBean.getIndexTarget() == 1 ? View.VISIBLE : View.GONE);
        kdjChose.setVisibility(targetBean.getIndexTarget() == 2 ? View.VISIBLE : View.GONE);
        ncChose.setVisibility(targetBean.getIndexTarget() == 3 ? View.VISIBLE : View.GONE);
        rzrqChose.setVisibility(targetBean.getIndexTarget() == 4 ? View.VISIBLE : View.GONE);

        // Every row sends its tap to this activity's onClick, which tells the rows apart by view
        // id.
        beforeState.setOnClickListener(this);
        afterState.setOnClickListener(this);
        findViewById(R.id.main_ma_layout).setOnClickListener(this);
        findViewById(R.id.main_boll_layout).setOnClickListener(this);
        findViewById(R.id.index_vol_layout).setOnClickListener(this);
        findViewById(R.id.index_macd_layout).setOnClickListener(this);
        findViewById(R.id.index_kdj_layout).setOnClickListener(this);
        findViewById(R.id.index_nc_layout).setOnClickListener(this);
        findViewById(R.id.index_rzrq_layout).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Saving happens here, on the back press; RESULT_OK tells the caller that the settings may
        // have changed and should be read again.
        SharedPreferencesUtil.putData("klineTarget", new Gson().toJson(targetBean));
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that come too quickly after the previous one are dropped, so no setting changes.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        // Same styling as in initView, so the tabs look the same whether set at start or by a tap.
        if (i == R.id.state_before) {
            targetBean.setDataStatus(0);
            beforeState.setBackgroundResource(R.drawable.shape_white_bg);
            beforeState.setTextColor(getResources().getColor(R.color.color_212121_100));
            afterState.setBackground(null);
            afterState.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        } else if (i == R.id.state_after) {
            targetBean.setDataStatus(1);
            afterState.setBackgroundResource(R.drawable.shape_white_bg);
            afterState.setTextColor(getResources().getColor(R.color.color_212121_100));
            beforeState.setBackground(null);
            beforeState.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        } else if (i == R.id.main_ma_layout) {
            targetBean.setMainTarget(0);
            bollChose.setVisibility(View.INVISIBLE);
            maChose.setVisibility(View.VISIBLE);

        } else if (i == R.id.main_boll_layout) {
            targetBean.setMainTarget(1);
            bollChose.setVisibility(View.VISIBLE);
            maChose.setVisibility(View.INVISIBLE);

        } else if (i == R.id.index_vol_layout) {
            // The old mark is hidden before indexTarget is overwritten, so only one mark stays
            // shown. For example, with indexTarget 2, tapping vol hides kdjChose, stores 0 and
            // shows volChose.
            getIndexChose(targetBean.getIndexTarget()).setVisibility(View.INVISIBLE);
            targetBean.setIndexTarget(0);
            volChose.setVisibility(View.VISIBLE);

        } else if (i == R.id.index_macd_layout) {
            getIndexChose(targetBean.getIndexTarget()).setVisibility(View.INVISIBLE);
            targetBean.setIndexTarget(1);
            macdChose.setVisibility(View.VISIBLE);

        } else if (i == R.id.index_kdj_layout) {
            getIndexChose(targetBean.getIndexTarget()).setVisibility(View.INVISIBLE);
            targetBean.setIndexTarget(2);
            kdjChose.setVisibility(View.VISIBLE);

        } else if (i == R.id.index_nc_layout) {
            getIndexChose(targetBean.getIndexTarget()).setVisibility(View.INVISIBLE);
            targetBean.setIndexTarget(3);
            ncChose.setVisibility(View.VISIBLE);

        }
        // This is a separate if, not an else-if, but the view ids differ, so at most one branch
        // runs for a tap.
        if (i == R.id.index_rzrq_layout) {
            getIndexChose(targetBean.getIndexTarget()).setVisibility(View.INVISIBLE);
            targetBean.setIndexTarget(4);
            rzrqChose.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Maps 0 to 4 to the sub-chart marks; the default case falls into case 4, so an out-of-range
     * value such as 7 returns rzrqChose.
     */
    private View getIndexChose(int indexTarget) {
        switch (indexTarget) {
            case 0:
                return volChose;
            case 1:
                return macdChose;
            case 2:
                return kdjChose;
            case 3:
                return ncChose;
            default:
            case 4:
                return rzrqChose;

        }
    }
}
