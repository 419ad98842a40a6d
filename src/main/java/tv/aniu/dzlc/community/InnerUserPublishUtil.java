/*
 * Publishes a post for the logged-in user under an alias name and avatar, but only when that
 * user's inner-user flag is non-zero. publishPosts(content) checks login and the flag, then
 * getAlias loads the user's saved aliases. When there are none, or fewer than 15 and a random
 * 1-in-5 draw succeeds, createNewAlias requests a random alias, posts with it and saves it.
 * Otherwise a saved alias is picked at random. publishPosts(content, alias) builds the request,
 * and on success it stores the time and shows a toast. Every network step is asynchronous, so
 * results arrive only through the Retrofit callbacks.
 */
package tv.aniu.dzlc.community;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import tv.aniu.dzlc.bean.FundUserAliasBean;
import tv.aniu.dzlc.bean.FundUserRandomAliasBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;

public class InnerUserPublishUtil {

    /**
     * Shared instance, created on the first getInstance call; the class keeps no other fields.
     */
    static InnerUserPublishUtil util;

    private void createNewAlias(String content) {
        //生成马甲
        RetrofitHelper
                .getInstance()
                .getNewApi(AnztApi.class)
                .getRandomPostsAlias(UserManager.getInstance().getAniuUid())
                .execute(new Callback4List<FundUserRandomAliasBean>() {
                    @Override
                    public void onResponse(List<FundUserRandomAliasBean> fundUserRandomAliasBeans) {
                        super.onResponse(fundUserRandomAliasBeans);
                        // Only the first entry of the random-alias response is used; its nickname
                        // and thumb become the alias name and avatar.
                        FundUserRandomAliasBean fundUserRandomAliasBean = fundUserRandomAliasBeans.get(0);
                        FundUserAliasBean fundUserAliasBean = new FundUserAliasBean();
                        fundUserAliasBean.setVestName(fundUserRandomAliasBean.getNickname());
                        fundUserAliasBean.setVestAvatar(fundUserRandomAliasBean.getThumb());
                        // The post is sent before the alias is saved. The two requests are
                        // independent, so the post does not wait for, or depend on, the save
                        // succeeding.
                        publishPosts(content, fundUserAliasBean);
                        saveNewAlias(fundUserAliasBean);
                    }
                });
    }

    private void getAlias(String content) {
        RetrofitHelper
                .getInstance()
                .getNewApi(AnztApi.class)
                .getPostsAlias(UserManager.getInstance().getAniuUid())
                .execute(new Callback4List<FundUserAliasBean>() {

                    @Override
                    public void onError(BaseResponse baseResponse) {
                        super.onError(baseResponse);
                    }

                    @Override
                    public void onResponse(List<FundUserAliasBean> fundUserAliasBeans) {
                        super.onResponse(fundUserAliasBeans);

                        // nextInt(10) yields 0–9, and %5==0 holds for 0 and 5, so the chance is 2
                        // in 10. For example, 3 saved aliases give a 20% chance of a new alias, an
                        // empty list always creates one, and 15 or more always reuse a saved one.
                        if (fundUserAliasBeans.isEmpty() || (fundUserAliasBeans.size() < 15 && new Random().nextInt(10) % 5 == 0)) {
                            createNewAlias(content);
                            return;
                        }
                        // Picks uniformly among the saved aliases; the index range is 0 to size-1.
                        FundUserAliasBean fundUserAliasBean = fundUserAliasBeans.get(new Random().nextInt(fundUserAliasBeans.size()));
                        publishPosts(content, fundUserAliasBean);
                    }
                });
    }

    public static InnerUserPublishUtil getInstance() {
        if (util == null) util = new InnerUserPublishUtil();
        return util;
    }


    /**
     * Stores the alias server-side under the current aniu uid, so a later getAlias can return it.
     */
    private void saveNewAlias(FundUserAliasBean fundUserAliasBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuuid", UserManager.getInstance().getAniuUid());
        params.put("vestName", fundUserAliasBean.getVestName());
        params.put("vestAvatar", fundUserAliasBean.getVestAvatar());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).savePostsAlias(params).execute(new Callback4Data());
    }

    public void publishPosts(String content) {
        long publishTime = (long) SharedPreferencesUtil.getData("postsTime", 0L);
        //登录用户
        if (!UserManager.getInstance().isLogined()) {
            return;
        }
        //测试账号
        if (UserManager.getInstance().getUser().getInnerUser() == 0) {
            return;
        }
        getAlias(content);
    }

    /**
     * The overload repeats the login and flag checks because it is public and createNewAlias and
     * getAlias also call it directly.
     */
    public void publishPosts(String content, FundUserAliasBean fundUserAliasBean) {
        //登录用户
        if (!UserManager.getInstance().isLogined()) {
            return;
        }
        //测试账号
        if (UserManager.getInstance().getUser().getInnerUser() == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(UserManager.getInstance().getId()));
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("content", content);
        params.put("platForm", getPlatForm()); //所属平台

        String uname, uface;
        // With no alias given, the name and avatar come from the "postsAlias"/"postsAliasAvatar"
        // preferences, falling back to the user's own nickname and avatar.
        if (fundUserAliasBean != null) {
            uname = fundUserAliasBean.getVestName();
            uface = fundUserAliasBean.getVestAvatar();
        } else {
            uname = (String) SharedPreferencesUtil.getData("postsAlias", UserManager.getInstance().getNickname());
            uface = (String) SharedPreferencesUtil.getData("postsAliasAvatar", UserManager.getInstance().getAvatar());
        }

        params.put("uname", uname);
        params.put("uface", uface);

        RetrofitHelper
                .getInstance()
                .getNewApi(AnztApi.class)
                .publishPost(params).execute(new Callback4Data<PostBean>() {
            @Override
            public void onResponse(PostBean postBean) {
                super.onResponse(postBean);
                // Records the success time under "postsTime", the same key publishPosts(content)
                // reads.
                SharedPreferencesUtil.putData("postsTime", System.currentTimeMillis());
                ToastUtil.showShortText("发布成功");
            }
        });

    }

    /**
     * Maps AppUtils.appName() to the platform value sent with the post: 3 and 1 have their own
     * values, and any other result gets the last one.
     */
    private static String getPlatForm() {
        if (AppUtils.appName() == 3) {
            return "app_wg_anzt";
        } else if (AppUtils.appName() == 1) {
            return "app_dz_dzcj";
        } else {
            return "app_anzt_anzt";
        }
    }
}
