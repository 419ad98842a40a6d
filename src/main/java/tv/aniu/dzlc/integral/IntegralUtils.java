/*
 * Keeps a process-wide map from task code to the number of point awards still allowed, and reports
 * a completed task to the server only while that count is above zero. init fills the map from
 * getIntegral's scoreLimit values. addIntegral checks login, the code and the count, then sends
 * the award; it lowers the count on success or zeroes it on error E210017. Until init's response
 * arrives the map is empty, so every addIntegral call returns without a request.
 */
package tv.aniu.dzlc.integral;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.IntegralBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

public class IntegralUtils {

    /**
     * Values are decimal strings parsed with Integer.parseInt; the map is static, so every screen
     * shares the same counts.
     */
    private static final HashMap<String, String> missionMap = new HashMap<>();
    //浏览资讯
    public static final String READ_MISSION = "READ";
    //观看视频
    public static final String VIDEO_MISSION = "VIDEO";
    //每日签到
    public static final String SIGN_MISSION = "SIGN";
    //分享
    public static final String SHARE_MISSION = "SHARE";
    //关注
    public static final String FOLLOW_MISSION = "FOLLOW";
    //评论
    public static final String REPLY_MISSION = "REPLY";
    //点赞
    public static final String LIKE_MISSION = "LIKE";
    //发帖(社区)
    public static final String PUBLISH_POSTS_MISSION = "SNSPOST";
    //回帖(社区)
    public static final String REPLY_POSTS_MISSION = "SNSREPLY";
    //添加自选股（人气热帖）
    public static final String ADD_STOCK_MISSION = "ADDSTOCK";
    //添加重点指数（人气热帖）
    public static final String ADD_INDEX_MISSION = "ADDINDEX";

    //直播分享
    public static final String ANIU_LIVING_SHARE = "SHARELIVE";


    /**
     * With scoreLimit "2" for SIGN, two successful calls leave "1" and then "0", and a third
     * returns before any request. The callback may be null; when set, it receives onResponse,
     * onError and onAfter as they arrive.
     */
    public static void addIntegral(final String code, final Callback4Data<String> callback) {
        if (!UserManager.getInstance().isLogined()) {
            return;
        }

        // Codes the server did not return, and any call made before init completes, return here
        // with no callback.
        if (!missionMap.containsKey(code)) {
            return;
        }

        if (Integer.parseInt(missionMap.get(code)) == 0) {
            return;
        }

        HashMap<String, String> arrayMap = new HashMap<>();
        arrayMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        arrayMap.put("userId", String.valueOf(UserManager.getInstance().getId()));
        arrayMap.put("userNickname", UserManager.getInstance().getNickname());
        arrayMap.put("integralCode", code);
        arrayMap.put("createUser", "admin");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).addIntegral(arrayMap)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);

                        // Decremented only on success, so a failed request does not use up an
                        // award.
                        int times = Integer.parseInt(missionMap.get(code)) - 1;
                        missionMap.put(code, String.valueOf(times));

                        if (null != callback) {
                            callback.onResponse(result);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (null != callback) {
                            callback.onAfter();
                        }
                    }

                    @Override
                    public void onError(BaseResponse error) {
                        super.onError(error);
                        if (null != callback) {
                            callback.onError(error);
                        }

                        // E210017 marks the task as used up for the rest of the process, so later
                        // calls stop before reaching the network.
                        if ("E210017".equals(error.getCode())) {
                            missionMap.put(code, "0");
                        }
                    }
                });
    }

    /**
     * Asks for scoreType 1 and overwrites each returned code's count; codes absent from the
     * response keep their earlier values.
     */
    public static void init() {
        HashMap<String, String> arrayMap = new HashMap<>();
        arrayMap.put("scoreType", "1");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIntegral(arrayMap)
                .execute(new Callback4Data<List<IntegralBean>>() {

                    @Override
                    public void onError(BaseResponse error) {
                        super.onError(error);
                    }

                    @Override
                    public void onResponse(List<IntegralBean> result) {
                        super.onResponse(result);

                        for (IntegralBean integralBean : result) {
                            missionMap.put(integralBean.getIntegralCode(), integralBean.getScoreLimit());

                        }
                    }
                });
    }

}
