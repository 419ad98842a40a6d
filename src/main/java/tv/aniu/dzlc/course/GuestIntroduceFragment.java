/*
 * Shows the host introduction for a live program, with a button to reserve it. The program arrives
 * as JSON under the "data" argument and is parsed once in initView, and the first listed guest
 * fills the name, avatar, intro and id views. setSub checks whether the button may appear. When
 * AppUtils.checkTime returns false and the start time has not passed, it runs subscribeQuery,
 * which shows the button, stores the course id in apt and sets the label from the server's
 * reservation flag. A tap runs subscribe, which flips the label at once, sends a reserve or cancel
 * request according to the old label and restores the label if the call fails.
 */
package tv.aniu.dzlc.course;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DzcjVipLivingDetailBean;
import tv.aniu.dzlc.bean.SubcrubeQueryNewBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.StringUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class GuestIntroduceFragment extends BaseFragment {

    ImageView top_guest_head;
    TextView tvName;
    TextView tv_subscribe;
    TextView tv_info;
    TextView tvContent;
    TextView tvId;

    /**
     * Course id from the matching reservation record. Only subscribeQuery's reply sets it and
     * subscribe sends it as courseId, so it stays null until that reply arrives.
     */
    private String apt;
    /**
     * The program parsed from the "data" argument; it stays null until initView has run, which
     * setUserVisibleHint checks.
     */
    DzcjVipLivingDetailBean bean;

    @Override
    protected int getContentViewResourceId() {

        return R.layout.fragment_guest_introduce;
    }

    @Override
    protected void initView(View view) {
        top_guest_head = view.findViewById(R.id.top_guest_head);
        tvName = view.findViewById(R.id.tvName);
        tv_subscribe = view.findViewById(R.id.tv_subscribe);
        tv_info = view.findViewById(R.id.tv_info);
        tvContent = view.findViewById(R.id.tvContent);
        tvId = view.findViewById(R.id.tvId);
        Bundle bundle = getArguments();
        // Without arguments no program is parsed, and the views, button included, keep their
        // layout defaults.
        if (bundle == null) {
            return;
        }

        String beanStr = bundle.getString("data");
        bean = GsonUtils.getObject(beanStr, DzcjVipLivingDetailBean.class);
        // The button stays hidden until subscribeQuery finds a reservation record for this
        // program.
        tv_subscribe.setVisibility(View.GONE);
        tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscribe(bean);
            }
        });
        // Only the first guest is shown. With no guests the guest views and description keep their
        // defaults, but the reservation check below still runs.
        if (bean.getAniuGuestInfoList() != null && bean.getAniuGuestInfoList().size() > 0) {

            DzcjVipLivingDetailBean.AniuGuestInfoListBean detailBean = bean.getAniuGuestInfoList().get(0);
            tv_info.setText(StringUtils.buildBoldText(HtmlUtil.htmlToText(detailBean.getSubtitle()), "嘉宾简介："));
            tvName.setText(detailBean.getUserNickName());
            Glide.with(activity).load(detailBean.getAvatar()).into(top_guest_head);

            SpannableStringBuilder builder = new SpannableStringBuilder(bean.getPrgDescription().replace("<p>", "").replace("</p>", ""));

            // The description is rendered through Html.fromHtml, so tags such as <p> become
            // formatting instead of text.
            tvContent.setText(Html.fromHtml(bean.getPrgDescription()));
            tvId.setText("投顾编号: " + detailBean.getAniuId());
        }
        setSub(bean);


    }

    /**
     * 预约是否显示
     */
    private void setSub(DzcjVipLivingDetailBean item) {
        try {
            // The first 10 characters are taken as the date, and the start and end times are
            // appended with no space, the compact form that the "yyyy-MM-ddHH:mm" pattern below
            // parses.
            String date = item.getPrgDateStr().substring(0, 10);
            String startTime = date + item.getPrgStartTime();
            String endTime = date + item.getPrgEndTime();

            // When AppUtils.checkTime returns true the button is left exactly as it is.
            boolean tag = AppUtils.checkTime(startTime, endTime);
            if (tag) {
                return;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm");
            // A difference of zero or less means the start time has not passed, so the server is
            // asked for the reservation state; once it has passed the button is hidden.
            long differenceTime = System.currentTimeMillis() - sdf.parse(startTime).getTime();
            if (differenceTime <= 0) {
                subscribeQuery(item);
            } else {
                tv_subscribe.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 预约
     */
    private void subscribe(DzcjVipLivingDetailBean data) {
        // Reserving needs a signed-in user; otherwise the login screen is shown and no request is
        // sent.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        String date = data.getPrgDateStr().substring(0, 10);
        // Here the date is joined to the start time with a space and ":00" seconds are added, the
        // form passed to DateUtils.getTimeToLong, unlike the compact form setSub parses.
        String startTime = date + " " + data.getPrgStartTime() + ":00";

        long differenceTime = DateUtils.getTimeToLong(startTime) - System.currentTimeMillis();
        // Once the start time is past, both reserving and cancelling are refused with a toast.
        if (differenceTime < 0) {
            ToastUtil.showShortText("节目已经开始，无法预约");
            return;
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("courseId", apt);
        params.put("courseName", data.getPrgSubject());
        params.put("productId", data.getProductId());
        params.put("channelCode", "3");
        params.put("uid", String.valueOf(UserManager.getInstance().getId()));

        // The label holds the state: "预约" means not reserved, so status 1 is sent. The label and
        // colours change before the request and are restored if it fails.
        if (tv_subscribe.getText().toString().equals("预约")) {//预约
            tv_subscribe.setBackgroundResource(R.drawable.bg_eee_2);
            tv_subscribe.setText("已预约");
            tv_subscribe.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
            params.put("status", "1");//0:取消订阅;1:订阅
            RetrofitHelper.getInstance()
                    .getNewApi(AnztApi.class)
                    .subscribeDzcjLivingData(params)
                    .execute(new Callback4Data<String>() {
                        @Override
                        public void onResponse(String s) {
                            super.onResponse(s);
                            ToastUtil.showShortText("预约成功");
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            closeLoadingDialog();
                        }

                        @Override
                        public void onError(BaseResponse baseResponse) {
                            super.onError(baseResponse);
                            // On failure the label and colours go back to "预约", so the next tap
                            // sends a reserve request again.
                            tv_subscribe.setBackgroundResource(R.drawable.bg_red_stroke_radius2);
                            tv_subscribe.setText("预约");
                            tv_subscribe.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                        }
                    });
        } else {//取消预约
            tv_subscribe.setBackgroundResource(R.drawable.bg_red_stroke_radius2);
            tv_subscribe.setText("预约");
            tv_subscribe.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            params.put("status", "0");//0:取消订阅;1:订阅
            RetrofitHelper.getInstance()
                    .getNewApi(AnztApi.class)
                    .subscribeDzcjLivingData(params)
                    .execute(new Callback4Data<String>() {
                        @Override
                        public void onResponse(String s) {
                            super.onResponse(s);
                            ToastUtil.showShortText("取消预约成功");
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            closeLoadingDialog();
                        }

                        @Override
                        public void onError(BaseResponse baseResponse) {
                            super.onError(baseResponse);
                            // A failed cancel puts back "已预约", so the next tap tries to cancel
                            // again.
                            tv_subscribe.setBackgroundResource(R.drawable.bg_eee_2);
                            tv_subscribe.setText("已预约");
                            tv_subscribe.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
                        }
                    });
        }

    }

    private void subscribeQuery(final DzcjVipLivingDetailBean data) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // The program's class id is sent as courseIds, and the reply is searched for a record with
        // that same id.
        params.put("courseIds", data.getClassId());
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .querySmkConfiginfo(params)
                .execute(new Callback4List<SubcrubeQueryNewBean>() {
                    @Override
                    public void onResponse(List<SubcrubeQueryNewBean> datas) {
                        super.onResponse(datas);
                        // With no list in the reply the button is hidden.
                        if (datas == null) {
                            tv_subscribe.setVisibility(View.GONE);
                            return;
                        }

                        SubcrubeQueryNewBean item = null;
                        // The first record whose id equals the class id is used, and any other
                        // records are ignored.
                        for (SubcrubeQueryNewBean element : datas) {
                            if (element.getId().equals(data.getClassId())) {
                                item = element;
                                break;
                            }
                        }

                        // 没有返回此id的预约信息
                        if (item == null) {
                            tv_subscribe.setVisibility(View.GONE);
                            return;
                        }

                        tv_subscribe.setVisibility(View.VISIBLE);
                        // apt is stored here so that a later tap sends this record's value as
                        // courseId.
                        apt = item.getApt();
                        // An empty or "0" sub flag means not reserved and shows the red "预约"
                        // label. Any other value shows the grey "已预约" label, which subscribe reads
                        // as the current state.
                        if (TextUtils.isEmpty(item.getSub()) || item.getSub().equals("0")) {// 预约
                            tv_subscribe.setBackgroundResource(R.drawable.bg_red_stroke_radius2);
                            tv_subscribe.setText("预约");
                            tv_subscribe.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                        } else {
                            tv_subscribe.setBackgroundResource(R.drawable.bg_eee_2);
                            tv_subscribe.setText("已预约");
                            tv_subscribe.setTextColor(mContext.getResources().getColor(R.color.color_999999_100));
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible runs the start-time check and reservation query again, so the button
        // matches the state at that moment. The null check covers calls made before initView has
        // parsed the program.
        if (isVisibleToUser && null != bean) {

            setSub(bean);
        }
    }
}
