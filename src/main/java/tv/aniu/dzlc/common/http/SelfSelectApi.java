/*
 * Holds the URLs for managing self-selected stock groups, plus Retrofit GET methods for stock
 * market rows, column names, the header list and outlet statistics. The group URLs are
 * concatenated from API and remain compile-time constants, which lets them appear inside
 * annotations. Within this interface, only GET_HEAD is used that way.
 */
package tv.aniu.dzlc.common.http;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.OutletStatisticBean;
import tv.aniu.dzlc.bean.TongHuaShunStockListBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface SelfSelectApi {

    String API = "https://quotes.example/algoquote-api/";
    /**
     * Plain-http URL with an explicit port, outside the API root.
     */
    String stock_scan = "http://images.example:59481/stock_scan";

    String GET_GROUP_STOCK = API + "api/v2/getGroupStock";
    String CHECK_MY_STOCK = API + "api/v2/checkMyStock";

    String CREAT_GROUP = API + "api/v2/createGroup";
    String INDEX_MARKET = API + "api/v2/getIndexMarket";
    String DELETE_GROUP = API + "api/v2/deleteGroup";
    String SORT_GROUP = API + "api/v2/sortGroup";
    String RENAME_GROUP = API + "api/v2/renameGroup";
    String SORT_STOCK = API + "api/v2/sortStock";
    String GET_GROUP = API + "api/v2/getGroup2";
    String ADD_STOCK_STOCK = API + "api/v2/addStockToGroup2";//添加到自选股
    String ADD_STOCKLIST_TO_GROUP = API + "api/v2/addStockListToGroup";
    String DELETE_STOCK = API + "api/v2/deleteStockFromGroup2";//从当前组删除
    String MOVE_STOCK = API + "api/v2/moveStock";
    String GET_HEAD = API + "api/v2/getHead";
    String SORT_HEAD = API + "api/v2/sortHead";
    /**
     * This is the only group URL here that ends in .html.
     */
    String GET_GROUP_STOCK3 = API + "api/v2/getGroupStock3.html";

    /**
     * The datacenter host is separate from API. Both queryStockMarket and getColumn take
     * caller-built parameter maps.
     */
    @GET("https://datacenter.example/datacenter/stockMarket/queryStockMarket")
    RCall<Response4Data<TongHuaShunStockListBean.DataBean>> queryStockMarket(@QueryMap Map<String, String> map);

    @GET("https://datacenter.example/datacenter/stockMarket/getColumn")
    RCall<Response4Data<List<String>>> getColumn(@QueryMap Map<String, String> map);

    //同花顺列表
    @GET(SelfSelectApi.GET_HEAD)
    RCall<Response4Data<List<String>>> getHead(@QueryMap Map<String, String> map);


    //合同进展
    @GET("https://datacenter.example/datacenter/outlet/outletStatistic")
    RCall<Response4Data<OutletStatisticBean.DataBean>> getContractNextStep(@QueryMap Map<String, String> map);


}
