/*
 * Declares the Retrofit endpoints used for sign-in, token lookup, logout, SMS codes, account
 * binding, authority and advisor queries, WeChat binding and the WeChat and Douyin OAuth calls.
 * Each method returns an RCall that the caller executes with a callback. Most endpoints wrap their
 * payload in Response4Data, while the third-party OAuth calls return their own beans directly.
 * Relative paths resolve against the Retrofit instance's base URL, and a full URL replaces that
 * base.
 */
package tv.aniu.dzlc.user.login;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import tv.aniu.dzlc.common.bean.WXCodeBackBean;
import tv.aniu.dzlc.common.http.okhttp.response.Response4Data;
import tv.aniu.dzlc.common.http.retrofit.calladapter.RCall;
import tv.aniu.dzlc.user.bean.BindWxStatusBean;
import tv.aniu.dzlc.user.bean.DyAccessTokenBean;
import tv.aniu.dzlc.user.bean.DyUserInfoBean;
import tv.aniu.dzlc.user.bean.GuestBean;
import tv.aniu.dzlc.user.bean.PersonalInfo;
import tv.aniu.dzlc.user.bean.UserAuthority;
import tv.aniu.dzlc.user.bean.UserInfo;

public interface LoginApi {

    String API = "https://portal.example/userapi/";

    /**
     * The parameters come from LoginManager.loginNew: loginType, plus mobile and code, appid and a
     * Base64 loginToken, or profile fields, depending on the type.
     */
    @GET("userapi/aniuLogin")
    RCall<Response4Data<UserInfo>> aniuLogin(@QueryMap Map<String, String> map);

    /**
     * LoginManager.getUser calls this with a saved token to refresh the stored user.
     */
    @GET("userToken/getUserByToken")
    RCall<Response4Data<UserInfo>> getUser(@Query("token") String token);

    @GET("userapi/userLogout")
    RCall<Object> logout(@Query("aniuUid") String aniuUid);

    @GET("sms/sendCode")
    RCall<Response4Data<String>> sendCode(@Query("mobile") String mobile, @Query("type") String type);


    /**
     * LoginManager.bindNew always sends openId and type, plus either mobile and code or a Base64
     * loginToken.
     */
    @GET("bindUser")
    RCall<Response4Data<UserInfo>> bindUser(@QueryMap Map<String, String> map);

    /**
     * This absolute URL bypasses the base URL. It is queried with advisorAniuUid to check whether
     * a user is a guest advisor.
     */
    @GET("https://portal.example/other/advisor/queryAdvisor?")
    RCall<Response4Data<List<GuestBean>>> getGuestInfo(@QueryMap Map<String, String> map);

    /**
     * The fixed grant_type stays in the URL, and Retrofit appends appid, secret and code after it
     * as further query pairs.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code")
    RCall<WXCodeBackBean> accessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code);

    /**
     * Takes the access token and openid from the accessToken reply.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    RCall<WXCodeBackBean> wxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

    /**
     * 权限查询
     */
    @GET("/right/userAuthority/getUserAuthority")
    RCall<Response4Data<UserAuthority.DataBean>> getUserZqxs(@QueryMap HashMap<String, String> params);

    //获取抖音 access_token
    @GET("https://open.douyin.com/oauth/access_token")
    RCall<DyAccessTokenBean> getDyAccessToken(@QueryMap HashMap<String, String> map);

    //获取抖音 userInfo
    @GET("https://open.douyin.com/oauth/userinfo")
    RCall<DyUserInfoBean> getDyUserInfo(@QueryMap HashMap<String, String> map);


    //-----------微信绑定 start------------------
    //微信绑定信息查询
    @GET("userapi/queryUserBindWx")
    RCall<Response4Data<BindWxStatusBean>> getBindWxStatus(@Query("aniuUid") String aniuUid);

    //微信绑定
    @GET("userapi/bindWx")
    RCall<Response4Data<BindWxStatusBean>> bindWx(@QueryMap Map<String, String> params);

    //微信绑定取消
    @GET("userapi/unBindWx")
    RCall<Response4Data<String>> unBindWx(@QueryMap Map<String, String> params);
    //-----------微信绑定 end------------------

    /**
     * 华为数据上报接口
     */
    @FormUrlEncoded
    @POST("/activity/tripartiteFeedback/dealHuaweiData")
    RCall<Response4Data<String>> uploadHuaWeiData(@FieldMap HashMap<String, String> params);


    /**
     * Personal details are sent as query parameters on a GET, not as a form body.
     */
    @GET("address/postPersonalInfo")
    RCall<Response4Data<UserInfo>> postPersonalInfo(@QueryMap Map<String, String> map);

}
