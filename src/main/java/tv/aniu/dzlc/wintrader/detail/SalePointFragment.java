/*
 * Shows a sell-point chart of candlesticks with three moving averages, plus a one-sentence summary
 * built from the response. getData first fetches a key through getTokenKey, then sends it as
 * aniuUid in the getMmdData request. The response is stored in mData and turned into the parallel
 * mListData and mas lists by handleData. updateTimeView then renders the text, the MA labels and
 * the chart. handleData has to run before updateTimeView, because the latter draws whatever the
 * two lists hold.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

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
import tv.aniu.dzlc.common.util.MathUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.bean.EnhanceSelTimeBean;
import tv.aniu.dzlc.wintrader.bean.KChartBean;
import tv.aniu.dzlc.wintrader.bean.KChartsEntity;
import tv.aniu.dzlc.wintrader.bean.MAEntity;
import tv.aniu.dzlc.wintrader.widget.KChartView;

/** 卖点 */
public class SalePointFragment extends BaseChartFragment<EnhanceSelTimeBean> {
    /**
     * Built in code and added to the content container rather than inflated from the layout.
     */
    private KChartView mKChartView;
    private TextView tvInfo;
    /**
     * One moving-average row per bar, at the same index as its bar in mListData.
     */
    private List<MAEntity> mas = new ArrayList<>();
    private List<KChartsEntity> mListData = new ArrayList<>();
    private TextView tvMa5;
    private TextView tvMa10;
    private TextView tvMa30;

    /**
     * Stores symbol, market and type in the Bundle; this chart takes no period argument.
     */
    public static SalePointFragment newInstance(String symbol, int market, int tradetype) {
        SalePointFragment fragment = new SalePointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putInt("market", market);
        bundle.putInt("type", tradetype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fg_seltimes;
    }

    @Override
    protected void initView(View rootView) {
        // Hides the adjustment toggles and the remind row of the shared layout for this chart.
        rootView.findViewById(R.id.tv_nofuquan).setVisibility(View.GONE);
        rootView.findViewById(R.id.tv_fuquan).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_remind_zqxs).setVisibility(View.GONE);
        tvMa5 = rootView.findViewById(R.id.tv_ma5);
        tvMa10 = rootView.findViewById(R.id.tv_ma10);
        tvMa30 = rootView.findViewById(R.id.tv_ma30);

        mKChartView = new KChartView(mActivity);
        mKChartView.setType(2);
        ((LinearLayout) rootView.findViewById(R.id.content)).addView(mKChartView);
        tvInfo = rootView.findViewById(R.id.tv_info);

        // Loads at once when the fragment is already visible.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    protected void getData() {
        // Two-step request: the key must arrive before the data request can be built. A null key
        // response ends the chain without a second call.
        RetrofitHelper.getInstance().getStockApi(StockApi.class).getTokenKey("1")
                .execute(new RetrofitCallBack<SbBean>() {
            @Override
            public void onResponse(SbBean data) {
                if (isHostFinishOrSelfDetach()) {
                    return;
                }
                if (data != null) {
                    final ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("symbol", symbol);
                    map.put("market", String.valueOf(market));
                    map.put("type", String.valueOf(tradetype));
                    // The key from the first response goes in aniuUid. The logged-in user's id is
                    // added separately as aniuuid, and only when logged in.
                    map.put("aniuUid", data.getKey());
                    if (UserManager.getInstance().isLogined()) {
                        map.put("aniuuid", UserManager.getInstance().getAniuUid());
                    }
                    // Here startdate carries the value "2", not a yyyyMMdd date.
                    map.put("startdate", "2");

                    RetrofitHelper.getInstance().getStockApi(StockApi.class).getMmdData(map)
                            .execute(new RetrofitCallBack<EnhanceSelTimeBean>() {
                        @Override
                        public void onResponse(EnhanceSelTimeBean data) {
                            if (isHostFinishOrSelfDetach()) {
                                return;
                            }
                            if (data != null) {
                                // Stored before handleData, which reads mData.
                                mData = data;
                                handleData();
                                updateTimeView();
                            }
                        }

                        @Override
                        public void onError(@NotNull BaseResponse response) {
                            if (isHostFinishOrSelfDetach()) {
                                return;
                            }
                            toast(response.getMsg());
                        }

                        @Override
                        public void onAfter() {
                            closeLoadingDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Rebuilds both lists from the column arrays in mData. They are cleared first, so if any of
     * the twelve columns is null or empty both lists stay empty and the chart draws nothing.
     */
    private void handleData() {
        mListData.clear();
        mas.clear();
        List<Float> openprice = mData.getOpenprice();
        List<Float> closeprice = mData.getCloseprice();
        List<Float> highprice = mData.getHighprice();
        List<Float> lowprice = mData.getLowprice();
        List<Integer> tradedate = mData.getTradedate();
        List<Float> valuetoday = mData.getValuetoday();
        List<Float> volumetoday = mData.getVolumetoday();
        List<Integer> xjd = mData.getXjd();
        List<String> xjdts = mData.getXjdts();
        List<Float> ma5 = mData.getMa5();
        List<Float> ma10 = mData.getMa10();
        List<Float> ma30 = mData.getMa30();

        if (CollectionUtils.isEmpty(openprice) || CollectionUtils.isEmpty(closeprice) || CollectionUtils.isEmpty(highprice) ||
                CollectionUtils.isEmpty(lowprice) || CollectionUtils.isEmpty(tradedate) || CollectionUtils.isEmpty(valuetoday) ||
                CollectionUtils.isEmpty(volumetoday) || CollectionUtils.isEmpty(xjd) || CollectionUtils.isEmpty(xjdts) ||
                CollectionUtils.isEmpty(ma5) || CollectionUtils.isEmpty(ma10) || CollectionUtils.isEmpty(ma30)) {
            return;
        }

        // The bar count is the smallest of the four price column sizes. For example, open 250,
        // close 250, high 249 and low 250 give 249 bars.
        double min = MathUtil.minOfArray(new double[]{
                openprice.size(), closeprice.size(), highprice.size(), lowprice.size()
        });
        for (int i = 0; i < min; i++) {
            KChartsEntity entity = new KChartsEntity();
            // Null entries in the numeric columns become 0.
            entity.setOpenprice(openprice.get(i) == null ? 0 : openprice.get(i));
            entity.setCloseprice(closeprice.get(i) == null ? 0 : closeprice.get(i));
            entity.setHighprice(highprice.get(i) == null ? 0 : highprice.get(i));
            entity.setLowprice(lowprice.get(i) == null ? 0 : lowprice.get(i));
            entity.setTradedate(String.valueOf(tradedate.get(i)));
            entity.setVolumetoday(volumetoday.get(i) == null ? 0 : volumetoday.get(i));
            entity.setXjd(xjd.get(i) == null ? 0 : xjd.get(i));
            entity.setXjdts(xjdts.get(i));
            mListData.add(entity);
            MAEntity data = new MAEntity();
            // MA5, MA10 and MA30 go into ma1, ma2 and ma3 in that order.
            data.setMa1(ma5.get(i) == null ? 0 : ma5.get(i));
            data.setMa2(ma10.get(i) == null ? 0 : ma10.get(i));
            data.setMa3(ma30.get(i) == null ? 0 : ma30.get(i));
            mas.add(data);
        }
    }

    @Override
    protected void updateTimeView() {
        if (mData != null || isHostFinishOrSelfDetach()) {
            SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder("该股");

            EnhanceSelTimeBean.QueryGuideBean czzn = mData.getCzzn();
            // Without czzn, tvInfo keeps its earlier text.
            if (czzn != null) {
                // able 0 and 1 pick the two fixed phrases; any other value gives the "须结合基本面"
                // caveat.
                switch (czzn.getAble()) {
                    case 0:
                        builder.append("不合适").setForegroundColor(red);
                        break;
                    case 1:
                        builder.append("适合").setForegroundColor(red);
                        break;
                    default:
                        builder.append("须结合基本面").setForegroundColor(red);
                        break;
                }
                // Percentages use the default locale's percent format, so a fraction such as 0.25
                // shows as 25%. A positive gain, hedge or relative gain is red; zero or negative
                // is green.
                builder.append("波段操作，一年持股").append(czzn.getCount()).setForegroundColor(red)
                        .append("次，收益")
                        .append(NumberFormat.getPercentInstance().format(czzn.getGain()))
                        .setForegroundColor(czzn.getGain() > 0 ? red : green)
                        .append("，避险")
                        .append(NumberFormat.getPercentInstance().format(czzn.getHedge()))
                        .setForegroundColor(czzn.getHedge() > 0 ? red : green)
                        .append("，相对收益")
                        .append(NumberFormat.getPercentInstance().format(czzn.getRgains()))
                        .setForegroundColor(czzn.getRgains() > 0 ? red : green);
                // Stage 0 omits this clause; 2 reads as holding cash (持币) and any other nonzero
                // value as holding shares (持股).
                if (czzn.getStage() != 0) {
                    builder.append("，当前处于").append(czzn.getStage() == 2 ? "持币" : "持股")
                            .setForegroundColor(red).append("阶段");
                }
                builder.append("。");
                tvInfo.setText(builder.build());
            }
        }
        // The labels show the last MA row; with an empty list they keep their earlier text.
        if (mas.size() > 0) {
            tvMa5.setText(String.valueOf(mas.get(mas.size() - 1).getMa1()));
            tvMa10.setText(String.valueOf(mas.get(mas.size() - 1).getMa2()));
            tvMa30.setText(String.valueOf(mas.get(mas.size() - 1).getMa3()));
        }
        // k线数据，MA均线数据
        mKChartView.setData(mListData);
        mKChartView.setMA(mas);
        mKChartView.invalidate();
    }

    @Override
    protected KChartBean getChoseCompareData(int id) {
        return null;
    }
}
