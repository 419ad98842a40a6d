/*
 * Builds the fund detail "big data" tab, which keeps only the asset-configuration chart and the
 * current-manager cards and hides every other section in the layout. initView binds the views and
 * registers the fragment as click listener for the five legend rows, then calls getAllData.
 * getAllData sends two independent requests that share one parameter map built from the "id"
 * argument. The asset response feeds the chart and the stock-percentage label, and the manager
 * response inflates one card per manager into managerLayout. Legend taps toggle chart series 0 to
 * 4, and each label's selected flag records that its series is hidden.
 */
package tv.aniu.dzlc.fund.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.FundCurrentManagerNewBean;
import tv.aniu.dzlc.bean.FundPfjgzcBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.fund.FundManagerDetailActivity;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.widget.FundAssetConfigureView;

/**
 * 基金详情-大数据
 */
public class FundDetailBigDataFragment2 extends BaseFragment {

    // 资产分配
    private LinearLayout assetConfigureLayout;
    /**
     * Chart whose series indices 0, 1, 2, 3 and 4 match the stock, fund, bond, cash and scale
     * legend rows handled in onClick.
     */
    private FundAssetConfigureView assetConfigureView;
    /**
     * Shows the percentage computed from the last entry of the asset list.
     */
    private TextView stockPresent;
    /**
     * Legend labels; isSelected() true means the matching chart series is currently hidden.
     */
    private TextView stockText, fundText, bondText, cashText, scaleText;
    /**
     * Colored legend dots, switched to gray while their series is hidden.
     */
    private View stockPoint, fundPoint, bondPoint, cashPoint, scalePoint;

    /**
     * Receives one inflated card per manager; cards are only appended here, never removed.
     */
    private LinearLayout managerLayout;


    /**
     * Stores the fund code under "id"; getAllData reads it back with getArguments(), so the
     * fragment must be created through this method.
     */
    public static FundDetailBigDataFragment2 getInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        FundDetailBigDataFragment2 fragment = new FundDetailBigDataFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_big_data;
    }

    @Override
    protected void initView(View rootView) {
        //评分模块影藏
        LinearLayout fundScoreLayout = (LinearLayout) rootView.findViewById(R.id.fund_score_layout);
        fundScoreLayout.setVisibility(View.GONE);
        //评分走势图模块影藏
        LinearLayout fundScoreMonthLayout = (LinearLayout) rootView.findViewById(R.id.fund_score_month_layout);
        fundScoreMonthLayout.setVisibility(View.GONE);
        assetConfigureLayout = (LinearLayout) rootView.findViewById(R.id.fund_asset_configure_layout);
        assetConfigureView = (FundAssetConfigureView)rootView.findViewById(R.id.fund_asset_configure_view);
        stockPresent = rootView.findViewById(R.id.fund_asset_configure_stock_present);

        // The dots and labels are kept as fields so onClick can recolor them; the row containers
        // bound below are only click targets.
        stockPoint = rootView.findViewById(R.id.fund_asset_configure_stock_point);
        fundPoint = rootView.findViewById(R.id.fund_asset_configure_fund_point);
        bondPoint = rootView.findViewById(R.id.fund_asset_configure_bond_point);
        cashPoint = rootView.findViewById(R.id.fund_asset_configure_cash_point);
        scalePoint = rootView.findViewById(R.id.fund_asset_configure_scale_point);

        stockText = (TextView) rootView.findViewById(R.id.fund_asset_configure_stock_text);
        fundText = (TextView) rootView.findViewById(R.id.fund_asset_configure_fund_text);
        bondText = (TextView) rootView.findViewById(R.id.fund_asset_configure_bond_text);
        cashText = (TextView) rootView.findViewById(R.id.fund_asset_configure_cash_text);
        scaleText = (TextView) rootView.findViewById(R.id.fund_asset_configure_scale_text);

        // Listeners sit on the whole row containers, and onClick tells the rows apart by view id.
        rootView.findViewById(R.id.fund_asset_configure_stock).setOnClickListener(this);
        rootView.findViewById(R.id.fund_asset_configure_fund).setOnClickListener(this);
        rootView.findViewById(R.id.fund_asset_configure_bond).setOnClickListener(this);
        rootView.findViewById(R.id.fund_asset_configure_cash).setOnClickListener(this);
        rootView.findViewById(R.id.fund_asset_configure_scale).setOnClickListener(this);


        //基金持有人模块隐藏
        LinearLayout holderLayout = rootView.findViewById(R.id.fund_holder_layout);
        holderLayout.setVisibility(View.GONE);
        managerLayout = (LinearLayout) rootView.findViewById(R.id.fund_manager_layout);
        //基金业绩模块影藏
        ConstraintLayout fundProfitLayout = rootView.findViewById(R.id.fund_profit_layout);
        fundProfitLayout.setVisibility(View.GONE);
        //基金行业占比隐藏
        LinearLayout indusrypLayout = rootView.findViewById(R.id.fund_industry_layout);
        indusrypLayout.setVisibility(View.GONE);
        //行业配置变化隐藏
        LinearLayout industryChangeLayout = rootView.findViewById(R.id.fund_industry_change_layout);
        industryChangeLayout.setVisibility(View.GONE);
        //基金主题投资隐藏
        LinearLayout fundThemeLayout = rootView.findViewById(R.id.fund_theme_layout);
        fundThemeLayout.setVisibility(View.GONE);
        //香股能力
        LinearLayout xgabilityLayout = rootView.findViewById(R.id.fund_detail_xg_ability_layout);
        xgabilityLayout.setVisibility(View.GONE);
        //基金持仓
        LinearLayout holdLayout = rootView.findViewById(R.id.fund_hold_layout);
        holdLayout.setVisibility(View.GONE);
        //阶段回测
        LinearLayout stageLayout = rootView.findViewById(R.id.fund_stage_Risk_layout);
        stageLayout.setVisibility(View.GONE);

        // Called last because the response callbacks write to assetConfigureLayout,
        // assetConfigureView, stockPresent and managerLayout, which are assigned above.
        getAllData();
    }




    /**
     * Each branch flips one row. A row that is not selected becomes selected, gets gray text and a
     * gray dot, and its series is hidden with setShowOrHide(index, false). A second tap reverses
     * this and restores the series color. For example, the first tap on the bond row hides series
     * 2 and the next tap shows it again.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ignores rapid repeat taps so that one quick double tap cannot hide a series and show it
        // again straight away; the super call above still runs for those taps.
        if (AppUtils.isFastDoubleClick()) return;

        int id = v.getId();
        if (id == R.id.fund_asset_configure_stock) {
            if (stockText.isSelected()){
                stockText.setSelected(false);
                stockText.setTextColor(getResources().getColor(R.color.color_212121_100));
                stockPoint.setBackgroundResource(R.drawable.bg_c03c33_radius_27);
                assetConfigureView.setShowOrHide(0, true);
            }else {
                stockText.setSelected(true);
                stockText.setTextColor(getResources().getColor(R.color.color_666666_100));
                stockPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                assetConfigureView.setShowOrHide(0, false);
            }
        } else if (id == R.id.fund_asset_configure_fund) {
            if (fundText.isSelected()){
                fundText.setSelected(false);
                fundText.setTextColor(getResources().getColor(R.color.color_212121_100));
                fundPoint.setBackgroundResource(R.drawable.bg_d8aaff_radius_27);
                assetConfigureView.setShowOrHide(1, true);
            }else {
                fundText.setSelected(true);
                fundText.setTextColor(getResources().getColor(R.color.color_666666_100));
                fundPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                assetConfigureView.setShowOrHide(1, false);
            }
        } else if (id == R.id.fund_asset_configure_bond) {
            if (bondText.isSelected()){
                bondText.setSelected(false);
                bondText.setTextColor(getResources().getColor(R.color.color_212121_100));
                bondPoint.setBackgroundResource(R.drawable.bg_6699ff_radius_27);
                assetConfigureView.setShowOrHide(2, true);
            }else {
                bondText.setSelected(true);
                bondText.setTextColor(getResources().getColor(R.color.color_666666_100));
                bondPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                assetConfigureView.setShowOrHide(2, false);
            }
        } else if (id == R.id.fund_asset_configure_cash) {
            if (cashText.isSelected()){
                cashText.setSelected(false);
                cashText.setTextColor(getResources().getColor(R.color.color_212121_100));
                cashPoint.setBackgroundResource(R.drawable.bg_33aa11_radius_27);
                assetConfigureView.setShowOrHide(3, true);
            }else {
                cashText.setSelected(true);
                cashText.setTextColor(getResources().getColor(R.color.color_666666_100));
                cashPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                assetConfigureView.setShowOrHide(3, false);
            }
        } else if (id == R.id.fund_asset_configure_scale) {
            if (scaleText.isSelected()){
                scaleText.setSelected(false);
                scaleText.setTextColor(getResources().getColor(R.color.color_212121_100));
                // Unlike the other four rows, the scale dot is recolored with setBackgroundColor
                // rather than a drawable resource.
                scalePoint.setBackgroundColor(getResources().getColor(R.color.color_DDC384_100));
                assetConfigureView.setShowOrHide(4, true);
            }else {
                scaleText.setSelected(true);
                scaleText.setTextColor(getResources().getColor(R.color.color_666666_100));
                scalePoint.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC_100));
                assetConfigureView.setShowOrHide(4, false);
            }
        }
    }

    /**
     * The same fund code goes under both "jjdm" and "symbol", and the same map is passed to both
     * requests. The two callbacks touch separate views, so the order in which the responses arrive
     * does not matter.
     */
    private void getAllData() {

        String code = getArguments().getString("id");
        HashMap<String, String> params = new HashMap<>();
        params.put("jjdm", code);
        params.put("symbol", code);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        //资产块
        RetrofitHelper.getInstance().getNewApi(FundApi.class).getFundPfjgzc(params)
               .execute(new Callback4Data<FundPfjgzcBean>() {
                    @Override
                    public void onResponse(FundPfjgzcBean dataResponseBean) {
                        super.onResponse(dataResponseBean);
                        List<FundPfjgzcBean.FundZcInfo> configureBeans = dataResponseBean.getZcInfo();
                        // A null or empty list hides the whole asset section, and the percentage
                        // label is never set.
                        if (configureBeans == null || configureBeans.isEmpty()) {
                            assetConfigureLayout.setVisibility(View.GONE);
                        } else {
                            int size = configureBeans.size();
                            // The chart gets at most the last 13 entries. With 20 entries it
                            // receives subList(7, 20), which is indices 7 to 19, 13 items. With 13
                            // or fewer entries it receives the whole list.
                            if (size > 13) {
                                assetConfigureView.setData(configureBeans.subList(size - 13, size));
                            } else {
                                assetConfigureView.setData(configureBeans);
                            }

                            // Uses the last element of the full list, which is also the last point
                            // in the chart. Its getGpzczb value is passed to Tools.mul with "100"
                            // and 2, and "%" is appended.
                            String stockp = Tools.mul(configureBeans.get(configureBeans.size() - 1).getGpzczb(), "100", 2) + "%";
                            stockPresent.setText("股票资产占比：" + stockp);
                        }
                    }
                });

        //基金经理
        RetrofitHelper.getInstance().getNewApi(FundApi.class).getFundXrjjjl(params)
              .execute(new Callback4List<FundCurrentManagerNewBean>() {
                    // Opens the manager detail screen with mContext and the manager's getJjid.
                    private void openFundManagerDetail(FundCurrentManagerNewBean manager, View view) {
                        FundManagerDetailActivity.startFundManagerActivity(mContext, manager.getJjid());
                    }

                    @Override
                    public void onResponse(List<FundCurrentManagerNewBean> managers) {
                        super.onResponse(managers);

                        // Cards are added in list order, and each iteration captures its own final
                        // manager for the click lambda.
                        for (final FundCurrentManagerNewBean manager : managers) {
                            // Inflating with a null parent drops the root layout params from the
                            // XML, so the params are built and set explicitly below.
                            View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_fund_manager, null);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The 13dp gap above each card is converted to pixels before it is
                            // applied.
                            lp.topMargin = DisplayUtil.dip2px(13);
                            headerView.setLayoutParams(lp);

                            ImageView headIcon = (ImageView) headerView.findViewById(R.id.fund_manager_head);
                            TextView fundManagerName = (TextView) headerView.findViewById(R.id.fund_manager_name);
                            TextView fundManagerTime = (TextView) headerView.findViewById(R.id.fund_manager_work_time);
                            TextView fundMangerFundTime = (TextView) headerView.findViewById(R.id.fund_manager_fund_time);
                            TextView fundManagerFundRepay = (TextView) headerView.findViewById(R.id.fund_manager_fund_repay);
                            TextView fundManagerEvaluate = (TextView) headerView.findViewById(R.id.fund_manager_fund_evaluate);


                            // A head value that starts with "http" is loaded as a URL. Any other
                            // value is decoded as Base64 image bytes into a Bitmap.
                            if (manager.getTx().startsWith("http")) {
                                Glide.with(activity).load(manager.getTx()).into(headIcon);
                            } else {
                                // 头像不是网址时按Base64图片解码
                                Glide.with(activity).load(base64ToPicture(manager.getTx())).into(headIcon);
                            }

                            fundManagerName.setText(manager.getJjmc());
                            fundManagerTime.setText("从业时间：" + manager.getCynx() + "年");

                            // getRzts is the value tested, but getRzts2 is the one displayed. A
                            // zero getRzts hides both the tenure row and the return row.
                            if (manager.getRzts() != 0) {
                                fundMangerFundTime.setText("任职本基金：" + manager.getRzts2());
                                fundManagerFundRepay.setText("任职回报：" + manager.getRzsyl());
                            } else {
                                fundMangerFundTime.setVisibility(View.GONE);
                                fundManagerFundRepay.setVisibility(View.GONE);
                            }

                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            // The bold span covers offsets 0 to 5, which is exactly the
                            // five-character label appended just before it. Because the span is
                            // EXCLUSIVE_EXCLUSIVE, the evaluation text appended next stays regular
                            // weight.
                            builder.append("能力评价：").setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(manager.getJj().trim());
                            fundManagerEvaluate.setText(builder);
                            headerView.setOnClickListener(v -> openFundManagerDetail(manager, v));
                            managerLayout.addView(headerView);
                        }
                    }
                });

    }



    /**
     * Base64.decode throws IllegalArgumentException on malformed input.
     * BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
     */
    public Bitmap base64ToPicture(String tx) {
        byte[] decode = Base64.decode(tx, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }

}
