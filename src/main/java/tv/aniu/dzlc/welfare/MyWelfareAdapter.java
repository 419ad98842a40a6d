/*
 * Binds each welfare entry to a list row whose action button depends on the entry's end time and
 * activation flag, and sends taps on to network lookups, dialogs or other screens. getFuLiTimeText
 * turns the end time into a remaining-days text or a -99/99 marker, and convert, openWelfare and
 * showDialog each branch on that text. Inactive entries go through getProductFlow, which asks the
 * server for the first unfinished flow step. Active entries go through openWelfare, which picks a
 * target from the product type and AppUtils.appName(): getStype, getStocksData, startANIU or a web
 * page. getStocksData passes its server result to MyWelfareStocksActivity as a JSON extra.
 */
package tv.aniu.dzlc.welfare;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;


import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MyWelfareBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.bean.StypeBean;
import tv.aniu.dzlc.bean.WelfareStocksBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.FuLiNoticeDialog;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

public class MyWelfareAdapter extends BaseRecyclerAdapter<MyWelfareBean.DataBean> {

    /**
     * Shared by every row's thumbnail load: the image is centre-cropped, loaded at HIGH priority,
     * never written to the disk cache, falls back to R.mipmap.zhanweitu on failure and passes
     * through GlideRoundTransform(5).
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .error(R.mipmap.zhanweitu)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(5));

    public MyWelfareAdapter(Context context, List<MyWelfareBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_welfare;
    }

    /**
     * Click handler for the activate button; the clicked view is not used, and all the work is the
     * product-flow request.
     */
    private void activate(View v) {
        getProductFlow();
    }

    /**
     * Asks the server for the current user's product flow steps, keyed by aniuUid, and prompts for
     * the first step not yet done. It returns without a request when NetworkUtil reports no
     * network. A null or empty list and a failed request both show the same toast; a non-empty
     * list in which every step is done shows nothing at all.
     */
    protected void getProductFlow() {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getProductFlow(arrayMap)
                .execute(new Callback4List<ProductFlowBean.DataBean>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        ToastUtil.showShortText("权益激活中，请稍后查看");
                    }

                    @Override
                    public void onResponse(final List<ProductFlowBean.DataBean> list) {
                        if (null != list && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Only the first unfinished step gets a dialog; the break after it
                                // stops a second dialog from stacking on top.
                                if (!list.get(i).isAllDone()) {
                                    //弹框
                                    final ProductFlowDialog productFlowDialog = new ProductFlowDialog(mContext, list.get(i).getMessage());
                                    productFlowDialog.show();
                                    productFlowDialog.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            productFlowDialog.dismiss();
                                        }
                                    });
                                    // Confirming rescans the list and opens the flow screen for
                                    // the first unfinished step, which is the same entry the
                                    // dialog message came from.
                                    productFlowDialog.setPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            for (int i = 0; i < list.size(); i++) {
                                                if (!list.get(i).isAllDone()) {
                                                    Bundle bundle = new Bundle();
                                                    // The step key joins node type and op type by string
                                                    // concatenation, so node type 2 and op type 1 give
                                                    // 21.
                                                    bundle.putString("step", list.get(i).getNodeType() + list.get(i).getOpType());
                                                    bundle.putString("orderDetailNumber", list.get(i).getOrderDetailNumber());
                                                    IntentUtil.openProductFlowActivity(mContext, bundle);
                                                    ((Activity) mContext).finish();
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                    break;
                                }
                            }
                        } else {
                            ToastUtil.showShortText("权益激活中，请稍后查看");
                        }
                    }

                });
    }


    /**
     * Converts an end time in DateUtils.FORMAT_MINUTE_DATE_TIME form into whole days remaining by
     * dividing by 86400000, the milliseconds in a day, which truncates: 3.5 days ahead gives 3天
     * and under one day gives 0天. A past time gives -99 and a far-off time gives 99; callers test
     * these markers with contains rather than equals.
     */
    public static String getFuLiTimeText(String endTime) {
        // on a parse failure the input is returned unchanged
        String text = endTime;
        try {
            long now = System.currentTimeMillis();
            long end = DateUtils.FORMAT_MINUTE_DATE_TIME.parse(endTime).getTime();
            if (end - now < 0) {
                text = "-99";
            } else if ((end - now) / 86400000 > 365) {
                text = "99";
            } else {
                text = (end - now) / 86400000 + "天";
            }
        } catch (Exception e) {
        }

        return text;
    }

    /**
     * Fills one row: the button state from the end time and activation flag, the text fields, the
     * time-label click and the thumbnail. Rows are recycled, so every button branch sets
     * clickability, background, text colour and text again.
     */
    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, MyWelfareBean.DataBean data) {
        TextView textView = (TextView) holder.getView(R.id.tvButton1);

        String fulitime = getFuLiTimeText(data.getEndTime());

        if (!TextUtils.isEmpty(fulitime)) {
            // Expired entries get a disabled grey button; the 99 marker for far-off dates does not
            // contain -99 and falls through to the active branches.
            if (fulitime.contains("-99")) {
                textView.setClickable(false);
                textView.setBackgroundResource(R.drawable.bg_eee_14);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC_100));
                textView.setText("已过期");
            } else {
                // Not yet activated: the filled red button starts the product-flow request.
                // Otherwise the outlined button opens the welfare through openWelfare.
                if (data.getActiveFlag() == 0) {
                    textView.setClickable(true);
                    textView.setBackgroundResource(R.drawable.bg_red_14_b10000);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                    textView.setText("激活");
                    //激活
                    textView.setOnClickListener(v -> activate(v));
                } else {
                    textView.setClickable(true);
                    textView.setBackgroundResource(R.drawable.bg_red_14_ffffff);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                    textView.setText("查看");
                    //跳转
                    textView.setOnClickListener(v -> openWelfare(data, textView, v));
                }
            }
        } else {
            // Reached when the end time was empty or null and could not be parsed; the entry is
            // treated as unexpired and handled by activation flag as above.
            if (data.getActiveFlag() == 0) {
                textView.setClickable(true);
                textView.setBackgroundResource(R.drawable.bg_red_14_b10000);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                textView.setText("激活");
                //激活
                textView.setOnClickListener(v -> activate(v));
            } else {
                textView.setClickable(true);
                textView.setBackgroundResource(R.drawable.bg_red_14_ffffff);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                textView.setText("查看");
                //跳转
                textView.setOnClickListener(v -> openWelfare(data, textView, v));
            }
        }

        holder.setText(R.id.tvTime, "领取时间 : " + data.getCreateTime());

        holder.setText(R.id.tvCode, data.getFreecode());
        // The time label can be tapped too: it starts activation for inactive entries and shows
        // the validity dialog for active ones.
        holder.getView(R.id.tvTime).setOnClickListener(v -> onTimeClick(data, v));
        holder.setText(R.id.tvTitle, data.getProductName());
        holder.setText(R.id.tvContent, data.getIntroduction());
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        try {
            // The thumbnail field holds a JSON array string whose first object carries a url key.
            // A malformed string or an empty array raises JSONException, which is logged, and this
            // call then loads nothing into the image view.
            JSONArray jsonArray = new JSONArray(data.getThumbnailUrl());
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String url = (String) jsonObject.get("url");
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onTimeClick(MyWelfareBean.DataBean data, View tvTime) {
        if (data.getActiveFlag() == 0) {
            getProductFlow();
        } else {
            showDialog(data);
        }
    }

    /**
     * Runs when an active entry's button is tapped. An empty end time is written back into the
     * bean as 2099-12-23 23:59, so this call and later ones treat the entry as unexpired. Expiry
     * is checked again at tap time because the row may have been bound before the end time passed;
     * if it has expired, the button is switched to the disabled look in place and a toast is
     * shown.
     */
    private void openWelfare(MyWelfareBean.DataBean data, TextView textView, View v) {
        //查看
        if (TextUtils.isEmpty(data.getEndTime())) {
            data.setEndTime("2099-12-23 23:59");
        }

        String endTime = getFuLiTimeText(data.getEndTime());
        if (endTime.contains("-99")) {
            textView.setClickable(false);
            textView.setBackgroundResource(R.drawable.bg_eee_14);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC_100));
            textView.setText("已过期");
            ToastUtil.showShortText("福利已过期");
            return;
        }

        // Chooses by product type and, within each type, by AppUtils.appName(). For product type
        // 2, only app codes 1 and 2 open a page and any other code does nothing.
        if (data.getProductType() == 115) {
            if (2 == AppUtils.appName()) {
                getStocksData(data);
            } else {
                startANIU();
            }
        } else if (data.getProductType() == 118) {
            if (2 == AppUtils.appName()) {
                Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                intent.putExtra("id", "" + data.getProductId());
                intent.setData(Uri.parse("app://reportdetailactivity"));
                if (mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    // Starting an activity from an Application context requires
                    // FLAG_ACTIVITY_NEW_TASK; an Activity context does not.
                    if (mContext instanceof Application) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showLongText(mContext.getString(tv.aniu.dzlc.common.R.string.app_not_install));
                }
            } else {
                startANIU();
            }
        } else if (data.getProductType() == 2) {
            if (1 == AppUtils.appName()) {
                IntentUtil.openActivity(mContext, "https://app.example/" + BaseApp.Config.VERSION_NAME + "/android/BlendActivity.html?index=1");
            }
            if (2 == AppUtils.appName()) {
                IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
            }
        } else if (data.getProductType() == 320) {
            //选股
            if (AppUtils.appName() == 1) {
                startANIU();
            } else {
                mContext.startActivity(new Intent(mContext, TopHomeActivity.class).putExtra("tag", false).putExtra("name", "tv.aniu.dzlc.newquery.QuickSelectStockFragment").putExtra("title", "快速选股"));
            }
        } else {//视频课程
            // Remaining product types: course types 1 and 2 first resolve their stype through
            // getStype, and product type 101 is checked only when the course type is neither.
            if (1 == data.getCourseType() || 2 == data.getCourseType()) {
                getStype("" + data.getProductId(), "" + data.getCourseType());
            } else if (data.getProductType() == 101) {
                if (2 == AppUtils.appName()) {
                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=2");
                } else {
                    startANIU();
                }
            } else {
                ToastUtil.showShortText("请更新至最新版本APP后使用该功能，感谢您的支持");
            }
        }
    }

    /**
     * Looks up the stype for a course id and course type, then opens the course page on the host
     * matching AppUtils.appName(): AN_HOST for 2, DZ_HOST for 1, WGP_HOST for 3. The URL carries
     * the first result's SType. Any other app code opens nothing, and a null or empty result shows
     * a data error toast.
     */
    private void getStype(String sid, String courseType) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("ids", "" + sid);
        arrayMap.put("courseType", "" + courseType);
        //需要根据id查 stypeid
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchStypes(arrayMap)
                .execute(new Callback4List<StypeBean.DataBean>() {

                    @Override
                    public void onResponse(List<StypeBean.DataBean> result) {
                        // Course type 1 always carries the type parameter. For other course types,
                        // app code 2 opens collegeVideo without it, while codes 1 and 3 build the
                        // same URLs as for course type 1.
                        if ("1".equals(courseType)) {
                            if (null != result && result.size() > 0) {
                                if (2 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/CourseDetail.html?id=" + sid + "&type=" + result.get(0).getSType() + "#/");
                                } else if (1 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/CourseDetail.html?id=" + sid + "&type=" + result.get(0).getSType() + "#/");
                                } else if (3 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/TzkCourseDetail.html?id=" + sid + "&type=" + result.get(0).getSType() + "#/");
                                }
                            } else {
                                ToastUtil.showShortText("数据异常,请稍后再试");
                            }
                        } else {
                            if (null != result && result.size() > 0) {
                                if (2 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/collegeVideo.html?id=" + sid + "#/");
                                } else if (1 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/CourseDetail.html?id=" + sid + "&type=" + result.get(0).getSType() + "#/");
                                } else if (3 == AppUtils.appName()) {
                                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/TzkCourseDetail.html?id=" + sid + "&type=" + result.get(0).getSType() + "#/");
                                }
                            } else {
                                ToastUtil.showShortText("数据异常,请稍后再试");
                            }

                        }

                    }
                });
    }

    /**
     * If the network is up, fetches the free-code authority for this product and user, then opens
     * MyWelfareStocksActivity. The result goes in as the data extra, serialised by Gson, and the
     * free code as the freecode extra; that activity parses data back into
     * WelfareStocksBean.DataX. A null free code becomes the text null through string
     * concatenation.
     */
    private void getStocksData(MyWelfareBean.DataBean s) {
        if (!NetworkUtil.isNetworkAvailable(true)) {
            return;
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        arrayMap.put("productId", "" + s.getProductId());
        arrayMap.put("productType", "" + s.getProductType());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getFreeCodeAuthority(arrayMap)
                .execute(new Callback4Data<WelfareStocksBean.DataX>() {

                    @Override
                    public void onResponse(WelfareStocksBean.DataX data) {
                        Intent intent = new Intent(mContext, MyWelfareStocksActivity.class);
                        Gson gson = new Gson();
                        String s1 = gson.toJson(data);
                        intent.putExtra("data", s1);
                        intent.putExtra("freecode", "" + s.getFreecode());
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // On failure the base callback handling runs first, then the server's
                        // message is shown as a toast.
                        super.onError(response);
                        ToastUtil.showShortText(response.getMsg());
                    }
                });
    }

    /**
     * Shows the validity text for an active entry in a FuLiNoticeDialog whose only button closes
     * it. Like openWelfare, it first writes the fallback end time into a bean whose end time is
     * empty.
     */
    private void showDialog(MyWelfareBean.DataBean data) {
        if (TextUtils.isEmpty(data.getEndTime())) {
            data.setEndTime("2099-12-23 23:59");
        }
        String endTime = getFuLiTimeText(data.getEndTime());
        String text = "";
        // Order matters: the 0天 and -99 tests come before the general 天 test. For end time
        // 2099-12-23 23:59, substring(2, 10) gives 99-12-23, which is followed by the remaining
        // days. The 99 marker and an unparsed end time contain neither and fall through to the
        // free-trial text.
        if (endTime.contains("0天")) {
            text = "福利有效期:(即将到期)";
        } else if (endTime.contains("-99")) {
            text = "福利优惠已过期,请购买正式产品";
        } else if (endTime.contains("天")) {
            text = "福利有效期:" + data.getEndTime().substring(2, 10) + "(剩" + endTime + ")";
        } else {
            text = "该产品可免费体验";
        }

        FuLiNoticeDialog dialog = new FuLiNoticeDialog(mContext);
        dialog.setTitleText(text);
        dialog.show();
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Opens a fixed activity in another app package by explicit component and passes this screen's
     * activity class name as clsName. If that app is not installed, startActivity throws
     * ActivityNotFoundException, which is caught here. A dialog that cannot be cancelled then
     * appears: its negative button closes it, and its positive one opens a store download page
     * through ACTION_VIEW.
     */
    private void startANIU() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("me.niuke.app.gupiaozhitou", "tv.aniu.dzlc.anzt.MainActivity"));
            intent.setAction("me.niuke.app.gupiaozhitou");
            intent.putExtra("clsName", "tv.aniu.dzlc.welfare.MyWelfareActivity");
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            NoticeDialog download1Dialog = new NoticeDialog(mContext);
            download1Dialog.setTitleText(R.string.down_app);
            download1Dialog.setCancelable(false);
            download1Dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download1Dialog.dismiss();
                }
            });

            download1Dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=me.niuke.app.gupiaozhitou&channel=YOUR_CHANNEL_ID&fromcase=60001");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(it);
                }
            });
            download1Dialog.show();
        }

    }
}
