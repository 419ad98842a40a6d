/*
 * Declares Retrofit GET endpoints for market quotes, index quotes, northbound capital, large-order
 * data, company and sector info, and chart data. Paths come in three forms: absolute URLs on the
 * data host, relative paths resolved under the Retrofit base URL, and paths starting with a slash,
 * which resolve from the host root and drop any path in the base URL. searchMarketDays fills its
 * path segment from its first argument, so the caller's string picks which series endpoint is hit.
 */
package tv.aniu.dzlc.common.http;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.DxcglBean;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.bean.IndexSdzdBean;
import tv.aniu.dzlc.bean.IndexSimpleInfoBean;
import tv.aniu.dzlc.bean.StockSimpleInfoBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.wintrader.bean.BigOrderBean;
import tv.aniu.dzlc.wintrader.bean.LinesData;
import tv.aniu.dzlc.wintrader.bean.MinuteData;
import tv.aniu.dzlc.wintrader.bean.NorthCapitalBean;
import tv.aniu.dzlc.wintrader.bean.StockInfoData;

public interface NewStockApi {
    /**
     * Same host that the absolute market URLs below spell out in full.
     */
    String API = "https://data.example/";

    /**
     * Relative path, so it resolves against whatever base URL the Retrofit instance was built
     * with.
     */
    @GET("home/homestock")
    RCall<Response4Data<HomeStockBean>> getHomeStockData();

    /**
     * Absolute URL, so the base URL is ignored. The "last" variant below shares the same
     * parameters and bean.
     */
    @GET("https://data.example/market/marketdata")
    RCall<Response4Data<StockInfoData>> marketData(@QueryMap Map<String, String> map);

    @GET("https://data.example/market/lastMarketdata")
    RCall<Response4Data<StockInfoData>> lastMarketData(@QueryMap Map<String, String> map);

    //指数
    @GET("https://data.example/market/marketdataZs")
    RCall<Response4Data<StockInfoData>> marketDataZs(@QueryMap Map<String, String> map);

    //指数
    @GET("https://data.example/market/lastMarketdataZs")
    RCall<Response4Data<StockInfoData>> lastMarketDataZs(@QueryMap Map<String, String> map);

    //北上资金
    @GET("formula/list")
    RCall<Response4Data<NorthCapitalBean>> getNcData(@QueryMap Map<String, String> map);

    /**
     * searchDadanDaDan calls this same path but decodes into BigOrderBean. Here the body is taken
     * as raw rows of string cells.
     */
    @GET("dadan/searchDadan")
    RCall<Response4Data<List<List<String>>>> searchDadan(@QueryMap Map<String, String> map);

    //单股详情
    @GET("company/gsInfo")
    RCall<Response4Data<StockSimpleInfoBean>> getStockSimpleInfo(@Query("symbol") String symbol);


    //大单成功率
    @GET("/market/searchMarketMinute")
    RCall<Response4Data<MinuteData>> searchMarketMinute(@QueryMap Map<String, String> map);

    //大单成功率 日k 周k 月k
    @GET("/market/{data}")
    RCall<Response4Data<LinesData>> searchMarketDays(@Path("data") String data, @QueryMap Map<String, String> map);

    //大单明细
    @GET("dadan/searchDadan")
    RCall<Response4Data<BigOrderBean>> searchDadanDaDan(@QueryMap Map<String, String> map);

    /**
     * A single named query parameter. Retrofit leaves a null code out of the query instead of
     * sending it.
     */
    @GET("company/bkInfo")
    RCall<Response4Data<IndexSimpleInfoBean>> getIndexSimpleInfo(@Query("bkCode") String code);

    //首页主动回踩二期
    @GET("home/sdzd")
    RCall<Response4Data<IndexSdzdBean>> getIndexSdzdData(@QueryMap Map<String, String> map);

    //大单出逃率
    @GET("https://data.example/chart/dxcgl")
    RCall<Response4Data<DxcglBean>> getDxcglData();


}
