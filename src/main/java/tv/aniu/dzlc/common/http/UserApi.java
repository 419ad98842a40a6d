/*
 * Declares four Retrofit GET endpoints whose query parameters come from a caller-built map. Two of
 * them share the collect-list path and differ only in the fixed type value: 2 returns ClassesBean,
 * 3 returns SaySayBean. List results are wrapped in Response4ContentList and single results in
 * Response4Data.
 */
package tv.aniu.dzlc.common.http;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.bean.SaySayBean;
import tv.aniu.dzlc.bean.UgcAnchorTabNumber;
import tv.aniu.dzlc.common.http.okhttp.response.Response4ContentList;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface UserApi {

    String API = "https://api-three.example/api/";

    /**
     * 获取我的收藏列表(课程)
     */
    @GET("api/v2/user/collectforapp/getCollectList?type=2")
    RCall<Response4ContentList<ClassesBean>> getCourseCollectList(@QueryMap Map<String, String> options);

    /**
     * 获取我的收藏列表(喊话)
     */
    @GET("api/v2/user/collectforapp/getCollectList?type=3")
    RCall<Response4ContentList<SaySayBean>> getSaySayCollectList(@QueryMap Map<String, String> options);

    /**
     * 获取牛人号发表的内容数量
     */
    @GET("api/v2/user/mypublish?")
    RCall<Response4Data<UgcAnchorTabNumber>> mypublish(@QueryMap Map<String, String> options);

    /**
     * 收藏
     */
    @GET("api/v2/user/collectforapp/doCollect")
    RCall<Response4Data<Object>> doCollect(@QueryMap Map<String, String> options);
}
