/*
 * Declares Retrofit GET endpoints for fund data. Methods that take one value send it under a fixed
 * query name (symbol, jjdm or text). Methods that take a HashMap send every map entry as a query
 * parameter, so callers choose the keys. Each response comes back in one of two wrappers:
 * Response4Data holds a single object and Response4List holds a list. Both are returned inside the
 * RCall call type.
 */
package tv.aniu.dzlc.common.api;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.FundBonusNewBean;
import tv.aniu.dzlc.bean.FundCurrentManagerNewBean;
import tv.aniu.dzlc.bean.FundHisNetWorthBeanNew;
import tv.aniu.dzlc.bean.FundHisNetWorthNewBean;
import tv.aniu.dzlc.bean.FundHoldStokeNewBean;
import tv.aniu.dzlc.bean.FundInfoBean;
import tv.aniu.dzlc.bean.FundListNewBean;
import tv.aniu.dzlc.bean.FundManageBean;
import tv.aniu.dzlc.bean.FundManagerInfoNewBean;
import tv.aniu.dzlc.bean.FundManagerListNewBean;
import tv.aniu.dzlc.bean.FundNetWorthBean;
import tv.aniu.dzlc.bean.FundPfjgzcBean;
import tv.aniu.dzlc.bean.FundSdykNewBean;
import tv.aniu.dzlc.bean.FundSearchResultNewBean;
import tv.aniu.dzlc.bean.FundStageRiskNewBean;
import tv.aniu.dzlc.bean.FundTsztNewBean;
import tv.aniu.dzlc.bean.FundXgAbilityNewBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface FundApi {
    /**
     * Base address string kept with this interface. The relative paths below have no leading
     * slash, so Retrofit appends them to the path of whatever base URL the Retrofit instance is
     * built with.
     */
    String API = "https://fundapi.example/";

    /**
     * 新的基金详情页面
     */
    //实时估值
    @GET("fund/ssgz")
    RCall<Response4Data<FundNetWorthBean>> getFundNetWorth(@Query("symbol") String symbol);
    //历史净值
    @GET("fund/lsjzzs")
    RCall<Response4List<FundHisNetWorthBeanNew>> getFundHistoryNetWorthNew(@QueryMap HashMap<String, String> params);
    //按交易日净值走势
    @GET("fund/jzsx")
    RCall<Response4Data<FundHisNetWorthNewBean>> getFundJzsx(@QueryMap HashMap<String, String> params);
    //管理基金
    @GET("fund/lrjl")
    RCall<Response4List<FundManageBean>> getFundManagerList(@Query("symbol") String symbol);
    //投资建议-基本情况
    @GET("fund/zxjz")
    RCall<Response4Data<FundInfoBean>> getFundInfo(@Query("symbol") String symbol);
    //投资建议-阶段风险
    @GET("fund/jdzf")
    RCall<Response4Data<FundStageRiskNewBean>> getStageRisk(@Query("symbol") String symbol);
    //投资建议-行洗能力
    @GET("fundYjgy/xgpf")
    RCall<Response4List<FundXgAbilityNewBean>> getXgAbility(@Query("jjdm") String jjdm);
    //投资建议-投资组合
    @GET("fundYjgy/zqcc")
    RCall<Response4Data<FundHoldStokeNewBean>> getHoldBond(@QueryMap HashMap<String, String> params);
    //投资建议-投资组合-所有股票持仓
    @GET("fundYjgy/gpcc")
    RCall<Response4Data<FundHoldStokeNewBean>> getAllHoldStoke(@QueryMap HashMap<String, String> params);
    //投资建议-基金评级
    @GET("fundRank/selection")
    RCall<Response4Data<FundListNewBean>> getFundSelectionList(@QueryMap HashMap<String, String> params);
    //投资建议-收益盈亏
    @GET("fundYjgy/sdyk")
    RCall<Response4List<FundSdykNewBean>> getFundGyfx(@Query("jjdm") String jjdm);
    /**
     * Returns a list wrapper, unlike getManagerList and getFundManagerInfo in the same fundManager
     * family, which return one bean each.
     */
    @GET("fundManager/xrjjjl")
    RCall<Response4List<FundCurrentManagerNewBean>> getFundXrjjjl(@QueryMap HashMap<String, String> params);
    //投资建议-投资组合
    @GET("fundYjgy/sdcc")
    RCall<Response4Data<FundHoldStokeNewBean>> getHoldStoke(@QueryMap HashMap<String, String> params);
    //获取分类分红信息
    @GET("fund/jjflfh")
    RCall<Response4Data<FundBonusNewBean>> getFundFlfh(@Query("symbol") String symbol);
    //持仓基金重仓股票分析仪表盘
    @GET("fund/btzt")
    RCall<Response4Data<FundTsztNewBean.FundTszt>> getFundBtzt(@QueryMap HashMap<String, String> map);
    //获取最新持仓基金、盈亏和排行榜数据
    @GET("fund/hybh")
    RCall<Response4Data<FundTsztNewBean.FundTszt>> getFundHybh(@QueryMap HashMap<String, String> map);
    /**
     * end
     */


    //投资排行
    @GET("fundRank/list")
    RCall<Response4Data<FundListNewBean>> getFundList(@QueryMap HashMap<String, String> params);

    //我的基金
    @GET("fund/tszt")
    RCall<Response4Data<FundTsztNewBean>> getFundTszt(@QueryMap HashMap<String, String> params);

    //锐评榜
    @GET("fundManager/list")
    RCall<Response4Data<FundManagerListNewBean>> getManagerList(@QueryMap HashMap<String, String> params);


    @GET("https://data.example/datacenter/jjdsj/getLjjzListByDate2")
    RCall<Response4Data<HashMap<String, List<String>>>> getFundOneYear(@QueryMap HashMap<String, String> params);

    //锐评榜查询基金
    @GET("fundManager/jjInfo")
    RCall<Response4Data<FundSearchResultNewBean>> searchFundResult(@Query("text") String text);


    //定投计划--查询该基金组合业绩表现
    @GET("fund/pfjgzc")
    RCall<Response4Data<FundPfjgzcBean>> getFundPfjgzc(@QueryMap HashMap<String, String> params);

    /**
     * 基金投资建议
     */
    //投资建议-获取基金经理信息
    @GET("fundManager/info")
    RCall<Response4Data<FundManagerInfoNewBean>> getFundManagerInfo(@QueryMap HashMap<String, String> params);


}
