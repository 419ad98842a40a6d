/*
 * Shows a fund's analysis panels. Each panel is filled by its own asynchronous request, and
 * initView starts them all through getAllData using the fund code stored in the arguments bundle.
 * Each callback either fills its panel or hides it when the payload is empty, so sections
 * disappear one by one and in whatever order the responses arrive. The two theme requests share
 * themeList and check each other's tab visibility to decide whether to hide the whole theme panel.
 * The stock and bond holding requests share one adapter, one date label and one date popup, and
 * whether the stock underline is visible decides which of the two is active. onClick handles tab
 * switches and legend toggles; for a legend entry, the selected flag means its series is currently
 * hidden.
 */
package tv.aniu.dzlc.fund.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.FundCurrentManagerNewBean;
import tv.aniu.dzlc.bean.FundHoldStokeNewBean;
import tv.aniu.dzlc.bean.FundIndustryBean;
import tv.aniu.dzlc.bean.FundPfjgzcBean;
import tv.aniu.dzlc.bean.FundStageRiskNewBean;
import tv.aniu.dzlc.bean.FundTsztNewBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.AutoFitTextView;
import tv.aniu.dzlc.common.widget.CirclePointView;
import tv.aniu.dzlc.common.widget.FiveDimensionsView;
import tv.aniu.dzlc.fund.FundHoldTimePop;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundDetailStageRiskAdapter;
import tv.aniu.dzlc.fund.adapter.FundDetailStokeNewAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.widget.FundAssetConfigureView;
import tv.aniu.dzlc.wintrader.widget.FundHolderView;
import tv.aniu.dzlc.wintrader.widget.FundIndustryView;
import tv.aniu.dzlc.wintrader.widget.FundScoreMonthView;
import tv.aniu.dzlc.wintrader.widget.FundThemeView;

public class FundDetailBigDataFragment extends BaseFragment {

    /**
     * Receives industry item clicks forwarded by FundIndustryClickListener.
     */
    public interface IndustryClickHandler {
        /**
         * The parameter list matches toggleIndustrySelection, so an implementation gets the legend
         * row, its coloured dot, the industry bean, its label, its index in the industry list and
         * the view that was clicked.
         */
        void onIndustryClick(View item, CirclePointView pointView, FundIndustryBean.IndustryBean bean, AutoFitTextView textView, int position, View view);
    }

    /**
     * Set in getAllData from the "id" argument. onClick and updateHoldDate reuse it when they
     * request holdings again, so those requests depend on getAllData having run first.
     */
    private String fundCode;

    /**
     * Section containers. A callback sets its container to GONE when its response has nothing to
     * draw, and nothing makes a container visible again.
     */
    private LinearLayout
    fiveLayout,
        monthLayout,
    assetConfigureLayout, //资产配置
    holderLayout, //基金持有人结构
    managerLayout,  //现任经理及经历
    industryLayout,   //涨幅前三的行业
    industryAllLayout,
        industryChangeLayout,//主要行业变化
    themeLayout,//热点及题材数据
    holdPositionLayout,//持仓
    holdBondLayout,
        stageRiskLayout,
    holdStokeLayout;

    //五维分析
    private FiveDimensionsView fiveDimensionsView;
    /**
     * Shows the rank description from the score info, next to the five-dimension chart.
     */
    private TextView scoreRank;
    //月度评分
    private FundScoreMonthView monthView;
    //资产配置
    private FundAssetConfigureView assetConfigureView;
    /**
     * Shows the stock share of the latest asset-allocation entry, followed by a percent sign.
     */
    private TextView stockPresent;
    /**
     * Legend dots and labels for the five asset series, in the order stock, fund, bond, cash,
     * scale. That order matches indexes 0 to 4 passed to assetConfigureView.setShowOrHide in
     * onClick.
     */
    private View stockPoint, fundPoint, bondPoint, cashPoint, scalePoint;
    private TextView stockText, fundText, bondText, cashText, scaleText;
    //基金持有人结构
    private FundHolderView holderView;
    /**
     * Holder legend dots. initView paints them with the same colours that onClick restores when a
     * series is shown again, so the first toggle starts from a consistent state.
     */
    private CirclePointView jgPoint,
        grPoint,
    nbPoint;
    private TextView jgText,grText,nbText;
    private ConstraintLayout profitLayout;//列表同收益的layout
    /**
     * Period return cells. setProfitTextValue fills them only when the asset-allocation list in
     * the same response is non-empty.
     */
    private TextView fund1Month,//近一月
                        fund3Month,//近三月
                        fund6Month,//近6月
                        fund1Year,//近一年
                        fund3Year;//近3年
    private RecyclerView stageRiskRec,
            stokeRec;//股票持仓信息,阶段风险
    /**
     * One adapter serves both the stock and the bond lists. The boolean passed to setNewData is
     * true for stock rows and false for bond rows.
     */
    private FundDetailStokeNewAdapter stokeAdapter;
    private FundDetailStageRiskAdapter stageRiskAdapter;
    private TextView industryText;  //第二行的说明性文字
    private TextView holdData;//持仓日期

    /**
     * Created on the first tap on the date label and reused afterwards. Its item callback routes
     * the chosen date to updateHoldDate.
     */
    private FundHoldTimePop holdTimePop;

    /**
     * Filled only from the first non-empty response of each kind. Later responses for a chosen
     * date do not replace it, so the popup keeps offering the full list of report dates.
     */
    private List<String> allStokeTimeList = new ArrayList<>();
    private List<String> allBondTimeList = new ArrayList<>();

    private TextView holdStokeText, holdBondText, holdTitle, holdPrice;
    private View holdStokeLine, holdBondLine;

    /**
     * Holds the regular theme data at index 0 and the group theme data after it. onClick reads it
     * when the user switches theme tabs.
     */
    private List<FundIndustryBean> themeList = new ArrayList<>();
    private FundIndustryView industryView;
    private FundThemeView themeView;
    private FundThemeView industryChangeView;
    private View firstChangePoint, secChangePoint;
    private TextView firstChangeText, secChangeText;

    private View firstPoint, secPoint;
    private TextView firstText, secText;
    private View groupLine, normalLine;
    private TextView groupText, normalText;

    /**
     * Stores the code under "id", the key getAllData reads back. A fragment built any other way
     * has no arguments, so getArguments() returns null and getAllData fails there.
     */
    public static FundDetailBigDataFragment getInstance(String code) {
        Bundle args = new Bundle();
        args.putString("id", code);
        FundDetailBigDataFragment fragment = new FundDetailBigDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_fund_big_data;
    }

    @Override
    protected void initView(View view) {
        // Every findViewById here must run before getAllData, because every callback writes into
        // these fields.
        fiveLayout = view.findViewById(R.id.fund_score_layout);
        fiveDimensionsView = view.findViewById(R.id.fund_score_five_dimension);
        scoreRank = view.findViewById(R.id.fund_score_rank);

        monthLayout = view.findViewById(R.id.fund_score_month_layout);
        monthView = view.findViewById(R.id.fund_score_month);

        assetConfigureLayout = view.findViewById(R.id.fund_asset_configure_layout);
        fiveLayout = view.findViewById(R.id.fund_score_layout);
        assetConfigureView = view.findViewById(R.id.fund_asset_configure_view);
        stockPresent = view.findViewById(R.id.fund_asset_configure_stock_present);
        stockPoint = view.findViewById(R.id.fund_asset_configure_stock_point);
        fundPoint = view.findViewById(R.id.fund_asset_configure_fund_point);
        bondPoint = view.findViewById(R.id.fund_asset_configure_bond_point);
        cashPoint = view.findViewById(R.id.fund_asset_configure_cash_point);
        scalePoint = view.findViewById(R.id.fund_asset_configure_scale_point);
        stockText = view.findViewById(R.id.fund_asset_configure_stock_text);
        fundText = view.findViewById(R.id.fund_asset_configure_fund_text);
        bondText = view.findViewById(R.id.fund_asset_configure_bond_text);
        cashText = view.findViewById(R.id.fund_asset_configure_cash_text);
        scaleText = view.findViewById(R.id.fund_asset_configure_scale_text);
        // Each of these rows sends its clicks to onClick, where the view id selects the asset
        // series to toggle.
        view.findViewById(R.id.fund_asset_configure_stock).setOnClickListener(this);
        view.findViewById(R.id.fund_asset_configure_fund).setOnClickListener(this);
        view.findViewById(R.id.fund_asset_configure_bond).setOnClickListener(this);
        view.findViewById(R.id.fund_asset_configure_cash).setOnClickListener(this);
        view.findViewById(R.id.fund_asset_configure_scale).setOnClickListener(this);

        holderLayout = view.findViewById(R.id.fund_holder_layout);
        holderView = view.findViewById(R.id.fund_holder);
        jgPoint = view.findViewById(R.id.fund_holder_jg_point);
        // The dot starts in its shown colour. onClick switches it between this colour and the gray
        // one.
        jgPoint.setBgColor(getResources().getColor(R.color.color_C03C33_100));
        jgText = view.findViewById(R.id.fund_holder_jg_text);
        grPoint = view.findViewById(R.id.fund_holder_gr_point);
        grPoint.setBgColor(getResources().getColor(R.color.color_6699FF_100));
        grText = view.findViewById(R.id.fund_holder_gr_text);
        nbPoint = view.findViewById(R.id.fund_holder_nb_point);
        nbPoint.setBgColor(getResources().getColor(R.color.color_3F638B_100));
        nbText = view.findViewById(R.id.fund_holder_nb_text);
        view.findViewById(R.id.fund_holder_jg).setOnClickListener(this);
        view.findViewById(R.id.fund_holder_gr).setOnClickListener(this);
        view.findViewById(R.id.fund_holder_nb).setOnClickListener(this);

        managerLayout = view.findViewById(R.id.fund_manager_layout);
        // profitLayout and the five period cells sit in the manager section and are filled by the
        // score/structure response, not by the manager response.
        profitLayout = view.findViewById(R.id.fund_profit_layout);
        fund1Month = view.findViewById(R.id.fund_detail_profit_month_value);
        fund3Month = view.findViewById(R.id.fund_detail_profit_month_3_value);
        fund6Month = view.findViewById(R.id.fund_detail_profit_year_half_value);
        fund1Year = view.findViewById(R.id.fund_detail_profit_year_value);
        fund3Year = view.findViewById(R.id.fund_detail_profit_year_3_value);

        industryAllLayout = view.findViewById(R.id.fund_industry_layout);
        industryView = view.findViewById(R.id.fund_detail_industry_view);
        industryLayout = view.findViewById(R.id.fund_detail_industry_layout);
        industryText = view.findViewById(R.id.fund_detail_industry_text);
        industryChangeLayout = view.findViewById(R.id.fund_industry_change_layout);
        // The two comparison legend rows of the industry change chart. In onClick they toggle its
        // left and right series.
        view.findViewById(R.id.fund_industry_first_layout).setOnClickListener(this);
        view.findViewById(R.id.fund_industry_sec_layout).setOnClickListener(this);
        industryChangeView = view.findViewById(R.id.fund_industry_change_view);
        firstChangePoint = view.findViewById(R.id.fund_industry_first_point);
        firstChangeText = view.findViewById(R.id.fund_industry_first_text);
        secChangePoint = view.findViewById(R.id.fund_industry_sec_point);
        secChangeText = view.findViewById(R.id.fund_industry_sec_text);

        themeLayout = view.findViewById(R.id.fund_theme_layout);
        normalText = view.findViewById(R.id.fund_theme_normal_text);
        normalLine = view.findViewById(R.id.fund_theme_normal_line);
        groupText = view.findViewById(R.id.fund_theme_group_text);
        groupLine = view.findViewById(R.id.fund_theme_group_line);
        firstPoint = view.findViewById(R.id.fund_theme_first_point);
        firstText = view.findViewById(R.id.fund_theme_first_text);
        secPoint = view.findViewById(R.id.fund_theme_sec_point);
        secText = view.findViewById(R.id.fund_theme_sec_text);
        themeView = view.findViewById(R.id.fund_theme_view);
        // The two theme tabs and the two legend rows of the theme chart. All four are handled in
        // onClick.
        view.findViewById(R.id.fund_theme_normal).setOnClickListener(this);
        view.findViewById(R.id.fund_theme_group).setOnClickListener(this);
        view.findViewById(R.id.fund_theme_first_layout).setOnClickListener(this);
        view.findViewById(R.id.fund_theme_sec_layout).setOnClickListener(this);

        holdPositionLayout = view.findViewById(R.id.fund_hold_layout);
        holdData = view.findViewById(R.id.fund_detail_hold_time);
        holdStokeText = view.findViewById(R.id.fund_detail_hold_stoke_text);
        holdStokeLine = view.findViewById(R.id.fund_detail_hold_stoke_line);
        holdBondText = view.findViewById(R.id.fund_detail_hold_bond_text);
        holdBondLine = view.findViewById(R.id.fund_detail_hold_bond_line);
        holdTitle = view.findViewById(R.id.fund_detail_hold_name);
        holdPrice = view.findViewById(R.id.fund_detail_hold_price);

        stokeRec = view.findViewById(R.id.fund_detail_hold_stoke_recycler);
        // The stock recycler also shows bond rows, because both holding requests feed the same
        // stokeAdapter.
        stokeRec.setLayoutManager(new LinearLayoutManager(activity));
        stokeAdapter = new FundDetailStokeNewAdapter(activity);
        stokeRec.setAdapter(stokeAdapter);
        // Tapping the date opens the report-date popup. The stock and bond tabs re-request
        // holdings for the date last used on that tab.
        holdData.setOnClickListener(this);
        holdStokeLayout = view.findViewById(R.id.fund_detail_hold_stoke);
        holdStokeLayout.setOnClickListener(this);
        holdBondLayout = view.findViewById(R.id.fund_detail_hold_bond);
        holdBondLayout.setOnClickListener(this);

        stageRiskLayout = view.findViewById(R.id.fund_stage_Risk_layout);
        stageRiskRec = view.findViewById(R.id.fund_detail_stage_Risk);
        stageRiskRec.setLayoutManager(new LinearLayoutManager(activity));
        stageRiskAdapter = new FundDetailStageRiskAdapter(activity);
        stageRiskRec.setAdapter(stageRiskAdapter);

        // The five-dimension panel is shown only to VIP users. The score callback can still hide
        // it when the response carries no score info.
        if (UserManager.getInstance().isVip()) {
            fiveLayout.setVisibility(View.VISIBLE);
        } else {
            fiveLayout.setVisibility(View.GONE);
        }
        // The requests start only after every view field is bound, since their callbacks write
        // into these fields.
        getAllData();
    }

    private void getAllData() {

        // Requires the arguments set by getInstance. Without them getArguments() is null and this
        // line throws.
        fundCode = getArguments().getString("id");

        // One map is shared by the score, manager, industry and both theme requests. It sends the
        // fund code under both "jjdm" and "symbol", plus the user id. The holding requests build
        // their own maps, and the stage-risk request passes only the code.
        HashMap<String, String> params = new HashMap<>();
        params.put("jjdm", fundCode);
        params.put("symbol", fundCode);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper
                .getInstance()
                .getNewApi(FundApi.class)
                .getFundPfjgzc(params)
                .execute(new Callback4Data<FundPfjgzcBean>() {
                    @Override
                    public void onResponse(FundPfjgzcBean fundGzBean) {
                        super.onResponse(fundGzBean);
                        // A missing score block hides the five-dimension panel even for VIP users.
                        // The holder and asset parts below are still processed.
                        FundPfjgzcBean.FundPfInfo pfInfo = fundGzBean.getPfInfo();
                        if (pfInfo == null) {
                            fiveLayout.setVisibility(View.GONE);
                        } else {
                            // The five titles and the five score values are given in the same
                            // order, so each title lines up with its score by index.
                            fiveDimensionsView.setTitles(new String[]{"长期回报", "短期收益", "波动率", "最大回撤", "风险回报率"})
                                    .setValues(new int[]{pfInfo.getCqsyfs(), pfInfo.getDqsyfs(), pfInfo.getBdlfs(), pfInfo.getZdhcfs(), pfInfo.getFxhblfs()})
                                    .setCenterScore(pfInfo.getPf())
                                    .invalidateView();
                            scoreRank.setText(pfInfo.getDesc());
                        }
                        //持有人结构
                        List<FundPfjgzcBean.FundCyInfo> cyInfo = fundGzBean.getCyInfo();
                        if (cyInfo == null || cyInfo.isEmpty()) {
                            holderLayout.setVisibility(View.GONE);
                        } else {
                            // The asset and period-return data are read whether or not the holder
                            // list is present.
                            holderView.setData(cyInfo);
                        }
                            //资产配置
                            List<FundPfjgzcBean.FundZcInfo> zcInfo = fundGzBean.getZcInfo();
                            if (zcInfo == null || zcInfo.isEmpty()) {
                                assetConfigureLayout.setVisibility(View.GONE);
                            } else {
                                // The chart shows at most the last 13 entries. For example, with
                                // 20 entries subList(7, 20) keeps entries 7 to 19. With 13 or
                                // fewer entries the whole list is passed.
                                int size = zcInfo.size();
                                if (size > 13) {
                                    assetConfigureView.setData(zcInfo.subList(size - 13, size));
                                } else {
                                    assetConfigureView.setData(zcInfo);
                                }
                                // Reads the last entry of the full list, which is also the last
                                // point drawn in the chart. Its value is passed to Tools.mul with
                                // "100" and a scale of 2, and a percent sign is appended.
                                String per = Tools.mul(zcInfo.get(zcInfo.size() - 1).getGpzczb(), "100", 2) + "%";
                                stockPresent.setText("股票资产占比：" + per);
                                // The period returns are nested inside the asset branch, so an
                                // empty asset list also leaves the five return cells unfilled,
                                // even when the response has return data.
                                if (fundGzBean.getSzInfo() != null) {
                                    FundPfjgzcBean.FundSzInfo szInfo = fundGzBean.getSzInfo();
                                    setProfitTextValue(fund1Month, szInfo.getPresentValue(szInfo.getSzgl1m()));
                                    setProfitTextValue(fund3Month, szInfo.getPresentValue(szInfo.getSzgl3m()));
                                    setProfitTextValue(fund6Month, szInfo.getPresentValue(szInfo.getSzgl6m()));
                                    setProfitTextValue(fund1Year, szInfo.getPresentValue(szInfo.getSzgl1y()));
                                    setProfitTextValue(fund3Year, szInfo.getPresentValue(szInfo.getSzgl3y()));
                                }
                            }
                    }
                });
        RetrofitHelper
                .getInstance()
                .getNewApi(FundApi.class)
                .getFundXrjjjl(params)
                .execute(new Callback4List<FundCurrentManagerNewBean>() {
                    @Override
                    public void onResponse(List<FundCurrentManagerNewBean> list) {
                        super.onResponse(list);
                        // Adds one manager view per list item, in list order, each with a 13dp top
                        // margin so the cards are spaced apart in managerLayout.
                        for (FundCurrentManagerNewBean item : list) {
                            FundDetailManagerView managerView = new FundDetailManagerView(activity, item);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.topMargin = DisplayUtil.dip2px(13);
                            managerView.setLayoutParams(params);
                            managerLayout.addView(managerView);
                        }
                    }
                });
        //行业视图y涨幅前三
        RetrofitHelper
                .getInstance()
                .getNewApi(FundApi.class)
                .getFundHybh(params)
                .execute(new Callback4Data<FundTsztNewBean.FundTszt>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(FundTsztNewBean.FundTszt fundTszt) {
                        super.onResponse(fundTszt);
                        // With no industry rows, both the top-industry panel and the industry
                        // change panel are hidden.
                        if (fundTszt.getDetails() == null || fundTszt.getDetails().isEmpty()) {
                            industryAllLayout.setVisibility(View.GONE);
                            industryChangeLayout.setVisibility(View.GONE);
                        } else {
                            FundIndustryBean fundIndustryItemBean = new FundIndustryBean();//行业总数据
                            // The report label comes from the first row. Characters 0 to 3 are
                            // kept, and characters 4 and 5 pick the suffix: "12" gives the 年报
                            // suffix, and any other month, such as "06", gives the 中报 suffix. The
                            // value needs at least six characters, otherwise substring throws
                            // StringIndexOutOfBoundsException.
                            String bbrq = fundTszt.getDetails().get(0).getBbrq();
                            String vrq = bbrq.substring(0, 4) + (bbrq.substring(4, 6).equals("12") ? "年年报" : "年中报");
                            List<FundIndustryBean.IndustryBean> list = new ArrayList<>();
                            // lastRQ stays empty until a row with a non-empty previous-period date
                            // appears. The first such row decides the comparison label, and later
                            // rows cannot change it.
                            String lastRQ = "";
                            for (int i = 0; i < fundTszt.getDetails().size(); i++) {
                                FundTsztNewBean.TsztBean bean = fundTszt.getDetails().get(i);
                                FundIndustryBean.IndustryBean bean1 = new FundIndustryBean.IndustryBean();
                                bean1.setJzzb(bean.getJzzb());
                                bean1.setJzzb_last(bean.getSqjzzb());
                                bean1.setZsmc(bean.getBkmc());
                                list.add(bean1);
                                if (TextUtils.isEmpty(lastRQ) && !TextUtils.isEmpty(bean.getSqbbrq())) {//设置是否存在前期行业数据
                                    lastRQ = bean.getSqbbrq().substring(0, 4) + (bean.getSqbbrq().substring(4, 6).equals("12") ? "年年报" : "年中报");
                                }
                            }
                            fundIndustryItemBean.setJzzbArray(list);
                            fundIndustryItemBean.setRiqi(vrq);
                            fundIndustryItemBean.setRiqi_last(lastRQ);

                            // Legend rows are capped at the length of FundIndustryView.colors.
                            // Suppose colors held 8 entries and 10 rows came back: rows 8 and 9
                            // would get no colour, no show flag and no legend row, but they would
                            // still be passed to industryView below.
                            for (int i = 0; i < fundIndustryItemBean.getJzzbArray().size(); i++) {
                                if (i >= FundIndustryView.colors.length) {
                                    break;
                                }
                                //设置具体行业对应的颜色
                                fundIndustryItemBean.getJzzbArray().get(i).setColor(Color.parseColor(FundIndustryView.colors[i]));
                                fundIndustryItemBean.getJzzbArray().get(i).setShow(true);

                                FundIndustryBean.IndustryBean bean = fundIndustryItemBean.getJzzbArray().get(i);
                                // The row is inflated with no parent, so the layout's own root
                                // params are not applied. That is why the 18dp height and half-dp
                                // margins are set explicitly before the row is added.
                                View item = LayoutInflater.from(activity).inflate(R.layout.layout_point_text, null);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(18));
                                layoutParams.topMargin = DisplayUtil.dip2px(0.5);
                                layoutParams.bottomMargin = DisplayUtil.dip2px(0.5);
                                item.setLayoutParams(layoutParams);
                                CirclePointView pointView = item.findViewById(R.id.item_point);
                                AutoFitTextView textView = item.findViewById(R.id.item_text);
                                pointView.setBgColor(bean.getColor());
                                textView.setText(bean.getZsmc() + "：" + Tools.twoDecimalFormat(String.valueOf(bean.getJzzbFloat())) + "%");
                                // The lambda needs an effectively final copy of the loop index. It
                                // becomes the position passed on to industryView.updateByPosition.
                                int finalI = i;
                                item.setOnClickListener(clicked -> toggleIndustrySelection(item, pointView, bean, textView, finalI, clicked));
                                industryLayout.addView(item);
                            }
                            //具体行业对应的颜色设置结束

                            //设置具体行业文字说明
                            industryView.setData(fundIndustryItemBean.getJzzbArray());
                            //主要行业变化
                            firstChangeText.setText(vrq);
                            // With no previous-period date, the comparison legend is hidden. The
                            // chart still gets an empty second label through setDataText.
                            if (TextUtils.isEmpty(lastRQ)) {
                                secChangeText.setVisibility(View.GONE);
                                secChangePoint.setVisibility(View.GONE);
                            } else {
                                secChangeText.setText("对比" + lastRQ);
                            }

                            industryChangeView.setDataText(vrq, lastRQ);//设置主视图名字
                            // The change chart takes only the first five rows. For example, eight
                            // rows become subList(0, 5), which is rows 0 to 4.
                            if (list.size() > 5) {//1-5必须
                                industryChangeView.setData(list.subList(0, 5));
                            } else {
                                industryChangeView.setData(list);
                            }

                            //具体行业文字说明
                            FundTsztNewBean.SylData sylData = fundTszt.getSylData();
                            if (sylData == null) {
                                return;//没有收益率走势，既没有以下数据显示
                            }
                            // The arguments fill fund_industry_text in order: the sector name, the
                            // first row's jzzb passed through Tools.mul with "100" and 2 plus a
                            // percent sign, the sector name again, then three return values from
                            // sylData. Changing the string resource's placeholders requires
                            // keeping this order.
                            String industry = String.format(getString(R.string.fund_industry_text),
                                    sylData.getBkmc(),
                                    Tools.mul(fundIndustryItemBean.getJzzbArray().get(0).getJzzb(), "100", 2) + "%",
                                    sylData.getBkmc(),
                                    sylData.getNewSylzz(),
                                    sylData.getZwsSylzz(),
                                    sylData.getFwsSylzz());
                            industryText.setText(industry);
                        }
                    }

                    // A selected row means its series is hidden. The first click greys the dot and
                    // the text and marks the row selected, and the second click restores the
                    // bean's colour. updateByPosition receives true when the series should be
                    // shown again.
                    private void toggleIndustrySelection(View item, CirclePointView pointView, FundIndustryBean.IndustryBean bean, AutoFitTextView textView, int position, View view) {
                        if (item.isSelected()) {
                            item.setSelected(false);
                            pointView.setBgColor(bean.getColor());
                            textView.setTextColor(getResources().getColor(R.color.color_212121_100));
                        } else {
                            item.setSelected(true);
                            pointView.setBgColor(getResources().getColor(R.color.color_CCCCCC_100));
                            textView.setTextColor(getResources().getColor(R.color.color_666666_100));
                        }
                        industryView.updateByPosition(position, !item.isSelected());
                    }
                });
        //热点与题材数据
        RetrofitHelper
                .getInstance()
                .getNewApi(FundApi.class)
                .getFundTszt(params)
                .execute(new Callback4Data<FundTsztNewBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(FundTsztNewBean fundTsztNewBean) {
                        super.onResponse(fundTsztNewBean);
                        // getTszt() must be non-null here. An empty result hides the whole theme
                        // panel only if the group tab is already gone, meaning the group request
                        // came back empty earlier; otherwise only the regular tab and its
                        // underline are hidden. The group callback does the mirror check, so two
                        // empty responses remove the panel whichever one arrives second.
                        if (fundTsztNewBean.getTszt().getDetails() == null || fundTsztNewBean.getTszt().getDetails().isEmpty()) {
                            if (groupText.getVisibility() == View.GONE) {
                                themeLayout.setVisibility(View.GONE);
                            } else {
                                normalLine.setVisibility(View.GONE);
                                normalText.setVisibility(View.GONE);
                            }
                        } else {
                            FundIndustryBean fundIndustryItemBean = new FundIndustryBean();//行业总数据
                            String bbrq = fundTsztNewBean.getTszt().getDetails().get(0).getBbrq();
                            String vrq = bbrq.substring(0, 4) + (bbrq.substring(4, 6).equals("12") ? "年年报" : "年中报");
                            List<FundIndustryBean.IndustryBean> list = new ArrayList<>();
                            String lastRQ = "";
                            for (int i = 0; i < fundTsztNewBean.getTszt().getDetails().size(); i++) {
                                FundTsztNewBean.TsztBean bean = fundTsztNewBean.getTszt().getDetails().get(i);
                                // Unlike the other two detail loops, this one drops rows with an
                                // empty jzzb, so the list can be shorter than the details and can
                                // even end up empty.
                                if (TextUtils.isEmpty(bean.getJzzb())) {
                                    continue;
                                }
                                FundIndustryBean.IndustryBean bean1 = new FundIndustryBean.IndustryBean();
                                bean1.setJzzb(bean.getJzzb());
                                bean1.setJzzb_last(bean.getSqjzzb());
                                bean1.setZsmc(bean.getBkmc());
                                list.add(bean1);
                                if (TextUtils.isEmpty(lastRQ) && !TextUtils.isEmpty(bean.getSqbbrq())) {//设置是否存在前期行业数据
                                    lastRQ = bean.getSqbbrq().substring(0, 4) + (bean.getSqbbrq().substring(4, 6).equals("12") ? "年年报" : "年中报");
                                }
                            }
                            fundIndustryItemBean.setJzzbArray(list);
                            fundIndustryItemBean.setRiqi(vrq);
                            fundIndustryItemBean.setRiqi_last(lastRQ);
                            // Inserting at index 0 here, while the group callback appends, leaves
                            // themeList as [regular, group] whichever response arrives first,
                            // provided both carry data.
                            themeList.add(0, fundIndustryItemBean);
                            firstText.setText(vrq);

                            if (TextUtils.isEmpty(lastRQ)) {
                                secText.setVisibility(View.GONE);
                                secPoint.setVisibility(View.GONE);
                            } else {
                                secText.setText("对比" + lastRQ);
                            }
                            // The theme chart opens on the regular data. Group data is only stored
                            // in themeList and drawn after the group tab is tapped.
                            themeView.setDataText(vrq, lastRQ);//设置主视图名字
                            themeView.setData(list);
                        }
                    }
                });
        RetrofitHelper
                .getInstance()
                .getNewApi(FundApi.class)
                .getFundBtzt(params)
                .execute(new Callback4Data<FundTsztNewBean.FundTszt>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(FundTsztNewBean.FundTszt fundTszt) {
                        super.onResponse(fundTszt);
                        if (fundTszt.getDetails() == null || fundTszt.getDetails().isEmpty()) {
                            if (normalText.getVisibility() == View.GONE) {
                                themeLayout.setVisibility(View.GONE);
                            } else {
                                groupLine.setVisibility(View.GONE);
                                groupText.setVisibility(View.GONE);
                            }
                        } else {
                            FundIndustryBean fundIndustryItemBean = new FundIndustryBean();//行业总数据
                            String bbrq = fundTszt.getDetails().get(0).getBbrq();
                            String vrq = bbrq.substring(0, 4) + (bbrq.substring(4, 6).equals("12") ? "年年报" : "年中报");
                            List<FundIndustryBean.IndustryBean> list = new ArrayList<>();
                            String lastRQ = "";
                            for (int i = 0; i < fundTszt.getDetails().size(); i++) {
                                FundTsztNewBean.TsztBean bean = fundTszt.getDetails().get(i);
                                FundIndustryBean.IndustryBean bean1 = new FundIndustryBean.IndustryBean();
                                bean1.setJzzb(bean.getJzzb());
                                bean1.setJzzb_last(bean.getSqjzzb());
                                bean1.setZsmc(bean.getBkmc());
                                list.add(bean1);
                                if (TextUtils.isEmpty(lastRQ) && !TextUtils.isEmpty(bean.getSqbbrq())) {//设置是否存在前期行业数据
                                    lastRQ = bean.getSqbbrq().substring(0, 4) + (bean.getSqbbrq().substring(4, 6).equals("12") ? "年年报" : "年中报");
                                }
                            }
                            fundIndustryItemBean.setJzzbArray(list);
                            fundIndustryItemBean.setRiqi(vrq);
                            fundIndustryItemBean.setRiqi_last(lastRQ);
                            // Appended after any regular entry; the regular callback always
                            // inserts at index 0.
                            themeList.add(fundIndustryItemBean);
                        }
                    }
                });
        //基金持仓数据
        getFundStokeHold(fundCode, null);

        //阶段风险
        RetrofitHelper
                .getInstance()
                .getNewApi(FundApi.class)
                .getStageRisk(fundCode)
                .execute(new Callback4Data<FundStageRiskNewBean>() {
                    @Override
                    public void onResponse(FundStageRiskNewBean fundetailstagerisknewbean) {
                        // The panel is hidden when the response, its jdzf list, or that list's
                        // contents are missing.
                        if (fundetailstagerisknewbean != null && fundetailstagerisknewbean.getJdzf() != null && !fundetailstagerisknewbean.getJdzf().isEmpty()) {
                            stageRiskAdapter.setBean(fundetailstagerisknewbean.getJdzf());
                        } else {
                            stageRiskLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The stock date last shown. It stays empty until a stock response with data arrives, and
     * getFundStokeHold uses that emptiness to tell the first load from later ones. The bond date
     * plays the same role for bond requests.
     */
    private String stokeDefaultDate;
    private String bondDefaultDate;

    /**
     * 获取股票持仓
     */
    private void getFundStokeHold(String code, String date) {
        // A report date is sent as "jzrq" only when one is given. A null or empty date asks the
        // server for its default period.
        HashMap<String, String> params = new HashMap<>();
        params.put("jjdm", code);
        if (!TextUtils.isEmpty(date)) {
            params.put("jzrq", date);
        }
        RetrofitHelper
                .getInstance()
                .getNewApi(FundApi.class)
                .getHoldStoke(params)
                .execute(new Callback4Data<FundHoldStokeNewBean>() {
                    @Override
                    public void onResponse(FundHoldStokeNewBean d) {
                        super.onResponse(d);
                        // Data counts as empty only when both the date list and the holding list
                        // are empty, and both getters must return non-null lists.
                        if (d.getRqList().isEmpty() && d.getList().isEmpty()) {
                            holdStokeLayout.setVisibility(View.GONE);
                            // Only on the first stock load does an empty result remove the stock
                            // underline and fall back to bonds. Hiding the underline also lets the
                            // bond callback display its rows.
                            if (TextUtils.isEmpty(stokeDefaultDate)) {
                                holdStokeLine.setVisibility(View.GONE);
                                getFundBondHold(code, null);
                            }
                        } else {
                            // Keeps the first date list for the popup. Later per-date responses do
                            // not replace it.
                            if (allStokeTimeList.isEmpty()) {
                                allStokeTimeList.addAll(d.getRqList());
                            }
                            stokeAdapter.setNewData(d.getList(), true);
                            // With no date requested, the first entry of the stored date list
                            // becomes the current date. Otherwise the requested date is kept, so
                            // the label shows what the user picked.
                            if (TextUtils.isEmpty(date)) {
                                stokeDefaultDate = allStokeTimeList.get(0);
                            } else {
                                stokeDefaultDate = date;
                            }
                            holdData.setText(stokeDefaultDate);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    /**
     * 获取债券持仓
     */
    private void getFundBondHold(String code, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("jjdm", code);
        if (!TextUtils.isEmpty(date)) {
            params.put("jzrq", date);
        }
        RetrofitHelper
                .getInstance()
                .getNewApi(FundApi.class)
                .getHoldBond(params)
                .execute(new Callback4Data<FundHoldStokeNewBean>() {
                    @Override
                    public void onResponse(FundHoldStokeNewBean d) {
                        super.onResponse(d);
                        // An empty bond response hides only the bond tab while the stock tab is
                        // still showing. When the stock tab is already gone, neither kind has
                        // data, so the whole holding section is hidden.
                        if (d.getRqList().isEmpty() && d.getList().isEmpty()) {
                            if (holdStokeLayout.getVisibility() == View.VISIBLE) {
                                holdBondLayout.setVisibility(View.GONE);
                            } else {
                                holdPositionLayout.setVisibility(View.GONE);
                            }
                        } else {
                            //如果是股票持仓转换为股票也直接return，不予显示债券
                            if (holdStokeLine.getVisibility() == View.VISIBLE) {
                                return;
                            }

                            // The bond tab's header and underline are set here because the
                            // first-load fallback reaches this point without any tab click.
                            holdBondText.setTextColor(getResources().getColor(R.color.color_B10000_100));
                            holdBondLine.setVisibility(View.VISIBLE);
                            holdPrice.setText("持仓市值(万)");
                            holdTitle.setText("债券名称");
                            // The false flag tells the shared adapter these are bond rows.
                            stokeAdapter.setNewData(d.getList(), false);
                            if (allBondTimeList.isEmpty()) {
                                allBondTimeList.addAll(d.getRqList());
                            }
                            if (TextUtils.isEmpty(date)) {
                                bondDefaultDate = allBondTimeList.get(0);
                            } else {
                                bondDefaultDate = date;
                            }
                            holdData.setText(bondDefaultDate);
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        String errorMessage = "VVVVVVVV-->" + response.getMsg();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A click inside the fast-double-click window is dropped for every view handled below, not
        // only the tabs.
        if (AppUtils.isFastDoubleClick()) return;
        if (v.getId() == R.id.fund_detail_hold_stoke) {
            holdStokeText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            // Switches the headers to stock. The request reuses stokeDefaultDate, which is null
            // until stock data has loaded once, so the first tap asks for the default period.
            holdStokeLine.setVisibility(View.VISIBLE);
            holdPrice.setText("持仓市值(亿)");
            holdTitle.setText("股票名称");
            holdBondText.setTextColor(getResources().getColor(R.color.color_666666_100));
            holdBondLine.setVisibility(View.GONE);
            getFundStokeHold(fundCode, stokeDefaultDate);
        } else if (v.getId() == R.id.fund_detail_hold_bond) {
            holdStokeText.setTextColor(getResources().getColor(R.color.color_666666_100));
            holdStokeLine.setVisibility(View.GONE);
            holdBondText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            holdBondLine.setVisibility(View.VISIBLE);
            holdPrice.setText("持仓市值(万)");
            holdTitle.setText("债券名称");
            getFundBondHold(fundCode, bondDefaultDate);
        }

        // A separate if chain, because the date label is not one of the tab ids above.
        if (v.getId() == R.id.fund_detail_hold_time) {
            if (holdTimePop == null) {
                holdTimePop = new FundHoldTimePop(activity, v1 -> updateHoldDate(v1));
            }
            // The stock dates are offered when the stock tab is active and has dates. Otherwise
            // the bond dates are offered. When both lists are empty the popup is not shown.
            if (holdStokeLine.getVisibility() == View.VISIBLE && !allStokeTimeList.isEmpty()) {
                holdTimePop.setData(allStokeTimeList);
                holdTimePop.showAsDropDown(holdData);
            } else if (!allBondTimeList.isEmpty()) {
                holdTimePop.setData(allBondTimeList);
                holdTimePop.showAsDropDown(holdData);
            }
        }

        // The theme tabs swap the chart between themeList entries. Only the colours and underlines
        // change when the list has no entry to show.
        if (v.getId() == R.id.fund_theme_normal) {
            normalText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            normalLine.setVisibility(View.VISIBLE);
            groupText.setTextColor(getResources().getColor(R.color.color_666666_100));
            groupLine.setVisibility(View.INVISIBLE);
            if (themeList != null && !themeList.isEmpty()) {
                themeView.setData(themeList.get(0).getJzzbArray());
            }
        } else if (v.getId() == R.id.fund_theme_group) {
            normalText.setTextColor(getResources().getColor(R.color.color_666666_100));
            normalLine.setVisibility(View.INVISIBLE);
            groupText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            groupLine.setVisibility(View.VISIBLE);
            // Requires a second entry. With only one entry stored, tapping the group tab changes
            // the tab styling but not the chart.
            if (themeList != null && !themeList.isEmpty() && themeList.size() > 1) {
                themeView.setData(themeList.get(1).getJzzbArray());
            }
        } else if (v.getId() == R.id.fund_industry_first_layout) {
            // The change chart's legend rows use the same rule as the other legends here: selected
            // means hidden, and each tap flips the state. setShowOrHideLeft and setShowOrHideRight
            // drive the current and previous series.
            if (firstChangeText.isSelected()) {
                //显示选定OK
                firstChangeText.setTextColor(getResources().getColor(R.color.color_212121_100));
                firstChangePoint.setBackgroundResource(R.drawable.bg_c03c33_radius_27);
                industryChangeView.setShowOrHideLeft(true);
                firstChangeText.setSelected(false);
            } else {
                //隐藏选定
                firstChangeText.setTextColor(getResources().getColor(R.color.color_666666_100));
                firstChangePoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                industryChangeView.setShowOrHideLeft(false);
                firstChangeText.setSelected(true);
            }
        } else if (v.getId() == R.id.fund_industry_sec_layout) {
            if (secChangeText.isSelected()) {
                //显示选定OK
                secChangeText.setTextColor(getResources().getColor(R.color.color_212121_100));
                secChangePoint.setBackgroundResource(R.drawable.bg_6699ff_radius_27);
                industryChangeView.setShowOrHideRight(true);
                secChangeText.setSelected(false);
            } else {
                //隐藏选定
                secChangeText.setTextColor(getResources().getColor(R.color.color_666666_100));
                secChangePoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                industryChangeView.setShowOrHideRight(false);
                secChangeText.setSelected(true);
            }
        } else if (v.getId() == R.id.fund_theme_first_layout) {
            // Same toggle rule for the theme chart's current series (left) and comparison series
            // (right).
            if (firstText.isSelected()) {
                //显示选定OK
                firstText.setTextColor(getResources().getColor(R.color.color_212121_100));
                firstPoint.setBackgroundResource(R.drawable.bg_c03c33_radius_27);
                themeView.setShowOrHideLeft(true);
                firstText.setSelected(false);
            } else {
                //隐藏选定
                firstText.setTextColor(getResources().getColor(R.color.color_666666_100));
                firstPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                themeView.setShowOrHideLeft(false);
                firstText.setSelected(true);
            }
        } else if (v.getId() == R.id.fund_theme_sec_layout) {
            if (secText.isSelected()) {
                //显示选定OK
                secText.setTextColor(getResources().getColor(R.color.color_212121_100));
                secPoint.setBackgroundResource(R.drawable.bg_6699ff_radius_27);
                themeView.setShowOrHideRight(true);
                secText.setSelected(false);
            } else {
                //隐藏选定
                secText.setTextColor(getResources().getColor(R.color.color_666666_100));
                secPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                themeView.setShowOrHideRight(false);
                secText.setSelected(true);
            }
        } else if (v.getId() == R.id.fund_asset_configure_stock) {
            if (stockText.isSelected()) {
                //显示股票
                stockText.setSelected(false);
                stockText.setTextColor(getResources().getColor(R.color.color_212121_100));
                stockPoint.setBackgroundResource(R.drawable.bg_c03c33_radius_27);
                assetConfigureView.setShowOrHide(0,true);
            } else {
                //隐藏股票
                stockText.setSelected(true);
                stockText.setTextColor(getResources().getColor(R.color.color_666666_100));
                stockPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                assetConfigureView.setShowOrHide(0,false);
            }
        } else if (v.getId() == R.id.fund_asset_configure_fund) {
            if (fundText.isSelected()) {
                //显示基金
                fundText.setSelected(false);
                fundText.setTextColor(getResources().getColor(R.color.color_212121_100));
                fundPoint.setBackgroundResource(R.drawable.bg_d8aaff_radius_27);
                assetConfigureView.setShowOrHide(1,true);
            } else {
                //隐藏基金
                fundText.setSelected(true);
                fundText.setTextColor(getResources().getColor(R.color.color_666666_100));
                fundPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                assetConfigureView.setShowOrHide(1,false);
            }
        } else if (v.getId() == R.id.fund_asset_configure_bond) {
            if (bondText.isSelected()) {
                //显示债券
                bondText.setSelected(false);
                bondText.setTextColor(getResources().getColor(R.color.color_212121_100));
                bondPoint.setBackgroundResource(R.drawable.bg_6699ff_radius_27);
                assetConfigureView.setShowOrHide(2,true);
            } else {
                //隐藏债券
                bondText.setSelected(true);
                bondText.setTextColor(getResources().getColor(R.color.color_666666_100));
                bondPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                assetConfigureView.setShowOrHide(2,false);
            }
        } else if (v.getId() == R.id.fund_asset_configure_cash) {
            if (cashText.isSelected()) {
                //显示现金
                cashText.setSelected(false);
                cashText.setTextColor(getResources().getColor(R.color.color_212121_100));
                cashPoint.setBackgroundResource(R.drawable.bg_33aa11_radius_27);
                assetConfigureView.setShowOrHide(3,true);
            } else {
                //隐藏现金
                cashText.setSelected(true);
                cashText.setTextColor(getResources().getColor(R.color.color_666666_100));
                cashPoint.setBackgroundResource(R.drawable.bg_gray_radius_27);
                assetConfigureView.setShowOrHide(3,false);
            }
        } else if (v.getId() == R.id.fund_asset_configure_scale) {
            // The scale dot is coloured with setBackgroundColor rather than a rounded drawable, so
            // both its shown and hidden states use plain colour resources.
            if (scaleText.isSelected()) {
                //显示资产
                scaleText.setSelected(false);
                scaleText.setTextColor(getResources().getColor(R.color.color_212121_100));
                scalePoint.setBackgroundColor(getResources().getColor(R.color.color_DDC384_100));
                assetConfigureView.setShowOrHide(4,true);
            } else {
                //隐藏资产
                scaleText.setSelected(true);
                scaleText.setTextColor(getResources().getColor(R.color.color_666666_100));
                scalePoint.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC_100));
                assetConfigureView.setShowOrHide(4,false);
            }
        } else if (v.getId() == R.id.fund_holder_jg) {
            // The holder toggles repaint the CirclePointView through setBgColor. They use the same
            // colours initView applied, so the shown state matches the start.
            if (jgText.isSelected()) {
                //显示机构
                jgText.setSelected(false);
                jgText.setTextColor(getResources().getColor(R.color.color_212121_100));
                jgPoint.setBgColor(getResources().getColor(R.color.color_C03C33_100));
                holderView.setShowOrHideJg(true);
            } else {
                //隐藏机构
                jgText.setSelected(true);
                jgText.setTextColor(getResources().getColor(R.color.color_666666_100));
                jgPoint.setBgColor(getResources().getColor(R.color.color_CCCCCC_100));
                holderView.setShowOrHideJg(false);
            }
        } else if (v.getId() == R.id.fund_holder_gr) {
            if (grText.isSelected()) {
                //显示个人
                grText.setSelected(false);
                grText.setTextColor(getResources().getColor(R.color.color_212121_100));
                grPoint.setBgColor(getResources().getColor(R.color.color_6699FF_100));
                holderView.setShowOrHideGr(true);
            } else {
                //隐藏个人
                grText.setSelected(true);
                grText.setTextColor(getResources().getColor(R.color.color_666666_100));
                grPoint.setBgColor(getResources().getColor(R.color.color_CCCCCC_100));
                holderView.setShowOrHideGr(false);
            }
        } else if (v.getId() == R.id.fund_holder_nb) {
            if (nbText.isSelected()) {
                //显示内部
                nbText.setSelected(false);
                nbText.setTextColor(getResources().getColor(R.color.color_212121_100));
                nbPoint.setBgColor(getResources().getColor(R.color.color_3F638B_100));
                holderView.setShowOrHideNb(true);
            } else {
                //隐藏内部
                nbText.setSelected(true);
                nbText.setTextColor(getResources().getColor(R.color.color_666666_100));
                nbPoint.setBgColor(getResources().getColor(R.color.color_CCCCCC_100));
                holderView.setShowOrHideNb(false);
            }
        }
    }

    /**
     * base64转bitmap
     */
    public Bitmap base64ToPicture(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input.
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image, so
        // callers must handle a null result.
        byte[] imageAsBytes = Base64.decode(base64Data, Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        return image;
    }

    /**
     * 更新持仓日期
     */
    private void updateHoldDate(View v) {
        // The popup hands back the tapped item view, and its text is taken as the new report date.
        String text = ((TextView)v).getText().toString();
        holdData.setText(text);
        // The stock underline decides which tab the date belongs to. Storing the date in that
        // tab's field means switching tabs later re-requests the same date.
        if (holdStokeLine.getVisibility() == View.VISIBLE) {
            stokeDefaultDate = text;
            getFundStokeHold(fundCode, text);
        } else {
            bondDefaultDate = text;
            getFundBondHold(fundCode, text);
        }
    }

    /**
     * v must be non-null. "--" keeps the layout's text colour. A value starting with "-", such as
     * "-3.21%", gets color_199D19_100, and anything else, such as "5.00%", gets color_C03C33_100.
     */
    private void setProfitTextValue(TextView view, String v) {
        view.setText(v);
        if (v.equals("--")) {
            return;
        }
        if (v.startsWith("-")) {
            view.setTextColor(getResources().getColor(R.color.color_199D19_100));
        } else {
            view.setTextColor(getResources().getColor(R.color.color_C03C33_100));
        }
    }
}
