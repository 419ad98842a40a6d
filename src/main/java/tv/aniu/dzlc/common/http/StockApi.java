package tv.aniu.dzlc.common.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.p.GET;
import retrofit2.p.Path;
import retrofit2.p.Query;
import retrofit2.p.QueryMap;

import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.bean.DragonHeadBean;
import tv.aniu.dzlc.bean.GgttjBean;
import tv.aniu.dzlc.bean.GphqtjBean;
import tv.aniu.dzlc.bean.GphqtjzdfBean;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.bean.MarketQuoteBean;
import tv.aniu.dzlc.common.bean.MDAiData;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.wintrader.bean.LinesData;
import tv.aniu.dzlc.wintrader.bean.MinuteData;
import tv.aniu.dzlc.wintrader.bean.RResponse4List;

/**
 * Retrofit service for the quote endpoints. Every path below is relative, so it resolves against
 * the base URL the Retrofit instance is built with. Fixed query values such as lb=ALL are part of
 * the path and go out on every call.
 */
public interface StockApi {
    /**
     * Base URL ends with a slash. The relative paths below have no leading slash, so they are
     * appended after algoquote-api/ rather than replacing it.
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
}
