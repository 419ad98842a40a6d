/*
 * Binds each interest post to a full-size item page that shows the teacher's avatar, name, text
 * and post time, along with like, collect, comment, follow and share actions. Every action is
 * wired inside convert and checks for a fast double click first. Like, collect and follow also
 * require a logged-in user before a request is sent through RetrofitHelper. Counters and selected
 * states live only in the item views: each bind resets them, and request callbacks then update
 * them in place. The uid and recommendCount passed to the constructor are read only when share
 * links are built.
 */
package tv.aniu.dzlc.interest;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class InterestDetailAdapter extends BaseRecyclerAdapter<InterestListBean.InterestBean> {
    /**
     * Only checked for emptiness: when non-empty, each share link gets a uid parameter carrying
     * the post's teacher id, not this value.
     */
    private String uid;
    /**
     * Subtracted from an item's position when the share page number is computed for a post that is
     * not recommended.
     */
    private int recommendCount;

    public InterestDetailAdapter(Context context, List<InterestListBean.InterestBean> datas, String uid, int recommendCount) {
        super(context, datas);
        this.uid = uid;
        this.recommendCount = recommendCount;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_interest_detail;
    }

    /**
     * Toggles following of the post's teacher. The current direction is read from the selected
     * state of imgCollect, which convert resets to not-followed on every bind.
     */
    private void collectTeacher(final ImageView imgCollect, InterestListBean.InterestBean interestBean) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            //未登录
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        // guestId identifies the teacher; userId and aniuUid identify the logged-in user. The
        // login check above guarantees these user fields come from a signed-in session.
        Map<String, String> param = new HashMap<>();
        param.put("guestId", interestBean.getTeacherId());
        param.put("userId", UserManager.getInstance().getId() + "");
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        // When the icon is not selected, type "0" is sent and the icon switches to followed. When
        // it is selected, type "1" is sent and the icon reverts. The icon changes only in
        // onResponse, so a failed request leaves it as it was.
        if (!imgCollect.isSelected()) {
            //收藏
            param.put("type", "0");
            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(param)
                    .execute(new Callback4Data<Object>() {
                        @Override
                        public void onResponse(Object object) {
                            imgCollect.setImageResource(R.mipmap.ic_interest_collect_has);
                            imgCollect.setSelected(true);
                        }
                    });
        } else {
            param.put("type", "1");
            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(param)
                    .execute(new Callback4Data<Object>() {
                        @Override
                        public void onResponse(Object object) {
                            super.onResponse(object);
                            imgCollect.setImageResource(R.mipmap.ic_interest_collect_not);
                            imgCollect.setSelected(false);
                        }
                    });
        }
    }

    /**
     * Builds a comment dialog seeded with the current count text and the post's id, avatar,
     * teacher name and description.
     */
    private void showCommentDialog(TextView tvComment, InterestListBean.InterestBean interestBean, View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        InterestCommentDialog interestCommentDialog = new InterestCommentDialog(mContext,
                tvComment.getText().toString(),
                interestBean.getId(),
                interestBean.getAvatar(),
                interestBean.getTeacherName(),
                interestBean.getDescription());
        // When the dialog closes, its own count is written back into the comment counter. A count
        // changed inside the dialog therefore replaces the "0" that convert sets.
        interestCommentDialog.setDismissListener(dialog -> tvComment.setText(
                String.valueOf(interestCommentDialog.getNum())));
    }


    @Override
    public void convert(final RecyclerViewHolder holder, final int position, int viewType, final InterestListBean.InterestBean bean) {
        // Forces the item to match its parent in both directions, so each post fills the whole
        // list viewport like a page.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        ImageView imgHead = holder.getView(R.id.interest_detail_head);
        final ImageView imgCollect = holder.getView(R.id.interest_detail_collect);
        final ImageView imgStar = holder.getView(R.id.interest_detail_star);
        final ImageView imgZan = holder.getView(R.id.interest_detail_zan);

        final TextView tvStarNum = holder.getView(R.id.interest_detail_star_num);
        final TextView tvZanNum = holder.getView(R.id.interest_detail_zan_num);
        TextView tvCommentNum = holder.getView(R.id.interest_detail_comment_num);
        RecyclerView mTopicList = holder.getView(R.id.interest_detail_topic_list);

        // Recycled holders keep the state of whatever post they showed before. Star, collect and
        // the counters are therefore reset here before any listener can change them. The like
        // counter starts from the post's thumbUp value, while star and comment counts always start
        // at "0".
        mTopicList.setVisibility(View.GONE);
        tvZanNum.setText(bean.getThumbUp());
        tvStarNum.setText("0");
        tvCommentNum.setText("0");
        imgStar.setSelected(false);
        imgStar.setImageResource(R.mipmap.ic_interest_star_not);
        imgCollect.setSelected(false);
        imgCollect.setImageResource(R.mipmap.ic_interest_collect_not);
        // Sends a like for this post with dataType "131". No unlike path exists: a success always
        // adds one and shows the liked icon.
        imgZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (!UserManager.getInstance().isLogined()) {
                    //未登录
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("userid", String.valueOf(UserManager.getInstance().getId()));
                map.put("uid", String.valueOf(UserManager.getInstance().getId()));
                map.put("dataId", bean.getId() + "");
                map.put("dataType", "131");
                map.put("aniuUid", UserManager.getInstance().getAniuUid());
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(map).execute(new RetrofitCallBack<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        // The new count comes from the label itself, not from the bean. For
                        // example, "12" becomes "13". This needs the label to hold a plain
                        // integer, otherwise parseInt throws.
                        int num = Integer.parseInt(tvZanNum.getText().toString());
                        tvZanNum.setText(String.valueOf(++num));
                        imgZan.setImageResource(R.mipmap.ic_interest_zan_has);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        ToastUtil.showShortText(response.getMsg());
                    }
                });

            }
        });

        // Toggles the star (favourite) for this post. The current direction is read from the
        // selected state of imgStar.
        imgStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (!UserManager.getInstance().isLogined()) {
                    //未登录
                    LoginManager.getInstance().showLogin(mContext);
                    return;
                }
                // The star is disabled until onAfter runs. This stops a second tap from sending an
                // overlapping set or cancel request.
                imgStar.setClickable(false);

                HashMap<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(UserManager.getInstance().getId()));
                map.put("aniuUid", UserManager.getInstance().getAniuUid());
                map.put("dataId", bean.getId());
                map.put("dataType", "131");

                if (imgStar.isSelected()) {
                    //已收藏（取消收藏）
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).collectCancel(map).execute(
                            new Callback4Data<String>() {
                                @Override
                                public void onResponse(String s) {
                                    imgStar.setSelected(false);
                                    imgStar.setImageResource(R.mipmap.ic_interest_star_not);
                                    int num = Integer.parseInt(tvStarNum.getText().toString());
                                    // The displayed count never goes below zero. A cancel that
                                    // succeeds while the label reads "0" only flips the icon.
                                    if (num == 0) {
                                        return;
                                    }
                                    tvStarNum.setText(String.valueOf(--num));
                                }

                                // Re-enables the star once the request finishes, whether it
                                // succeeded or failed.
                                @Override
                                public void onAfter() {
                                    imgStar.setClickable(true);
                                }
                            });
                } else {
                    //未收藏(去收藏)
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).collectSet(
                            map).execute(new Callback4Data<String>() {
                        @Override
                        public void onResponse(String s) {
                            imgStar.setSelected(true);
                            imgStar.setImageResource(R.mipmap.ic_interest_star_has);

                            int num = Integer.parseInt(tvStarNum.getText().toString());
                            tvStarNum.setText(String.valueOf(++num));
                            imgStar.setClickable(true);
                        }

                        @Override
                        public void onAfter() {
                            imgStar.setClickable(true);
                        }
                    });
                }
            }
        });

        if (UserManager.getInstance().isLogined()) {
            imgZan.setClickable(false);
            imgStar.setClickable(false);
        }

        // Tapping the avatar and tapping the collect icon both run the same follow toggle for this
        // post's teacher.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectTeacher(imgCollect, bean);
            }
        });
        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectTeacher(imgCollect, bean);
            }
        });
        holder.getView(R.id.interest_detail_comment).setOnClickListener(
                view -> showCommentDialog(tvCommentNum, bean, view));
        holder.getView(R.id.interest_detail_share).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Recommended posts always share as page 1. Other posts drop the
                        // recommended entries and count 10 per page. With recommendCount 3,
                        // position 14 gives (14 - 3) / 10 + 1 = 2, and position 12 gives 9 / 10 +
                        // 1 = 1.
                        int pageNo = 0;
                        if (bean.getRecommend() > 0) {
                            pageNo = 1;
                        } else {
                            //除去推荐条目后按每页10条计算页码
                            pageNo = (position - recommendCount) / 10 + 1;
                        }
                        // When appName() returns 1, the dialog offers WeChat, Moments, DingTalk,
                        // mini program and copy link. It gets a web URL, a mini-program path and a
                        // separate DingTalk URL. Any other value gets a single URL and offers
                        // Weibo instead of the mini program.
                        if (1 == AppUtils.appName()) {
                            Bundle bundle = new Bundle();
                            // The title is URI-encoded, so spaces and symbols in it cannot break
                            // the query string.
                            String url = "https://wx.share.example/dzcj_vue/HKDetail.html?" +
                                    "type=share" +
                                    "&pageNo=" + pageNo +
                                    "&id=" + bean.getId() +
                                    "&title=" + Uri.encode(bean.getTitle());
                            if (!TextUtils.isEmpty(uid)) {
                                url += "&uid=" + bean.getTeacherId();
                            }
                            // The current time in milliseconds is added only to the mini-program
                            // path, so each share produces a different path.
                            String time = String.valueOf(System.currentTimeMillis());

                            bundle.putString("shareTitle", bean.getTitle());
                            // The description is converted from HTML to plain text for the share
                            // card, while the item body shows it as given.
                            bundle.putString("shareDescription", HtmlUtil.htmlToText(bean.getDescription()));
                            bundle.putString("shareUrl", url);
                            bundle.putString("shareWbUrl", url);
                            bundle.putString("pageUrl", url);
                            String path = "pages/HKDetail/index?" +
                                    "type=share" +
                                    "&pageNo=" + pageNo +
                                    "&id=" + bean.getId() +
                                    "&title=" + Uri.encode(bean.getTitle()) +
                                    "&time=" + time;
                            if (!TextUtils.isEmpty(uid)) {
                                path += "&uid=" + bean.getTeacherId();
                            }
                            // 小程序的跳转地址
                            bundle.putString("path", path);
                            // Names the mini program the path belongs to, taken from app config.
                            bundle.putString("userName", BaseApp.Config.MINI_PROGRAM_ID);

                            String ddUrl = "https://wap.share.example/HKDetail?" +
                                    "type=share" +
                                    "&pageNo=" + pageNo +
                                    "&id=" + bean.getId() +
                                    "&title=" + Uri.encode(bean.getTitle());
                            if (!TextUtils.isEmpty(uid)) {
                                ddUrl += "&uid=" + bean.getTeacherId();
                            }
                            bundle.putString("ddUrl", ddUrl);
                            bundle.putString("imageUrl", bean.getIcon());
                            bundle.putString("icon", bean.getAvatar());
                            int[] shareTypes = {
                                    ShareDialog.SHARE_TYPE_WX,
                                    ShareDialog.SHARE_TYPE_WX_CIRCLE,
                                    ShareDialog.SHARE_TYPE_DING,
                                    ShareDialog.SHARE_TYPE_MINI_PROGRAM,
                                    ShareDialog.SHARE_TYPE_COPY_URL };
                            ShareDialog shareDialog = new ShareDialog(mContext, bundle, shareTypes);
                            shareDialog.show();
                        } else {
                            // The same query parameters are used against a different host, and
                            // only shareUrl is set, with no page, mini-program or DingTalk
                            // entries.
                            Bundle bundle = new Bundle();
                            String url = "https://w.share.example/HKDetail?" +
                                    "type=share" +
                                    "&pageNo=" + pageNo +
                                    "&id=" + bean.getId() +
                                    "&title=" + Uri.encode(bean.getTitle());
                            if (!TextUtils.isEmpty(uid)) {
                                url += "&uid=" + bean.getTeacherId();
                            }
                            bundle.putString("shareTitle", bean.getTitle());
                            bundle.putString("shareDescription", HtmlUtil.htmlToText(bean.getDescription()));
                            bundle.putString("shareUrl", url);

                            bundle.putString("imageUrl", bean.getIcon());
                            bundle.putString("icon", bean.getAvatar());
                            int[] shareTypes = {
                                    ShareDialog.SHARE_TYPE_WX,
                                    ShareDialog.SHARE_TYPE_WX_CIRCLE,
                                    ShareDialog.SHARE_TYPE_DING,
                                    ShareDialog.SHARE_TYPE_WB,
                                    ShareDialog.SHARE_TYPE_COPY_URL };
                            ShareDialog shareDialog = new ShareDialog(mContext, bundle, shareTypes);
                            shareDialog.show();
                        }
                    }
                });

        TextView tvAuthor = holder.getView(R.id.interest_detail_author);
        TextView tvContent = holder.getView(R.id.interest_detail_content);
        TextView tvTime = holder.getView(R.id.interest_detail_time);


        Glide.with(mContext).load(bean.getAvatar())
                .into(imgHead);
        tvAuthor.setText(bean.getTeacherName());
        // Opens the teacher's home page through a deep link built from the app's configured scheme
        // and "guest_home". It passes the teacher's aniu uid as guestId and the teacher id as uid,
        // and needs no login check.
        tvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("guestId", bean.getTeacherAniuUid());
                bundle.putString("uid", bean.getTeacherId());
                IntentUtil.openActivity(mContext,
                        String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"),
                        bundle);
            }
        });
        tvContent.setText(bean.getDescription());
        // insertTime is parsed as an SQL-style date string and shown in the shared date-time
        // format.
        tvTime.setText(DateUtils.FORMAT_DATE_TIME.format(DateUtils.sqlDateStringToDate(bean.getInsertTime())));
    }
}
