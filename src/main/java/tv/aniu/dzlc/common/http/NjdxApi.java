/*
 * Declares four Retrofit GET endpoints, each returning an RCall. The home call takes a single
 * aniuuid query value, while the other three send every entry of a caller-built map as query
 * parameters. Responses are wrapped as Response4Map of JSON arrays, Response4List of ClassesBean,
 * or Response4Data holding one nested object.
 */
package tv.aniu.dzlc.common.http;

import com.alibaba.fastjson.JSONArray;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.bean.AnchorAlbum;
import tv.aniu.dzlc.bean.AnchorSSContent;
import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

public interface NjdxApi {
    /**
     * The paths below have no leading slash, so Retrofit appends them to the base URL's path
     * instead of replacing it.
     */
    String API = "https://api-two.example/api/";

    /**
     * 牛家大学 首页内容
     */
    @GET("api/v2/njdxHome")
    RCall<Response4Map<JSONArray>> njdxHome(@Query("aniuuid") String aniuuid);

    /**
     * 牛家大学一日一课 换一换
     */
    @GET("api/v2/njdxHome/changeCourses")
    RCall<Response4List<ClassesBean>> changeCourses(@QueryMap Map<String, String> options);

    /**
     * 牛家大学 搜索课程
     */
    @GET("api/v2/searchCourse")
    RCall<Response4List<ClassesBean>> searchCourse(@QueryMap Map<String, String> options);

    /**
     * 根据牛人查询他的所有专辑课程
     */
    @GET("api/v2/vodpkg/querybyteacher")
    RCall<Response4Data<AnchorSSContent<AnchorAlbum>>> querybyteacher(@QueryMap Map<String, String> options);
}
