package tv.aniu.dzlc.common.http;

import com.alibaba.fastjson.JSONArray;

import java.util.Map;

import retrofit2.b.f;
import retrofit2.b.t;
import retrofit2.b.u;

import tv.aniu.dzlc.bean.AnchorAlbum;
import tv.aniu.dzlc.bean.AnchorSSContent;
import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.okhttp.response.Response4List;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Map;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;

/**
 * Course, search and album endpoints. All paths are relative and share the "api/v2/" prefix. Only
 * njdxHome takes a single named parameter; the others take theirs from the options map.
 */
public interface NjdxApi {
    String API = "https://api-two.example/api/";

    /**
     * 牛家大学 首页内容
     */
    @f(a = "api/v2/njdxHome")
    RCall<Response4Map<JSONArray>> njdxHome(@t(a = "aniuuid") String aniuuid);

    /**
     * 牛家大学一日一课 换一换
     */
    @f(a = "api/v2/njdxHome/changeCourses")
    RCall<Response4List<ClassesBean>> changeCourses(@u Map<String, String> options);

    /**
     * 牛家大学 搜索课程
     */
    @f(a = "api/v2/searchCourse")
    RCall<Response4List<ClassesBean>> searchCourse(@u Map<String, String> options);

    /**
     * 根据牛人查询他的所有专辑课程
     */
    @f(a = "api/v2/vodpkg/querybyteacher")
    RCall<Response4Data<AnchorSSContent<AnchorAlbum>>> querybyteacher(@u Map<String, String> options);
}
