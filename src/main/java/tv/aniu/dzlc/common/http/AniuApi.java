/*
 * Declares Retrofit GET endpoints for portfolio strategy holdings, rebalancing history, monthly
 * profit statistics, related stocks and sectors, stock pools, trading-day checks, advisor lists
 * and user feedback. Every annotated method carries an absolute URL, so the base URL a Retrofit
 * instance is built with does not change where these requests go. All but one target the portfolio
 * host, and feedback goes to a separate api host. Callers pass query parameters as a string map,
 * which Retrofit appends as query string entries. isTradeDay and getAllGuest take no parameters at
 * all.
 */
package tv.aniu.dzlc.common.http;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.AllGuestSimpleInfoBean;
import tv.aniu.dzlc.bean.DragonHeadBean;
import tv.aniu.dzlc.bean.FeedBackBean;
import tv.aniu.dzlc.bean.HistoryMonthStatisticBean;
import tv.aniu.dzlc.bean.StrategyAdjustBean;
import tv.aniu.dzlc.bean.StrategyDxbyStatusBean;
import tv.aniu.dzlc.bean.StrategyHoldShareBean;
import tv.aniu.dzlc.bean.StrategyIndustryBean;
import tv.aniu.dzlc.bean.StrategyNewOrderBean;
import tv.aniu.dzlc.bean.StrategyNewOrderBeanV3;
import tv.aniu.dzlc.bean.StrategyStokePoolDetailBean;
import tv.aniu.dzlc.bean.StrategyTrendBean;
import tv.aniu.dzlc.bean.TopicRelationPlateBean;
import tv.aniu.dzlc.bean.TopicRelationStockBean;
import tv.aniu.dzlc.bean.TradeDayBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4ContentList;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

/**
 * Each method returns an RCall typed by the decoded body. The Response4Data, Response4List or
 * Response4ContentList wrapper chosen must match the JSON shape the endpoint sends, or decoding
 * that endpoint breaks. getPoolCollect is the one exception, decoding straight into DragonHeadBean
 * with no wrapper.
 */
public interface AniuApi {

    /**
     * Plain-http portal root kept as a constant. None of the annotated methods here build on it,
     * since all their URLs are absolute.
     */
    String API = "http://portal.example/";
    /**
     * This is a full request URL, not a Retrofit method. Its query asks the IP lookup service for
     * JSONP, so the body comes back wrapped in a getIP(...) call rather than as bare JSON and has
     * to be unwrapped before parsing.
     */
    String getIp = "https://api.ipify.org?format=jsonp&callback=getIP";

    /**
     * getStrategyHoldShare and its V2 and V3 siblings hit separate endpoints but decode into the
     * same StrategyHoldShareBean. A field change in that bean therefore affects all three.
     */
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/getPortfolioIndustryTheme")
    RCall<Response4Data<StrategyHoldShareBean>> getStrategyHoldShare(@QueryMap Map<String, String> map);

    //机构全部回踩数据
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/getIndustrySubject")
    RCall<Response4List<StrategyIndustryBean>> getStrategyIndustry(@QueryMap Map<String, String> map);

    //产品详情接口
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/getPortfolioIndustryThemeV2")
    RCall<Response4Data<StrategyHoldShareBean>> getStrategyHoldShareV2(@QueryMap Map<String, String> map);

    //产品详情接口
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/getPortfolioIndustryThemeV3")
    RCall<Response4Data<StrategyHoldShareBean>> getStrategyHoldShareV3(@QueryMap Map<String, String> map);

    //调仓指令
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/queryChangePositionInstruct")
    RCall<Response4Data<StrategyNewOrderBeanV3.DataDTO>> getStrategyNewOrder(@QueryMap Map<String, String> map);

    //历史调仓
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/newStrategyHis")
    RCall<Response4Data<StrategyAdjustBean>> getStrategyStokeHis(@QueryMap Map<String, String> map);

    //个股走势
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/stockYieldBoard")
    RCall<Response4Data<TopicRelationStockBean>> getStokeList(@QueryMap Map<String, String> map);

    //12个月收益
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/gethistoryMonthProfitStatistics")
    RCall<Response4Data<HistoryMonthStatisticBean>> getHistoryMonth(@QueryMap Map<String, String> map);

    //12个月收益v2
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/gethistoryMonthProfitStatisticsV2")
    RCall<Response4Data<HistoryMonthStatisticBean>> getHistoryMonthV2(@QueryMap Map<String, String> map);

    //12个月收益v3
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/gethistoryMonthProfitStatisticsV3")
    RCall<Response4Data<HistoryMonthStatisticBean>> getHistoryMonthV3(@QueryMap Map<String, String> map);

    //大盘走势
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBMarketInfo/queryBenchMark.html")
    RCall<Response4Data<StrategyTrendBean>> getStrategyTrendData(@QueryMap Map<String, String> map);

    //关联个股
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/xgStockBoard")
    RCall<Response4Data<TopicRelationStockBean>> getRelationStock(@QueryMap Map<String, String> map);

    //关联板块
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/xgbk")
    RCall<Response4Data<TopicRelationPlateBean>> getRelationPlate(@QueryMap Map<String, String> map);

    //产品相关板块
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/indexPortfolioBoard")
    RCall<Response4Data<TopicRelationPlateBean>> getIndexPlate(@QueryMap Map<String, String> map);

    //大众加强产品购买状态
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBMyPortfolioList/getUserPurchaseStatus")
    RCall<Response4Data<StrategyDxbyStatusBean>> getDxbyStatus(@QueryMap Map<String, String> map);

    //大家在看
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBStockPool/nkmStockPoolCollect")
    RCall<DragonHeadBean> getPoolCollect(@QueryMap Map<String, String> map);

    //股池详情
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBStockPool/nkmStockPoolDetail")
    RCall<Response4List<StrategyStokePoolDetailBean>> getStockPoolDetail(@QueryMap Map<String, String> map);

    //判断是否交易日
    @GET("https://portfolio.example/nkm-api//Rest2/api/INKBPortfolio/isTradingDay")
    RCall<Response4Data<TradeDayBean>> isTradeDay();

    //查询所有投顾
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/queryAllInvestmentAdvisor")
    RCall<Response4List<AllGuestSimpleInfoBean>> getAllGuest();

    //历史调仓
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/newProductHis")
    RCall<Response4Data<StrategyAdjustBean>> getProductStokeHis(@QueryMap Map<String, String> map);

    //历史调仓
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/newProductLatestHis")
    RCall<Response4Data<StrategyAdjustBean>> getProductLatestHis(@QueryMap Map<String, String> map);

    //历史调仓
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/newStrategyLatestHis")
    RCall<Response4Data<StrategyAdjustBean>> getStrategyLatestHis(@QueryMap Map<String, String> map);

    /**
     * The V3 instruction endpoint is decoded as a list of StrategyNewOrderBean, while
     * getStrategyNewOrder decodes a single StrategyNewOrderBeanV3.DataDTO. The bean names do not
     * track the endpoint versions, so check the pairing before swapping either return type.
     */
    @GET("https://portfolio.example/nkm-api/Rest2/api/INKBPortfolio/queryChangePositionInstructV3")
    RCall<Response4List<StrategyNewOrderBean>> getStrategyNewOrderV3(@QueryMap Map<String, String> map);

    /**
     * 我的反馈，按 pno/psize 分页
     */
    @GET("https://api.example/userapi/feedback/search")
    RCall<Response4ContentList<FeedBackBean>> getFeedBack(@QueryMap Map<String, String> map);
}
