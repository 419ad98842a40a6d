/*
 * Binds each program of one day's schedule into a row showing its times, title, host and guest,
 * plus up to three buttons. Which buttons show depends on the tomorrow flag, the program's end
 * time and its apt and sub fields. The replay button goes through login and membership checks to
 * playReplay, which fetches stream entries, builds a time-bounded replay URL and starts a player
 * through an implicit intent. The review button looks up the program by title and opens
 * DzcjReviewActivity. The booking button sends a subscribe or cancel request and rolls back bean
 * and button if that request fails.
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LivingFlows;
import tv.aniu.dzlc.bean.MainPrgBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.bean.DZCJReplayData;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.main.view.NoVipDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 回看列表
 */
public class DZCJReplayAdapter extends BaseRecyclerAdapter<DZCJReplayData.DataBean> {
    /**
     * Added to the program's listed start before it goes into the replay URL, so the replay window
     * opens 120000 ms (two minutes) after the listed start.
     */
    private final long AFTER_START_TIME = 2 * 60 * 1000;  //2分钟
    /**
     * Added to the listed end, so the replay window closes 17000 ms after the listed end.
     */
    private final long AFTER_END_TIME = 17 * 1000;  //17s

    /**
     * When true, every row shows only the booking button, though the apt check in convert can
     * still hide it.
     */
    private boolean isTomorrow = false;


    public DZCJReplayAdapter(Context context, List<DZCJReplayData.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_dzcj_replay;
    }

    /**
     * Only rows bound after this call see the new value; visible rows change only when the adapter
     * is notified again.
     */
    public void setTomorrow(boolean tomorrow) {
        isTomorrow = tomorrow;
    }

    /**
     * Fills one row; the three click listeners each capture this row's bean, so later taps act on
     * the program that was bound here.
     */
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, DZCJReplayData.DataBean bean) {
        holder.setText(R.id.dzcj_replay_start_time, bean.getPrgstarttime());
        holder.setText(R.id.dzcj_replay_end_time, bean.getPrgendtime());
        holder.setText(R.id.dzcj_replay_title, bean.getPrgsubject());
        try {
            // hostids is split on "/" and its second segment is shown with every comma removed,
            // e.g. "5/AB,CD" shows "ABCD". With no "/" the text is "暂无", and a null value leaves
            // the field unchanged.
            if (bean.getHostids() != null) {
                String[] hostNames = bean.getHostids().split("/");
                if (hostNames.length > 1) {
                    holder.setText(R.id.dzcj_replay_host, hostNames[1].replace(",", ""));
                } else {
                    holder.setText(R.id.dzcj_replay_host, "暂无");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (bean.getGuestids() != null) {
                String[] guestNames = bean.getGuestids().split("/");
                if (guestNames.length > 1) {
                    String dzcj_name = guestNames[1];
                    // Only one trailing comma is dropped here, unlike the host field which loses
                    // all commas: "9/AB,CD," shows "AB,CD".
                    if (dzcj_name.endsWith(",")) {
                        dzcj_name = dzcj_name.substring(0, dzcj_name.length() - 1);
                    }
                    holder.setText(R.id.dzcj_replay_guest, dzcj_name);
                } else {
                    holder.setText(R.id.dzcj_replay_guest, "暂无");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView dzcjAppoint = holder.getView(R.id.dzcj_replay_appoint);
        TextView dzcjBack = holder.getView(R.id.dzcj_replay_back);
        TextView dzcjSubscribe = holder.getView(R.id.dzcj_replay_subscribe);

        // Tomorrow's rows offer only booking; neither review nor replay is shown.
        if (isTomorrow) {
            dzcjAppoint.setVisibility(View.GONE);
            dzcjBack.setVisibility(View.GONE);
            dzcjSubscribe.setVisibility(View.VISIBLE);
        } else {
            // The end is rebuilt as "prgdate prgendtime:00" and parsed. A program not yet finished
            // keeps booking and hides replay, while a finished one shows replay and hides booking.
            long current = System.currentTimeMillis();
            String date = bean.getPrgdate() + " " + bean.getPrgendtime() + ":00";
            long time = DateUtils.getTimeToLong(date);
            if (time > current) { //大于未回看
                dzcjAppoint.setVisibility(View.VISIBLE);
                dzcjBack.setVisibility(View.GONE);
                dzcjSubscribe.setVisibility(View.VISIBLE);
            } else {
                dzcjAppoint.setVisibility(View.VISIBLE);
                dzcjBack.setVisibility(View.VISIBLE);
                dzcjSubscribe.setVisibility(View.GONE);
            }
        }


        // Runs after the visibility block, so an empty apt hides booking even on tomorrow's tab.
        // Otherwise an empty sub gives the red "预约" style, and any non-empty sub gives the grey
        // "已预约" style.
        if (TextUtils.isEmpty(bean.getApt())) {
            dzcjSubscribe.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bean.getSub())) {
                dzcjSubscribe.setBackgroundResource(R.drawable.bg_red_stroke_radius2);
                dzcjSubscribe.setText("预约");
                dzcjSubscribe.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            } else {
                dzcjSubscribe.setBackgroundResource(R.drawable.bg_eee_2);
                dzcjSubscribe.setText("已预约");
                dzcjSubscribe.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
            }
        }

        // Review flow: a logged-out user gets the login screen, a non-member gets the membership
        // dialog, and a member triggers a lookup of the program by its title.
        dzcjAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                } else if (!UserManager.getInstance().isVip()) { //非会员
                    showNoVipDialog();
                } else {
                    // Taken out here because inside onResponse below, the name bean refers to the
                    // MainPrgBean and no longer to the row.
                    String title = bean.getPrgsubject();
                    RetrofitHelper.getInstance()
                            .getNewApi(AnztApi.class)
                            .getMainPrg(title)
                            .execute(new Callback4Data<MainPrgBean>() {
                                @Override
                                public void onResponse(MainPrgBean bean) {
                                    super.onResponse(bean);
                                    // The review screen receives the title from the row and prgId
                                    // and productId from the lookup result.
                                    mContext.startActivity(new Intent(mContext, DzcjReviewActivity.class).putExtra("title", title).putExtra("prgId", bean.getPrgId()).putExtra("productId", bean.getProductId()));
                                }

                                @Override
                                public void onError(BaseResponse response) {
                                    super.onError(response);
                                    // Any error response ends with this toast and no navigation.
                                    ToastUtil.showShortText("暂无点播内容,请稍后再试");
                                }
                            });
                }
            }
        });
        dzcjBack.setOnClickListener(v -> playReplay(bean, v));
        dzcjSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(mContext);
                } else {
                    // Booking is refused once the listed start, parsed from "prgdate
                    // prgstarttime:00", is at or before now.
                    String date = bean.getPrgdate() + " " + bean.getPrgstarttime() + ":00";
                    long time = DateUtils.getTimeToLong(date);
                    if (time <= System.currentTimeMillis()) { //节目已开始
                        ToastUtil.showShortText("节目已经开始，无法预约");
                        return;
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("aniuUid", UserManager.getInstance().getAniuUid());
                    // apt is sent as courseId; convert hides this button whenever apt is empty, so
                    // a visible button always has one.
                    params.put("courseId", bean.getApt());
                    params.put("productId", bean.getProductid());
                    params.put("courseName", bean.getPrgsubject());
                    params.put("channelCode", "3");
                    params.put("uid", String.valueOf(UserManager.getInstance().getId()));

                    // The button and bean.sub flip before the request is sent; status "1"
                    // subscribes and "0" cancels. onError restores them and shows a message.
                    String oldSub = bean.getSub();
                    if (TextUtils.isEmpty(bean.getSub())) {
                        dzcjSubscribe.setBackgroundResource(R.drawable.bg_eee_2);
                        dzcjSubscribe.setText("已预约");
                        dzcjSubscribe.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
                        bean.setSub("1");
                        params.put("status", "1");
                        RetrofitHelper.getInstance()
                                .getNewApi(AnztApi.class)
                                .subscribeDzcjLivingData(params)
                                .execute(new Callback4Data<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        super.onResponse(response);
                                        ToastUtil.showShortText("预约成功");
                                    }

                                    @Override
                                    public void onAfter() {
                                        super.onAfter();
                                        // Closes the host's loading dialog after the request
                                        // finishes, whether it succeeded or failed.
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onError(BaseResponse response) {
                                        super.onError(response);
                                        bean.setSub(oldSub);
                                        dzcjSubscribe.setBackgroundResource(R.drawable.bg_red_stroke_radius2);
                                        dzcjSubscribe.setText("预约");
                                        dzcjSubscribe.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                                        ToastUtil.showShortText("预约失败");
                                    }
                                });
                    } else {
                        dzcjSubscribe.setBackgroundResource(R.drawable.bg_red_stroke_radius2);
                        dzcjSubscribe.setText("预约");
                        dzcjSubscribe.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                        bean.setSub("0");
                        params.put("status", "0");
                        RetrofitHelper.getInstance()
                                .getNewApi(AnztApi.class)
                                .subscribeDzcjLivingData(params)
                                .execute(new Callback4Data<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        super.onResponse(response);
                                        ToastUtil.showShortText("取消预约成功");
                                    }

                                    @Override
                                    public void onAfter() {
                                        super.onAfter();
                                        closeLoadingDialog();
                                    }

                                    @Override
                                    public void onError(BaseResponse response) {
                                        super.onError(response);
                                        bean.setSub(oldSub);
                                        dzcjSubscribe.setBackgroundResource(R.drawable.bg_eee_2);
                                        dzcjSubscribe.setText("已预约");
                                        dzcjSubscribe.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
                                        ToastUtil.showShortText("取消预约失败");
                                    }
                                });
                    }
                }
            }
        });

    }

    /**
     * 播放回看
     */
    private void playReplay(DZCJReplayData.DataBean bean, View view) {
        // The "closed" event is posted before any check, so it goes out even when the tap stops at
        // the end-time test or at login.
        BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
        baseEventBusBean.tag = "closed";
        EventBus.getDefault().post(baseEventBusBean);

        long current = System.currentTimeMillis();
        String date = bean.getPrgdate() + " " + bean.getPrgendtime() + ":00";
        long time = DateUtils.getTimeToLong(date);
        // A program that has not yet ended returns with no message; convert hides this button in
        // that case anyway.
        if (time > current) { //大于未回看
            return;
        }

        if (!UserManager.getInstance().isLogined()) { //未登录
            LoginManager.getInstance().showLogin(mContext);
        } else if (!UserManager.getInstance().isVip()) { //非会员
            showNoVipDialog();
        } else {
            RetrofitHelper.getInstance()
                    .getNewApi(AnztApi.class)
                    .getLivingFlows()
                    .execute(new Callback4Data<LivingFlows.DataBean>() {
                        @Override
                        public void onResponse(LivingFlows.DataBean response) {
                            List<String> videoUrls = new ArrayList<>();
                            List<LivingFlows.DataBean.Bean> anzts;
                            // The list read depends on AppUtils.appName(): value 1 reads the dzcj
                            // list, and any other value reads the anzt list.
                            if (1 == AppUtils.appName()) {
                                anzts = response.getDzcj();
                            } else {
                                anzts = response.getAnzt();
                            }
                            // A null or empty list for this build ends here with no message.
                            if (anzts == null || anzts.isEmpty()) {
                                return;
                            }
                            String service = bean.getPrgdate() + " " + bean.getPrgstarttime() + ":00";
                            String theEnd = bean.getPrgdate() + " " + bean.getPrgendtime() + ":00";
                            long localStartTime = DateUtils.getTimeToLong(service);
                            long localEndTime = DateUtils.getTimeToLong(theEnd);
                            // With the listed start parsing to S ms and the end to E ms, the
                            // window is S + 120000 to E + 17000.
                            long startTime = localStartTime + AFTER_START_TIME;
                            long endTime = localEndTime + AFTER_END_TIME;
                            for (LivingFlows.DataBean.Bean bean : anzts) {
                                // Only entries whose key contains "flow_anzt_replay" are kept, in
                                // list order.
                                if (bean.getK().contains("flow_anzt_replay")) {
                                    String url = bean.getV();
                                    // URLs containing "wsvideo" take the window in milliseconds;
                                    // others take it in seconds, e.g. startTime 1000000120000
                                    // gives start=1000000120.
                                    if (url.contains("wsvideo")) {
                                        url = url + "?wsStreamStartTime=" + startTime + "&wsStreamEndTime=" + endTime;
                                    } else {
                                        url = url + "?start=" + (startTime / 1000) + "&end=" + (endTime / 1000);
                                    }
                                    videoUrls.add(url);
                                }
                            }
                            // With no matching entry a fixed playlist URL carrying the millisecond
                            // window is used; otherwise the first match is played.
                            String videoUrl = videoUrls.isEmpty() ? "https://wsvideo.example/live/channel8000/playlist.m3u8?wsStreamStartTime=" + startTime + "&wsStreamEndTime=" + endTime : videoUrls.get(0);

                            Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                            intent.putExtra("from", "回看");
                            intent.putExtra("url", videoUrl);
                            // The loop variable is out of scope here, so bean is again the row's
                            // program.
                            intent.putExtra("id", String.valueOf(bean.getId()));
                            // The full list goes along only when more than one entry matched; a
                            // single match travels as "url" alone.
                            if (videoUrls.size() > 1) {
                                intent.putStringArrayListExtra("urls", (ArrayList<String>) videoUrls);
                            }
                            intent.putExtra("title", bean.getPrgsubject());
                            intent.setData(Uri.parse("app://playeractivity"));
                            if (mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                mContext.startActivity(intent);
                            } else {
                                ToastUtil.showLongText("应用未安装");
                            }
                        }

                        @Override
                        public void onAfter() {
                        }
                    });
        }
    }

    private void openRecharge(View view) {
        // Each appName value 2, 1 or 3 opens its own recharge page on its own host; any other
        // value opens nothing.
        if (2 == AppUtils.appName()) {
            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
        } else if (1 == AppUtils.appName()) {
            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=1");
        } else if (3 == AppUtils.appName()) {
            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/");
        }
    }

    private void showNoVipDialog() {
        // openRecharge is passed as the dialog's callback.
        new NoVipDialog(mContext, this::openRecharge);
    }

    /**
     * Closes the loading dialog of the hosting activity.
     */
    public void closeLoadingDialog() {
        // Called from the onAfter of both booking requests; does nothing when the adapter's
        // context is not a BaseActivity.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).closeLoadingDialog();
        }
    }
}
