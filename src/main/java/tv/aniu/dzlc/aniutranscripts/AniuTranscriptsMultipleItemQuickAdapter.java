/*
 * Binds a mixed list of transcript items, choosing a layout by item view type: type 0 is a text
 * post and type 4 a video post, each with its own controls, while types 1 to 3 get only the row
 * click. Collect, like and reward taps pass login checks and click debouncing before any server
 * call. On success the item bean is changed in place, and then the whole list, one row or one
 * label is refreshed. Like and comment counts live in each item's trans JSON string, which binding
 * reads and the like callbacks rewrite. A loading dialog shown before a like request is closed in
 * that request's onAfter, so the adapter's context must be a BaseActivity.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.pop.RewardDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * Each TranscriptItemBean's item type selects one of the layouts registered in initAllTypeViews.
 * Implementing LoadMoreModule lets the adapter library attach its load-more helper to this
 * adapter.
 */
public class AniuTranscriptsMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<TranscriptItemBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed to RewardDialog when the reward button is tapped; it stays empty when the no-argument
     * constructor is used.
     */
    private String pageName = "";
    /**
     * When this is non-empty, tapping an avatar does nothing, because openGuestHome only navigates
     * while it is empty.
     */
    private String from = "";
    /**
     * Glide options for the video thumbnail: centre-cropped with rounded corners of radius 5, and
     * the same placeholder image shown while loading and on error. Nothing is written to Glide's
     * disk cache.
     */
    RequestOptions options1 = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.zhanweitu)
            .error(R.mipmap.zhanweitu)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(5));

    public AniuTranscriptsMultipleItemQuickAdapter(String pageName) {
        super();
        this.pageName = pageName;
        // Every constructor must call this, because the type-to-layout table used for binding is
        // only filled here.
        initAllTypeViews();
    }

    public AniuTranscriptsMultipleItemQuickAdapter(String pageName,String from) {
        super();
        this.pageName = pageName;
        this.from = from;
        initAllTypeViews();
    }

    /**
     * Leaves pageName and from empty, so avatar taps in this adapter open the guest home page.
     */
    public AniuTranscriptsMultipleItemQuickAdapter() {
        super();
        initAllTypeViews();
    }

    /**
     * replaceAll takes a regex, but these patterns contain no special characters and so match
     * literally. Removing <br/> loses line breaks, and &nbsp; is deleted rather than turned into a
     * space. A null string throws NullPointerException.
     */
    private String changeHtml(String string) {
        return string.replaceAll("<p>", "")
                .replaceAll("<p/>", "")
                .replaceAll("<br/>", "")
                .replaceAll("&nbsp;", "");
    }

    /**
     * Maps view types to layouts: 0 is the text post, 1 to 3 are image layouts, and 4 is the video
     * post.
     */
    private void initAllTypeViews() {
        addItemType(0, R.layout.item_transcripts_img0_new);
        addItemType(1, R.layout.item_school_img1);
        addItemType(2, R.layout.item_school_img2);
        addItemType(3, R.layout.item_school_img3);
        addItemType(4, R.layout.item_transcripts_video);
        // Registers the video's prepare view as a child-click view, so its taps go to the
        // adapter's item-child click listener and not to the row listener.
        addChildClickViewIds(R.id.prepare_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TranscriptItemBean item) {
        // Every row type opens the detail screen, passing the item's display value as "type" and
        // its id as a string.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                getContext().startActivity(new Intent(getContext(), TranscriptDetailActivity.class)
                        .putExtra("type", item.getDisplay())
                        .putExtra("id", String.valueOf(item.getId()))
                );
            }
        });

        // Set in each branch of the switch below. A null value, used for types 1 to 3, means no
        // avatar tap handler is attached after the switch.
        final ImageView ivAvatar;
        // 0: text item, 4: video item
        switch (helper.getItemViewType()) {
            case 0:
                helper.getView(R.id.rl_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(getContext());
                            return;
                        }
                        collect(item);
                    }
                });

                TextView tvName = helper.getView(R.id.tv_name);
                ImageView ivCollect = helper.getView(R.id.iv_collect);
                TextView tvCollect = helper.getView(R.id.tv_collect);
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvPraise = helper.getView(R.id.tv_praise_value);
                TextView tvContent = helper.getView(R.id.tv_content);
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvNums = helper.getView(R.id.tv_nums);
                TextView tv_comment = helper.getView(R.id.tv_comment);

                // A collect value of 0 shows the grey not-collected icon and label. Any other
                // value shows the orange collected state.
                if (item.getCollect() == 0) {
                    Glide.with(getContext()).load(R.mipmap.collect_icon_new1).into(ivCollect);
                    tvCollect.setText("收藏");
                    tvCollect.setTextColor(getContext().getResources().getColor(R.color.color_5E5E5E_100));
                } else {
                    Glide.with(getContext()).load(R.mipmap.collect_icon_new2).into(ivCollect);
                    tvCollect.setText("已收藏");
                    tvCollect.setTextColor(getContext().getResources().getColor(R.color.color_E88330_100));
                }

                ivAvatar = helper.getView(R.id.iv_header);
                // Reset before reading trans, because rows are recycled and could otherwise keep
                // another item's count. With an empty trans the placeholder word stays. A trans
                // string that fastjson cannot parse throws here, and nothing here catches it.
                tvNums.setText("点赞");
                if (!TextUtils.isEmpty(item.getTrans())) {
                    String property = JSON.parseObject(item.getTrans()).getString("up");
                    if (!TextUtils.isEmpty(property) && !"0".equals(property)) {
                        tvNums.setText(property);
                    } else {
                        tvNums.setText("点赞");
                    }
                }
                String poorrate = "";

                if (!TextUtils.isEmpty(item.getUpdowns())) {
                    poorrate = JSON.parseObject(item.getUpdowns()).getString("praiserate");
                }
                // Example: a praiserate of "0.876" gives Math.round(87.6) = 88 and the label
                // "88%". A missing or empty rate makes parseDouble throw, which is caught, so the
                // label is set to an empty string.
                String praise = "";
                try {
                    praise = Math.round(Double.parseDouble(poorrate) * 100) + "%";
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tvPraise.setText(praise);
                tvName.setText(item.getUname());
                tvTitle.setText(item.getTitle());
                // Html.fromHtml decodes what changeHtml leaves, and toString drops the styling
                // spans, so only plain text reaches the label.
                tvContent.setText(Html.fromHtml(changeHtml(item.getContent())).toString());
                // Keeps the 14 characters from index 2 up to index 16. An insertdate shorter than
                // 16 characters throws StringIndexOutOfBoundsException.
                tvTime.setText(item.getInsertdate().substring(2, 16));
                // CircleCrop makes the avatar round. The fallback image is used when uface is
                // null, and the error image when loading fails.
                Glide.with(getContext())
                        .load(item.getUface())
                        .transform(new CircleCrop())
                        .placeholder(R.drawable.ugc_icon_anzt)
                        .error(R.drawable.ugc_icon_anzt)
                        .fallback(R.drawable.ugc_icon_anzt)
                        .into(ivAvatar);

                // Works like the like label: a missing, empty or "0" commentcount leaves the plain
                // "评论" text.
                tv_comment.setText("评论");
                if (!TextUtils.isEmpty(item.getTrans())) {
                    String property = JSON.parseObject(item.getTrans()).getString("commentcount");
                    if (!TextUtils.isEmpty(property) && !"0".equals(property)) {
                        tv_comment.setText(property);
                    }
                }

                ImageView iv = helper.getView(R.id.iv);
                // Emotion 0 hides the icon. Otherwise 30 or more picks emotion1, 22 to 29 picks
                // emotion2, 6 to 21 picks emotion3, and anything lower, including negatives, picks
                // emotion4. For example, 25 gives emotion2.
                if (item.emotion != 0) {
                    iv.setVisibility(View.VISIBLE);
                    if (item.emotion >= 30) {
                        Glide.with(getContext()).load(R.mipmap.emotion1).into(iv);
                    } else if (item.emotion >= 22) {
                        Glide.with(getContext()).load(R.mipmap.emotion2).into(iv);
                    } else if (item.emotion >= 6) {
                        Glide.with(getContext()).load(R.mipmap.emotion3).into(iv);
                    } else {
                        Glide.with(getContext()).load(R.mipmap.emotion4).into(iv);
                    }
                } else {
                    iv.setVisibility(View.GONE);
                }

                final TextView finalTvNums = tvNums;
                // The bound item is stored on the label, so editUpAndDown can later check by
                // identity that the recycled view still shows this item before it writes the new
                // count.
                tvNums.setTag(R.id.tv_nums, item);
                helper.getView(R.id.tv_nums).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(getContext());
                            return;
                        }

                        if (AppUtils.isMyFastDoubleClick()) {
                            return;
                        }

                        // Throws ClassCastException if the adapter's context is not a
                        // BaseActivity. The dialog shown here is closed in the request's onAfter.
                        BaseActivity activity = (BaseActivity) getContext();
                        activity.loadingDialog();

                        // The adapter position is read at tap time, not at bind time, so it
                        // matches the row's current place in the list.
                        editUpAndDown(finalTvNums, item, "0", "" + UserManager.getInstance().getId(), helper.getAdapterPosition(), activity);
                    }
                });

                // Unlike the like button, this checks the double-click guard before the login
                // check. The dialog gets the page name and the item.
                helper.getView(R.id.tv_shang).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isMyFastDoubleClick()) {
                            return;
                        }

                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(getContext());
                            return;
                        }

                        RewardDialog rewardDialog = new RewardDialog(getContext(), pageName);
                        rewardDialog.setBtnContent("立即打赏");
                        rewardDialog.setTabId(item);
                        rewardDialog.setCanceledOnTouchOutside(true);
                        rewardDialog.show();
                    }
                });

                break;
            case 4:
                ImageView iv1 = helper.getView(R.id.iv);
                // Uses the same emotion thresholds as the text post, applied to the video layout's
                // icon.
                if (item.emotion != 0) {
                    iv1.setVisibility(View.VISIBLE);
                    if (item.emotion >= 30) {
                        Glide.with(getContext()).load(R.mipmap.emotion1).into(iv1);
                    } else if (item.emotion >= 22) {
                        Glide.with(getContext()).load(R.mipmap.emotion2).into(iv1);
                    } else if (item.emotion >= 6) {
                        Glide.with(getContext()).load(R.mipmap.emotion3).into(iv1);
                    } else {
                        Glide.with(getContext()).load(R.mipmap.emotion4).into(iv1);
                    }
                } else {
                    iv1.setVisibility(View.GONE);
                }

                // Badges are only evaluated when appName() returns 1; otherwise both status views
                // are hidden.
                if (1 == AppUtils.appName()) {
                    boolean isgu = item.getQualification() == 1;
                    if (isgu) {
                        helper.setVisible(R.id.tv_status1, true);
                        helper.setText(R.id.tv_status1, "顾");
                    } else {
                        helper.setGone(R.id.tv_status1, true);
                    }

                    // The userauth badge is written into the same tv_status1 view after the
                    // qualification badge, so userauth 2 ("砖") or 7 ("官") replaces "顾" when both
                    // apply.
                    boolean isperson3 = item.getUserauth() == 2;
                    boolean isorga = item.getUserauth() == 7;
                    if (isperson3) {
                        helper.setVisible(R.id.tv_status1, true);
                        helper.setText(R.id.tv_status1, "砖");
                    } else if (isorga) {
                        helper.setVisible(R.id.tv_status1, true);
                        helper.setText(R.id.tv_status1, "官");
                    } else {
                        helper.setGone(R.id.tv_status2, true);
                    }
                } else {
                    helper.setGone(R.id.tv_status1, true);
                    helper.setGone(R.id.tv_status2, true);
                }

                ivAvatar = helper.getView(R.id.iv_user_icon);
                Glide.with(getContext()).load(item.getUface()).into(ivAvatar);
                helper.setText(R.id.tvName, item.getUname());
                // Removes every occurrence of the user name and of the full-width colon from the
                // title. For example, "Name：Topic" becomes "Topic". A null title or name throws
                // inside replace; the exception is caught, and the title view keeps its previous
                // text.
                try {
                    String title = item.getTitle();
                    helper.setText(R.id.tvTitle, title.replace(item.getUname(), "").replace("：", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The same 14-character slice of insertdate as in the text post, with the same
                // exception for short strings.
                helper.setText(R.id.tvTime, item.getInsertdate().substring(2, 16));
                FrameLayout playlayout = helper.getView(R.id.player_container);
                final LinearLayout.LayoutParams playContainerLp = (LinearLayout.LayoutParams) playlayout.getLayoutParams();
                // Width is the screen width minus 32dp, and height is a 16:9 ratio computed with
                // integer division. For example, a width of 1016 px gives 1016 / 16 = 63, then 63
                // × 9 = 567 px.
                int w = DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(32);
                playContainerLp.width = w;
                playContainerLp.gravity = Gravity.CENTER_HORIZONTAL;
                int h = w / 16 * 9;
                playContainerLp.height = h;
                playlayout.setLayoutParams(playContainerLp);
                CustomPrepareView view = helper.getView(R.id.prepare_view);
                ImageView thumb = view.findViewById(R.id.thumb);
                // Uses the kpcover image when thumbnail is empty.
                if (TextUtils.isEmpty(item.getThumbnail())) {
                    Glide.with(getContext()).load(item.getKpcover()).apply(options1).into(thumb);
                } else {
                    Glide.with(getContext()).load(item.getThumbnail()).apply(options1).into(thumb);
                }

                helper.setText(R.id.tv_zan, "点赞");
                if (!TextUtils.isEmpty(item.getTrans())) {
                    String property = JSON.parseObject(item.getTrans()).getString("up");
                    if (!TextUtils.isEmpty(property) && !"0".equals(property)) {
                        helper.setText(R.id.tv_zan, property);
                    } else {
                        helper.setText(R.id.tv_zan, "点赞");
                    }
                }

                // The play count label is set from the "rctsv" field of the readcount JSON.
                if (!TextUtils.isEmpty(item.getReadcount())) {
                    String property = JSON.parseObject(item.getReadcount()).getString("rctsv");
                    helper.setText(R.id.tv_video_play_num, property);
                }

                final TextView finalTvZan = helper.getView(R.id.tv_zan);
                // Uses the same tag key as the text post's like label, because editUpAndDown reads
                // its identity check from R.id.tv_nums.
                finalTvZan.setTag(R.id.tv_nums, item);
                helper.getView(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.getInstance().isLogined()) {
                            LoginManager.getInstance().showLogin(getContext());
                            return;
                        }

                        if (AppUtils.isMyFastDoubleClick()) {
                            return;
                        }

                        BaseActivity activity = (BaseActivity) getContext();
                        activity.loadingDialog();

                        editUpAndDown(finalTvZan, item, "0", "" + UserManager.getInstance().getId(), helper.getAdapterPosition(), activity);
                    }
                });
                break;
            default:
                ivAvatar = null;
                break;
        }
        
        // Only the text and video layouts set an avatar, so only they get the guest-home tap.
        if (ivAvatar != null) {
            ivAvatar.setOnClickListener(v -> {
                openGuestHome(item, v);
            });
        }
    }

    /**
     * Sends a cancel request when collect is 1 and a set request otherwise, with data type "100".
     * The local flag changes only in the success callback.
     */
    private void collect(TranscriptItemBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(UserManager.getInstance().getId()));
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("dataId", String.valueOf(item.getId()));
        map.put("dataType", "100");
        //1 已收藏
        if (item.getCollect() == 1) {
            //取消收藏
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).collectCancel(map).execute(new Callback4Data<String>() {
                @Override
                public void onResponse(String response) {
                    ToastUtil.showShortText("取消收藏成功");
                    // After the flag changes, notifyDataSetChanged rebinds every row, so the
                    // collect icon and label pick up the new value.
                    item.setCollect(0);
                    AniuTranscriptsMultipleItemQuickAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            //收藏
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).collectSet(map).execute(new Callback4Data<String>() {
                @Override
                public void onResponse(String response) {
                    ToastUtil.showShortText("收藏成功");
                    item.setCollect(1);
                    AniuTranscriptsMultipleItemQuickAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Sends the item's current attention value as "type". Only after the server succeeds does it
     * flip the local value between "0" and "1" and rebind the list.
     */
    private void collectTeacher(TranscriptItemBean item) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(getContext());
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("guestId", "" + item.getUid());
        map.put("userId", "" + UserManager.getInstance().getId());
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("type", "" + item.getAttention());
        map.put("guestAniuUid", item.getAniuuid());
        RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(map).execute(new Callback4Data<Object>() {
            @Override
            public void onResponse(Object response) {
                if (item.getAttention() == 0) {
                    item.setAttention("1");
                } else {
                    item.setAttention("0");
                }
                AniuTranscriptsMultipleItemQuickAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * The current user's id goes into both "userid" and "uid". A flag of "0" sends a like and any
     * other flag sends a dislike. Both paths close the loading dialog in onAfter and show the
     * server message on error.
     */
    private void editUpAndDown(TextView tvNums, TranscriptItemBean item, String flag, String userId, int location, BaseActivity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", String.valueOf(UserManager.getInstance().getId()));
        map.put("uid", String.valueOf(UserManager.getInstance().getId()));
        map.put("dataId", item.getId() + "");
        map.put("dataType", "100");
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        if ("0".equals(flag)) {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(map).execute(new RetrofitCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    // With an empty trans, no count is updated, but the behaviour report and
                    // integral call below still run.
                    if (!TextUtils.isEmpty(item.getTrans())) {
                        JSONObject object = JSON.parseObject(item.getTrans());
                        // A missing "up" value in trans counts as 0. For example, "41" becomes
                        // 42, which is written back into trans and set directly on the label,
                        // while it still shows this item, without rebinding the row.
                        int up = object.getIntValue("up") + 1;
                        object.put("up", up);
                        item.setTrans(new Gson().toJson(object));
                        if (tvNums.getTag(R.id.tv_nums) == item) {
                            tvNums.setText(String.valueOf(up));
                        }
                    }
                    //上报服务器  点赞投票动作上报
                    Map<String, String> commentMap = new HashMap<>();
                    // After a like succeeds, sends a behaviour report with code "ZJTHD" and the
                    // current time in milliseconds. The request uses an empty callback, so its
                    // result is not handled.
                    commentMap.put("sendTime", String.valueOf(System.currentTimeMillis()));
                    commentMap.put("aniuuid", UserManager.getInstance().getAniuUid());
                    commentMap.put("behaviorCode", "ZJTHD");
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).notifyApp(commentMap).execute(new Callback4Data());

                    //统计活跃度
                    IntegralUtils.addIntegral("LIKE", null);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    ((BaseActivity) getContext()).closeLoadingDialog();
                }

                @Override
                public void onError(BaseResponse response) {
                    super.onError(response);
                    ToastUtil.showShortText(response.getMsg());
                }
            });
        } else {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).editDown(map).execute(new RetrofitCallBack<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (!TextUtils.isEmpty(item.getTrans())) {
                        JSONObject object = JSON.parseObject(item.getTrans());
                        // Example: a "down" of "3" becomes 4. A missing "down" makes parseInt
                        // throw NumberFormatException.
                        object.put("down", Integer.parseInt(object.getString("down")) + 1);
                        item.setTrans(new Gson().toJson(object));
                        // Rebinds only the row at the position captured when the button was
                        // tapped.
                        notifyItemChanged(location);
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    ((BaseActivity) getContext()).closeLoadingDialog();
                }

                @Override
                public void onError(BaseResponse response) {
                    super.onError(response);
                    ToastUtil.showShortText(response.getMsg());

                }
            });
        }
    }

    /**
     * Debounced. Navigates only when from is empty, and passes the poster's aniuuid as "guestId"
     * and uid as "uid".
     */
    private void openGuestHome(TranscriptItemBean item, View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(from)) {
            Bundle bundle = new Bundle();
            bundle.putString("guestId", item.getAniuuid());
            bundle.putString("uid", String.valueOf(item.getUid()));
            // Opens the guest home page through a URI made from the configured app label, in the
            // form "<label>://guest_home".
            IntentUtil.openActivity(getContext(), String.format("%s://%s",
                    BaseApp.Config.APPLABEL, "guest_home"), bundle);
        }
    }


    // 获取自动评论，成功后弹出评论选择框
    private void getAutoComments(TranscriptItemBean item, int positon) {
        // A TreeMap keeps the request parameters sorted by key. The service is asked for 5
        // comments.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("jsonpCallback", "callback");
        map.put("num", "5");//这里只获取5条评论

        // The callback holds this adapter, the item and the position, so the comment dialog can
        // later update that row.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAutoComments(map).execute(new
                AutoCommentsCallback(this, item, positon));
    }

    /**
     * Reparses the string with FORMAT_DATE_TIME and reformats it with FORMAT_DAY_DATE_TIME. If
     * parsing fails for any reason, the input is returned unchanged.
     */
    private String getTranscriptsTimeText(String str) {
        try {
            java.util.Date date = DateUtils.FORMAT_DATE_TIME.parse(str);
            long millis = date.getTime();
            str = DateUtils.FORMAT_DAY_DATE_TIME.format(new Date(millis));
        } catch (Exception e) {
        }
        return str;
    }
}
