/*
 * Declares the stock-quote HTTP endpoints as a Retrofit service interface, where each method maps
 * one GET path to a response type wrapped in RCall. The path comes from the GET annotation. A few
 * paths carry fixed query strings, getTimeData fills the {data} segment from its argument, and the
 * other arguments are added as single query parameters or as whole maps of them. Responses are
 * deserialized into an RResponse4Data or RResponse4List envelope, or straight into a bean, HashMap
 * or JSONArray. getFormula and getNcData call the same "api/v2/formula" path and differ only in
 * the type the body is parsed into, so the map a caller passes must ask for data of that shape.
 */
package tv.aniu.dzlc.common.http;

import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.bean.DragonHeadBean;
import tv.aniu.dzlc.bean.GgttjBean;
import tv.aniu.dzlc.bean.GphqtjBean;
import tv.aniu.dzlc.bean.GphqtjzdfBean;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.bean.MarketQuoteBean;
import tv.aniu.dzlc.common.bean.MDAiData;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.bean.SbBean;
import tv.aniu.dzlc.common.bean.StockSearchWrapper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.wintrader.bean.EnhanceSelTimeBean;
import tv.aniu.dzlc.wintrader.bean.LinesData;
import tv.aniu.dzlc.wintrader.bean.MinuteData;
import tv.aniu.dzlc.wintrader.bean.NorthCapitalBean;
import tv.aniu.dzlc.wintrader.bean.RResponse4List;

/**
 * Carries no state and no method bodies, so the implementation comes from a Retrofit instance
 * created for this interface, and RCall needs a call-adapter factory registered on that instance.
 */
public interface StockApi {
    /**
     * As an interface field this is implicitly public static final. If it is used as the Retrofit
     * base URL, the trailing slash matters: the relative annotation paths, which have no leading
     * slash, then resolve beneath "algoquote-api/" rather than replacing that segment.
     */
    String API = "https://quote-api.example/algoquote-api/";
    /**
     * 所有行业
     */
    @GET("api/v1/bklist.html?lb=ALL")
    RCall<RResponse4Data<List<ChoseCompareStokeBean>>> getAllBk();

    /**
     * 龙头战法信息列表
     */
    @GET("rest/api/v1/stockpooldata.html")
    RCall<RResponse4Data<DragonHeadBean>> getDragonHeadData(@QueryMap Map<String, String> map);

    /**
     * 市场情绪数据
     */
    @GET("api/v1/ggttjdata")
    RCall<RResponse4Data<GgttjBean>> getGgttjData();

    /**
     * 概念题材推荐数据
     */
    @GET("api/v1/gphqtjdata")
    RCall<RResponse4Data<List<GphqtjBean>>> getGphqtjData();

    /**
     * 近三天涨跌幅数据
     */
    @GET("api/v1/gphqtjzdfdata")
    RCall<RResponse4Data<List<GphqtjzdfBean>>> getGphqtjzdfData();

    /**
     * 龙头马上拿页数据
     */
    @GET("api/v1/homestock.html")
    RCall<RResponse4Data<HomeStockBean>> getHomeStockData();

    /**
     * 大盘指数行情
     */
    @GET("api/v3/marketquote.html")
    RCall<RResponse4List<MarketQuoteBean>> getMarketQuote();

    /**
     * 折线图数据
     */
    @GET("api/v2/{data}.html")
    RCall<LinesData> getTimeData(@Path("data") String data, @QueryMap Map<String, String> map);

    /**
     * 获取token
     */
    @GET("api/v2/getkey?type=3&ctime=201730")
    RCall<HashMap<String, String>> getToken();

    /**
     * 沪深两市指数
     */
    @GET("api/v3/marketindex.html")
    RCall<RResponse4List<MarketQuoteBean>> marketindex(@QueryMap Map<String, String> map);

    /**
     * 分时数据
     */
    @GET("api/v2/minutedata.html")
    RCall<MinuteData> minuteData(@Query("symbol") String symbol,
                                 @Query("market") int market,
                                 @Query("gptype") int gptype,
                                 @Query("ctime") String ctime);
    /**
     * 股票评分
     */
    @GET("api/v1/stockscoring")
    RCall<RResponse4Data<MDAiData>> stockScoring(@Query("symbol") String symbol);

    /**
     * 开通体验信息
     */
    @GET("api/v2/zqxs/trial")
    RCall<BaseResponse> trial(@Query("aniuUid") String aniuUid);

    /**
     * 获取token，type 区分用途（1 买卖点，2 增强择时），token 在 key 中
     */
    @GET("api/v2/getkey")
    RCall<SbBean> getTokenKey(@Query("type") String type);

    /**
     * 增强择时数据
     */
    @GET("api/v2/zqxs/data")
    RCall<EnhanceSelTimeBean> getZqxsData(@QueryMap Map<String, String> map);

    /**
     * 买卖点数据
     */
    @GET("api/v2/mmd/data")
    RCall<EnhanceSelTimeBean> getMmdData(@QueryMap Map<String, String> map);

    /**
     * k线指标
     */
    @GET("api/v2/formula")
    RCall<JSONArray> getFormula(@QueryMap Map<String, String> map);

    /**
     * 北上资金
     */
    @GET("api/v2/formula")
    RCall<NorthCapitalBean> getNcData(@QueryMap Map<String, String> map);

    /**
     * 用户的自选股，用于标出选股结果中已自选的股票
     */
    @GET("api/v2/checkSelfStock")
    RCall<StockSearchWrapper> checkSelfStock(@Query("aniuUid") String aniuUid, @Query("rankType") int rankType);
}
