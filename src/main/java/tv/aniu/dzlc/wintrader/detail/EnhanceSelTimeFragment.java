/*
 * Shows a stock's enhanced-timing K-line chart and a tip sentence. getData stops early and shows a
 * reminder if the user status is below 6. Otherwise it fetches a token key, then uses that key to
 * fetch the chart data. The reply is stored in mData, handleData turns it into kChartsEntities and
 * sets lineType, and updateTimeView draws the chart and builds the tip text. cname has to be set
 * through setStockName before the tips are built.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.SbBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.MathUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;
import tv.aniu.dzlc.step.information.InformationActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.bean.EnhanceSelTimeBean;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.KChartsEntity;
import tv.aniu.dzlc.wintrader.widget.KChartView;

/**
 * The base class is typed to EnhanceSelTimeBean, so mData holds the latest reply to the chart
 * request.
 */
public class EnhanceSelTimeFragment extends BaseChartFragment<EnhanceSelTimeBean> {

    private TextView tvInfo;
    private ImageView ivRemind;
    private View remindZqxs;
    private TextView tvRemind;
    private KChartView kChartView;
    private View studyingView;
    /**
     * Emptied and refilled on each handleData call, so a refresh replaces the old candles instead
     * of adding to them.
     */
    private List<KChartsEntity> kChartsEntities = new ArrayList<>();
    /**
     * 2 when the chart is built from the per-day timing lists, and 1 when it falls back to the
     * history beans; it is passed to KChartView.setType.
     */
    private int lineType = 2;//默认选时
    /**
     * Static, so every instance shares it; each initView call assigns it again from the current
     * context.
     */
    private static int bg_green;
    private String cname;

    /**
     * Puts symbol, market and type into the arguments bundle under those same keys.
     */
    public static EnhanceSelTimeFragment newInstance(String symbol, int market, int type) {
        EnhanceSelTimeFragment fragment = new EnhanceSelTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putInt("market", market);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_seltimes;
    }

    @Override
    protected void initView(View view) {
        // Background colour later placed behind the risk-reward sentence in operationTips.
        bg_green = ContextCompat.getColor(mContext, R.color.green_e0faa7);
        view.findViewById(R.id.ll_ave_line).setVisibility(View.GONE);
        view.findViewById(R.id.btn_sign).setOnClickListener(this);
        remindZqxs = view.findViewById(R.id.ll_remind_zqxs);
        tvRemind = view.findViewById(R.id.tv_remind);
        // The chart view is created in code and added to the content container, not inflated from
        // the layout.
        kChartView = new KChartView(mActivity);
        LinearLayout content = view.findViewById(R.id.content);
        studyingView = view.findViewById(R.id.tv_studying);
        content.addView(kChartView);
        tvInfo = view.findViewById(R.id.tv_info);
        ivRemind = view.findViewById(R.id.iv_remind);
        // If the fragment is already marked visible when its views are built, loading starts at
        // this point.
        if (getUserVisibleHint()) {//可见时直接加载
            lazyLoad();
        }
    }

    @Override
    public void onClick(View view) {
        // Sends the user to a screen chosen by status: 0, 1 and 4 go to the assessment flow, 2 and
        // 5 to the result screen, and 3 to the information screen. Any other status does nothing.
        if (view.getId() == R.id.btn_sign) {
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
                    startActivity(new Intent(mContext, AssessmentResultActivity.class));
                    break;
                case 3:
                    Intent informationIntent = new Intent(mContext, InformationActivity.class);
                    informationIntent.putExtra("process", "zqxsProcess");
                    startActivity(informationIntent);
                    break;
                default:
                    break;
            }
        } else {
            // Any click other than the sign button is passed to the base class.
            super.onClick(view);
        }
    }

    @Override
    protected void getData() {
        int status = UserManager.getInstance().getStatus();
        // Status below 6 shows the reminder and sends no request. Status 3 names the personal-info
        // edit, and any other status names the risk assessment, the same split the sign button
        // routes on.
        if (status < 6) {
            // Guards against getData running before initView has found the reminder view.
            if (remindZqxs != null) {
                String assessment = mContext.getResources().getString(R.string.risk_assessment);
                String remind = status == 3 ? mContext.getResources().getString(R.string.edit_customer_info_personal) : assessment;
                tvRemind.setText(mContext.getResources().getString(R.string.remind_zqxs, remind));
                remindZqxs.setVisibility(View.VISIBLE);
            }
            return;
        }
        RetrofitHelper.getInstance().getStockApi(StockApi.class)
            .getTokenKey("2").execute(new RetrofitCallBack<SbBean>() {
            @Override
            public void onResponse(SbBean sbBean) {
                requestZqxsData(sbBean);
            }

            private void requestZqxsData(SbBean sbBean) {
                // If the check is true, the callback returns without touching views or sending the
                // second request.
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (sbBean == null) return;
                androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
                if (UserManager.getInstance().isLogined()) {
                    // aniuuid is added only for a logged-in user; the other parameters are always
                    // sent.
                    params.put("aniuuid", UserManager.getInstance().getAniuUid());
                }
                params.put("symbol", symbol);
                params.put("market", String.valueOf(market));
                params.put("type", String.valueOf(tradetype));
                params.put("token", sbBean.getKey());
                params.put("startdate", "1");
                params.put("client", "1");
                RetrofitHelper.getInstance().getStockApi(StockApi.class)
                    .getZqxsData(params).execute(new RetrofitCallBack<EnhanceSelTimeBean>() {
                    @Override
                    public void onResponse(EnhanceSelTimeBean data) {
                        applyZqxsData(data);
                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        toast(baseResponse.getMsg());
                    }

                    // Only non-null data replaces mData; then the candles are rebuilt and the view
                    // is redrawn, in that order, because updateTimeView reads kChartsEntities and
                    // lineType.
                    private void applyZqxsData(EnhanceSelTimeBean data) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        if (data == null) return;
                        mData = data;
                        handleData();
                        updateTimeView();
                    }

                    @Override
                    public void onAfter() {
                        // Closes the loading dialog after both a successful reply and an error.
                        closeLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * 处理后台传过来的数据
     */
    private void handleData() {
        // Clearing first means an incomplete reply with no history leaves the chart empty, which
        // then shows the studying view.
        kChartsEntities.clear();
        List<Float> openprices = mData.getOpenprice();
        List<Float> closeprices = mData.getCloseprice();
        List<Float> highprices = mData.getHighprice();
        List<Float> lowprices = mData.getLowprice();
        List<Integer> tradedates = mData.getTradedate();
        List<Float> valuetodays = mData.getValuetoday();
        List<Float> volumetodays = mData.getVolumetoday();
        List<Integer> hljds = mData.getHljd();
        List<String> xjdts = mData.getXjdts();

        //缺少K线数据时使用历史数据
        if (CollectionUtils.isEmpty(openprices) || CollectionUtils.isEmpty(closeprices) || CollectionUtils.isEmpty(highprices) || CollectionUtils.isEmpty(lowprices) || CollectionUtils.isEmpty(tradedates) || CollectionUtils.isEmpty(valuetodays) || CollectionUtils.isEmpty(volumetodays) || CollectionUtils.isEmpty(hljds) || CollectionUtils.isEmpty(xjdts)) {
            List<KChartsEntity> hisBeans = mData.getHisBeans();
            if (!CollectionUtils.isEmpty(hisBeans)) {
                kChartsEntities.addAll(hisBeans);
                lineType = 1;
            }
            return;
        }
        lineType = 2;
        // Builds only as many candles as the shortest list allows. For example, with 250 entries
        // everywhere but 248 in xjdts, 248 candles are built. valuetodays affects only this count
        // and is never stored.
        double min = MathUtil.minOfArray(new double[]{openprices.size(), closeprices.size(), highprices.size(), lowprices.size(), tradedates.size(), valuetodays.size(), volumetodays.size(), hljds.size(), xjdts.size()});
        for (int i = 0; i < min; i++) {
            KChartsEntity kChartsEntity = new KChartsEntity();
            // A null open, close, high, low, volume or hljd entry becomes 0, and a null xjdts
            // entry becomes an empty string.
            kChartsEntity.setOpenprice(openprices.get(i) == null ? 0 : openprices.get(i));
            kChartsEntity.setCloseprice(closeprices.get(i) == null ? 0 : closeprices.get(i));
            kChartsEntity.setHighprice(highprices.get(i) == null ? 0 : highprices.get(i));
            kChartsEntity.setLowprice(lowprices.get(i) == null ? 0 : lowprices.get(i));
            kChartsEntity.setTradedate(String.valueOf(tradedates.get(i)));
            kChartsEntity.setVolumetoday(volumetodays.get(i) == null ? 0 : volumetodays.get(i));
            kChartsEntity.setXjd(hljds.get(i) == null ? 0 : hljds.get(i));
            kChartsEntity.setXjdts(xjdts.get(i) == null ? "" : xjdts.get(i));
            kChartsEntities.add(kChartsEntity);
        }
        // Today's values are added as one extra last candle. Only its prices and volume are set,
        // so the 248 candles in the example become 249.
        EnhanceSelTimeBean.DataToday today = mData.getToday();
        if (today != null) {
            KChartsEntity kChartsEntity = new KChartsEntity();
            kChartsEntity.setCloseprice(today.getCloseprice());
            kChartsEntity.setHighprice(today.getHighprice());
            kChartsEntity.setLowprice(today.getLowprice());
            kChartsEntity.setOpenprice(today.getOpenprice());
            kChartsEntity.setVolumetoday(today.getVolumetoday());
            kChartsEntities.add(kChartsEntity);
        }
    }


    /**
     * 更新图表和提示
     */
    @Override
    protected void updateTimeView() {
        // Views are used only after creation and while the host is still alive.
        if (isCreateView && !isHostFinishOrSelfDetach()) {
            remindZqxs.setVisibility(View.GONE);
            kChartView.setType(lineType);
            kChartView.setData(kChartsEntities);
            kChartView.invalidate();
            if (CollectionUtils.isEmpty(kChartsEntities)) {
                studyingView.setVisibility(View.VISIBLE);
            } else {
                studyingView.setVisibility(View.GONE);
            }
            // Every branch below appends to this label prefix (red background, white text) and
            // then sets the result on tvInfo.
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder(" 小增提示 ")
                .setBackgroundColor(red)
                .setForegroundColor(white).append(" ");
            // A user with zqxs below 1 gets the generic text, even when chart data exists.
            if (UserManager.getInstance().getZqxs() < 1) {
                noAuthority(builder);
            } else {
                ivRemind.setVisibility(View.VISIBLE);
                // With lineType 1 the chart shows history candles, but the tip still says the
                // model is studying.
                if (CollectionUtils.isEmpty(kChartsEntities) || lineType == 1) {//没有选时数据时显示学习中提示
                    studying(builder);
                } else {
                    operationTips(builder);
                }
            }
        }
    }

    private void operationTips(SpannableStringUtils.Builder builder) {
        if (mData == null) return;
        int tips = 0;
        // Java matches the numbered cases whatever the source order, so default handles only
        // selType values other than 0, 1 and 2. That branch hides the remind image and leaves tips
        // at 0.
        switch (mData.getSelType()) {
            default:
                ivRemind.setVisibility(View.GONE);
                builder.append("k线变红次日买入，k线变绿次日抛出。红色箭头提示机会，绿色箭头预警风险。选时收益剔除虚涨，人工智能配置仓位（仓位配置限plus版）。");
                break;
            case 0:
                builder.append("要操作好").append(cname).append("不容易，除了选时，还要分析基本面、主力、资金流向、估值。。。");
                tips = R.drawable.seltime_robot_yy;
                ivRemind.setImageResource(R.drawable.seltime_remind_yy);
                break;
            case 1:
                builder.append(cname).append("可以跟随增强选时操作，查询选时收益。操作方式：红线后次日买入，绿线后次日卖出。");
                tips = R.drawable.seltime_robot_gs;
                ivRemind.setImageResource(R.drawable.seltime_remind_gs);
                break;
            case 2:
                builder.append(cname).append("要多分析基本面，增强选时参考使用。");
                tips = R.drawable.seltime_robot_jbm;
                ivRemind.setImageResource(R.drawable.seltime_remind_jbm);
                break;
        }
        double selNum = mData.getSelNum();//该股仓位
        // -1 skips the position sentence and 0 advises against holding. A positive value is shown
        // only when auth is 1: for example, 0.35 becomes Math.round(35.0) = 35, which is put into
        // the percent string.
        if (selNum != -1) {
            if (selNum == 0) {
                builder.append("目前不建议配置该股。");
            } else {
                if (UserManager.getInstance().getUser().getAuth() == 1) {
                    builder.append("该股仓位").append(getString(R.string.not_more_than_percent_num, String.valueOf(Math.round(selNum * 100)))).setForegroundColor(blue).append("。");
                }
            }
        }
        double fxhbl = mData.getFxhbl();//股票风险回报率
        double zqxsfxhbl = mData.getZqxsfxhbl();//增强选时风险回报率
        // Either ratio equal to Double.MIN_VALUE skips the ratio sentence.
        if (fxhbl != Double.MIN_VALUE && zqxsfxhbl != Double.MIN_VALUE) {
            // Exactly two decimals, rounding half away from zero: 0.5 is shown as "0.50" and
            // -0.125 as "-0.13". A ratio of 0 or below is coloured green, and above 0 red.
            NumberFormat formatter = NumberFormat.getNumberInstance();
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            // The ratio sentence is built as its own span, so its coloured numbers stay inside it,
            // and is appended as one piece before bg_green is set.
            builder.append(new SpannableStringUtils.Builder("增强选时风险回报率").
                append(formatter.format(zqxsfxhbl)).setForegroundColor(zqxsfxhbl > 0 ? red : green)
                .append("，股票风险回报率").append(formatter.format(fxhbl)).
                    setForegroundColor(fxhbl > 0 ? red : green).append("。").build()).setBackgroundColor(bg_green);
        }
        // When tips is 0, the drawable from an earlier render stays on tvInfo.
        if (tips != 0) {
            Drawable drawable = ContextCompat.getDrawable(mActivity, tips);
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's bounds, so they are set to 35 by 50 dp
                // first.
                drawable.setBounds(0, 0, DisplayUtil.dip2px(35), DisplayUtil.dip2px(50));
            }
            // The 20 px gap is set only on this path.
            tvInfo.setCompoundDrawablePadding(20);
            tvInfo.setCompoundDrawables(drawable, null, null, null);
        }
        tvInfo.setText(builder.build());
    }

    private void noAuthority(SpannableStringUtils.Builder builder) {
        ivRemind.setVisibility(View.GONE);
        builder.append("k线变红次日买入，k线变绿次日抛出。红色箭头提示机会，绿色箭头预警风险。选时收益剔除虚涨，人工智能配置仓位（仓位配置限plus版）。");
        tvInfo.setText(builder.build());
        // A logged-in user sees the robot image. A guest gets the drawable cleared, so an image
        // from an earlier render does not remain.
        if (UserManager.getInstance().isLogined()) {
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.seltime_robot_notlive);
            if (drawable != null) {
                drawable.setBounds(0, 0, DisplayUtil.dip2px(35), DisplayUtil.dip2px(50));
            }
            tvInfo.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvInfo.setCompoundDrawables(null, null, null, null);
        }
    }

    private void studying(SpannableStringUtils.Builder builder) {
        builder.append("抱歉，该股票上市时间过短，小增还在努力学习中。");
        tvInfo.setText(builder.build());
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.seltime_robot_studying);
        if (drawable != null) {
            drawable.setBounds(0, 0, DisplayUtil.dip2px(35), DisplayUtil.dip2px(50));
        }
        tvInfo.setCompoundDrawables(drawable, null, null, null);
        // The remind image was already made visible in updateTimeView; this swaps in the studying
        // image.
        ivRemind.setImageResource(R.drawable.seltime_remind_zzxx);
    }

    /**
     * Stored for operationTips; it must be set before data arrives for the name to appear in the
     * tips.
     */
    void setStockName(String cname) {//提示文字中使用的股票名称
        this.cname = cname;
    }

    @Override
    protected KChartBean getChoseCompareData(int id) {
        return null;
    }
}
