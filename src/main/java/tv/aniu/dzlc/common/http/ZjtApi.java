/*
 * Retrofit service for followed guests: a paged feed of the user's updates, plus follow and
 * unfollow. RetrofitHelper takes its base URL from API, and each method returns an RCall that is
 * sent through RetrofitHelper.execute.
 */
package tv.aniu.dzlc.common.http;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.ActionBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4ContentList;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

/**
 * 关注的嘉宾：我的动态消息、关注和取消关注
 */
public interface ZjtApi {

    /**
     * Read reflectively by RetrofitHelper.getBaseUrl, so renaming it or changing it to a
     * non-String silently switches the interface to the default base URL.
     */
    String API = "https://api.example/";

    /**
     * 我的动态消息，按 pno/psize 分页
     */
    @GET("interaction/Rest/api/attention/mynews")
    RCall<Response4ContentList<ActionBean>> myNews(@QueryMap Map<String, String> params);

    /**
     * 取消关注嘉宾
     */
    @GET("interaction/Rest/api/attention/cancel")
    RCall<Response4Data<String>> delAttention(@Query("aniuUid") String aniuUid,
                                              @Query("investmentAdvisorId") String investmentAdvisorId);

    /**
     * 关注嘉宾
     */
    @GET("interaction/Rest/api/attention/set")
    RCall<Response4Data<String>> addAttention(@Query("aniuUid") String aniuUid,
                                              @Query("uid") int uid,
                                              @Query("investmentAdvisorId") String investmentAdvisorId,
                                              @Query("id") String id);
}
