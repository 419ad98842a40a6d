/*
 * Retrofit interface for the college section: posting and reading feedback, banning a user, and
 * fetching on-demand video content by id, with each call wrapped in RCall. Three paths are
 * relative, while searchVodById carries a full URL, which Retrofit uses as given in place of the
 * base URL.
 */
package tv.aniu.dzlc.common.api;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.common.bean.BanInfoParams;
import tv.aniu.dzlc.common.bean.CCContentBean;
import tv.aniu.dzlc.common.bean.FeedbackBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface CollegeApi {

    /**
     * If this string serves as the Retrofit base URL, the trailing slash is required, and relative
     * paths such as giveFeedback then resolve under college/.
     */
    String API =  "https://api.service.example/svcapi/api/android/wengupiao30/college/";


    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST(value = "giveFeedback")
    RCall<BaseResponse> giveFeedback(@FieldMap Map<String, String> params);


    /**
     * 查询反馈
     */
    @GET(value = "getFeedback")
    RCall<Response4List<FeedbackBean.DataBean>> getFeedback();

    /**
     * 屏蔽用户
     */
    @POST(value = "banInfo")
    RCall<BaseResponse> banInfo(@Body BanInfoParams params);


    /**
     * 按ID查询点播内容
     */
    @GET("https://vod.service.example/svcapi/api/v2/vodpkg/get")
    RCall<Response4Data<CCContentBean.DataBean>> searchVodById(@QueryMap Map<String, String> params);


}
