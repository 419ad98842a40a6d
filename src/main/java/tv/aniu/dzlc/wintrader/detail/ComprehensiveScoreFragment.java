/*
 * Shows a stock's comprehensive score as a five-axis radar chart with a centre score, but only for
 * accounts whose status allows it. getData reads the UserManager status: below 6 it fills and
 * shows a reminder panel and stops; otherwise it requests stockScoring for the symbol, stores the
 * result in the inherited mData, and in onAfter redraws through updateTimeView and closes the
 * loading dialog. The reminder's sign button sends the user to the assessment, assessment-result
 * or information screen, chosen by that same status.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.bean.MDAiData;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.widget.RadarView;

public class ComprehensiveScoreFragment extends BaseChartFragment<MDAiData> {

    private View remindZqxs;
    private TextView remind;
    private RadarView radarView;
    private TextView tvEvaluation;
    /**
     * Puts symbol, market and type into the fragment arguments, which Android keeps when it
     * recreates the fragment.
     */
    public static ComprehensiveScoreFragment newInstance(String symbol, int market, int type) {
        Bundle args = new Bundle();
        args.putString("symbol", symbol);
        args.putInt("market",market);
        args.putInt("type",type);
        ComprehensiveScoreFragment fragment = new ComprehensiveScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_comprehensive_score;
    }

    @Override
    protected void initView(View view) {
        remindZqxs = view.findViewById(R.id.ll_remind_zqxs);
        remind = (TextView) remindZqxs.findViewById(R.id.tv_remind);
        radarView = (RadarView) view.findViewById(R.id.radarView);
        tvEvaluation = (TextView) view.findViewById(R.id.tv_score_Evaluation);
        view.findViewById(R.id.btn_sign).setOnClickListener(this);
        ViewGroup.LayoutParams params = radarView.getLayoutParams();
        // The chart height follows screen width: on a 1080-pixel-wide display it is (int)(1080 *
        // 0.7) = 756 pixels.
        params.height = (int) (DisplayUtil.getDisplayWidth() * 0.7);
        radarView.setLayoutParams(params);
        // Loads at once only when the fragment is already visible to the user; otherwise this call
        // is skipped.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_sign){
            // Status 0, 1 or 4 opens the assessment flow, 2 or 5 the assessment result, and 3 the
            // information form; any other value does nothing. Both flows get "zqxsProcess" in the
            // process extra.
            int status = UserManager.getInstance().getStatus();
            switch (status) {
                case 0:
                case 1:
                case 4:
                    Intent intent = new Intent(mContext, AssessmentActivity.class);
                    intent.putExtra("process", "zqxsProcess");
                    startActivity(intent);
                    break;
                case 2:
                case 5:
                    // 跳转风险评测结果
                    startActivity(new Intent(mContext, AssessmentResultActivity.class));
                    break;
                case 3:
                    Intent intent1 = new Intent(mContext, InformationActivity.class);
                    intent1.putExtra("process", "zqxsProcess");
                    startActivity(intent1);
                    break;
                default:
                    break;
            }
        }else{
            super.onClick(v);
        }
    }

    @Override
    protected void getData() {
        int status = UserManager.getInstance().getStatus();
        // Any status below 6 blocks the score: the reminder is filled and shown, and the method
        // returns without a request. For status 3, remind_zqxs is formatted with
        // edit_customer_info_personal instead of risk_assessment.
        if (status < 6){
            if(remindZqxs != null) {
                String riskNoTip = mContext.getResources().getString(R.string.risk_assessment);
                if (status == 3){
                    riskNoTip = mContext.getResources().getString(R.string.edit_customer_info_personal);
                }
                String zqxsRemind = mContext.getResources().getString(R.string.remind_zqxs,riskNoTip);
                remind.setText(zqxsRemind);
                remindZqxs.setVisibility(View.VISIBLE);
            }
            return;
        }
        RetrofitHelper.getInstance()
                .getStockApi(StockApi.class)
                .stockScoring(symbol)
                .execute(new RetrofitCallBack() {
            @Override
            public void onResponse(Object response) {
                // The callback hands over an Object, so the cast assumes an
                // RResponse4Data<MDAiData> and is unchecked.
                bindData((RResponse4Data<MDAiData>) response);
            }

            public void bindData(RResponse4Data<MDAiData> mData) {
                // A null response leaves the previously stored mData in place, and onAfter then
                // redraws from that older value.
                if (mData != null) {
                    ComprehensiveScoreFragment.this.mData = mData.getData();
                }
            }

            @Override
            public void onAfter() {
                ComprehensiveScoreFragment.this.updateTimeView();
                ComprehensiveScoreFragment.this.closeLoadingDialog();
            }
        });
    }

    @Override
    protected void updateTimeView() {
        // Skips drawing when the views are not created yet, or when the host is finishing or the
        // fragment is detached.
        if (!isCreateView || isHostFinishOrSelfDetach()) {
            return;
        }
        remindZqxs.setVisibility(View.GONE);
        if (mData != null && !TextUtils.isEmpty(mData.getScoreStr())) {
            // The score text is shown only to users whose innerUser is above 0; when scoreStr is
            // empty, the label's visibility is left unchanged.
            if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getInnerUser() > 0) {
                tvEvaluation.setVisibility(View.VISIBLE);
                tvEvaluation.setText(mData.getScoreStr());
            }else{
                tvEvaluation.setVisibility(View.GONE);
            }
        }
        RadarView.Data data = new RadarView.Data();
        String[] titles = BaseApp.getInstance().getResources().getStringArray(R.array.prediction_five_dim);
        data.setTitles(titles);
        ArrayList<float[]> values = new ArrayList<>();
        if (mData != null) {
            // Gives one series of five values, matched to the titles by position; with mData null
            // the chart gets an empty value list and no centre text.
            values.add(new float[]{mData.getYlnl(), mData.getGzkj(), mData.getCznl(), mData.getBdsy(), mData.getZlkp()});
            data.setCenterText(String.valueOf(mData.getScore()));
        }
        data.setValues(values);
        radarView.setData(data);
    }

    @Override
    protected KChartBean getChoseCompareData(int id) {
        // Returns null for every id, so this fragment supplies no comparison data.
        return null;
    }
}
