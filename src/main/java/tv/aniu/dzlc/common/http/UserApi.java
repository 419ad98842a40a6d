package tv.aniu.dzlc.common.http;

import java.util.Map;

import retrofit2.b.f;
import retrofit2.b.u;

import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.bean.SaySayBean;
import tv.aniu.dzlc.bean.UgcAnchorTabNumber;
import tv.aniu.dzlc.common.http.okhttp.response.Response4ContentList;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

/**
 * getCourseCollectList and getSaySayCollectList share one path and differ only in the fixed type
 * value written into it: 2 for courses, 3 for shouts. The element type of each response depends on
 * that number.
 */
public interface UserApi {

    String API = "https://api-three.example/api/";

    /**
     * 获取我的收藏列表(课程)
     */
    @f(a = "api/v2/user/collectforapp/getCollectList?type=2")
    RCall<Response4ContentList<ClassesBean>> getCourseCollectList(@u Map<String, String> options);

    /**
     * 获取我的收藏列表(喊话)
     */
    @f(a = "api/v2/user/collectforapp/getCollectList?type=3")
    RCall<Response4ContentList<SaySayBean>> getSaySayCollectList(@u Map<String, String> options);

    /**
     * 获取牛人号发表的内容数量
     */
    @f(a = "api/v2/user/mypublish?")
    RCall<Response4Data<UgcAnchorTabNumber>> mypublish(@u Map<String, String> options);

    /**
     * 收藏
     */
    @f(a = "api/v2/user/collectforapp/doCollect")
    RCall<Response4Data<Object>> doCollect(@u Map<String, String> options);
}
