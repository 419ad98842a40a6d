/*
 * Renders the user's three entitlement cards and wires up their purchase links. Two cards are
 * filled at once from end dates cached in UserManager. The third waits on a queryProductRights
 * call started at the end of initView, so its views keep their layout state until a callback runs.
 * Each card follows one rule: a usable end date shows the date with the renew label, and anything
 * else switches the card to its not-opened background and the red open label. Click targets open a
 * WGP_HOST page when AppUtils.appName() returns 3 and an AN_HOST page otherwise.
 */
package tv.aniu.dzlc.welfare;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.UserAuthority;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;

public class RightsActivity extends BaseActivity {
    private static final String BUY_SELECT_PRODUCT_PAGE = "anzt/FillOrder.html?product=eyJwcm9kdWN0SWQiOiIyNTcjODEiLCJvcmRlclR5cGUiOjUsInR5cGUiOiJzaW5nbGUiLCJwcmljZXMiOlt7InByb2R1Y3RJZCI6MjA1MiwicHJpY2UiOiIzODgiLCJvcmlnaW5QcmljZSI6IjM4OCIsInByaWNlSWQiOiI1OTMiLCJ0eXBlIjoi5LiA5pyIIn0seyJwcm9kdWN0SWQiOjI1NiwicHJpY2UiOiIyODAwIiwib3JpZ2luUHJpY2UiOiIyODAwIiwicHJpY2VJZCI6IjgwIiwidHlwZSI6IuS4gOW5tCJ9LHsicHJvZHVjdElkIjoyNTcsInByaWNlIjoiNzgwMCIsIm9yaWdpblByaWNlIjoiNzgwMCIsInByaWNlSWQiOiI4MSIsInR5cGUiOiLkuInlubQiLCJzZWxlY3QiOnRydWV9XX0%3D#/";

    /**
     * Views are looked up once in initView; tv1 is the action label of the llzqxs card, tv2 of the
     * llksxg card and tv3 of the ll3 card.
     */
    TextView tvEnhanceTime;
    TextView tvVipdate;
    TextView tv1;
    TextView tv2;
    TextView tv3;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_rights;
    }

    @Override
    protected void initView() {
        setTitleText("我的权益");
        tvEnhanceTime = (TextView) findViewById(R.id.tv_enhance_time);
        tvVipdate = (TextView) findViewById(R.id.tvVipdate);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        String zqxsEndDate = UserManager.getInstance().getZqxsEndDate();
        // The length check protects substring(0, 10) below. An end date of 8 characters takes this
        // branch instead of throwing StringIndexOutOfBoundsException, while one of 19 characters
        // shows only its first 10.
        if (TextUtils.isEmpty(zqxsEndDate) || zqxsEndDate.length() < 10) {
            tvEnhanceTime.setText("未开通");
            findViewById(R.id.llzqxs).setBackgroundResource(R.mipmap.bg_zqxs1);
            tv1.setBackgroundResource(R.drawable.bg_b10000_2);
            tv1.setTextColor(0xffb10000);
            tv1.setText("立即开通");
        } else {
            tv1.setText("立即续费");
            // maturity_time is a format string resource, and the first 10 characters of the end
            // date are its argument.
            tvEnhanceTime.setText(getResources().getString(R.string.maturity_time, zqxsEndDate.substring(0, 10)));
        }

        // Same rule as the block above, applied to the VIP end date and the ll3 card, but here the
        // date text is built by concatenation rather than from a string resource.
        String vipEndDate = UserManager.getInstance().getVipEndDate();
        if (TextUtils.isEmpty(vipEndDate) || vipEndDate.length() < 10) {
            tvVipdate.setText("未开通");
            findViewById(R.id.ll3).setBackgroundResource(R.mipmap.bg_vip1);
            tv3.setBackgroundResource(R.drawable.bg_b10000_2);
            tv3.setTextColor(0xffb10000);
            tv3.setText("立即开通");
        } else {
            tvVipdate.setText(vipEndDate.substring(0, 10) + "到期");
            tv3.setText("立即续费");
        }

        // The whole llzqxs card is clickable, whereas for the VIP card only the tv3 label is; both
        // open a web page through IntentUtil using the activity field.
        findViewById(R.id.llzqxs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 3) {
                    IntentUtil.openActivity(activity,  AppConstant.WGP_HOST + "/wgp_vue/TimingSelection.html?index=1");
                } else {
                    IntentUtil.openActivity(activity, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=2");
                }
            }
        });

        findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.appName() == 3) {
                    IntentUtil.openActivity(activity,  AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/");
                } else {
                    IntentUtil.openActivity(activity, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
                }
            }
        });

        // Starts the asynchronous lookup for the llksxg card; initView returns without waiting for
        // it.
        queryProductRight();
    }

    private void queryProductRight() {
        // Declared final so the anonymous callback below can capture it.
        final TextView tvKsxgDate = (TextView) findViewById(R.id.tvKSXGdate);
        // Only aniuUid varies per user; pid, productId and productType are fixed literals, so this
        // query always asks about the same product.
        ArrayMap<String, String> parms = new ArrayMap<>();

        parms.put("pid", "6");
        parms.put("aniuUid", UserManager.getInstance().getAniuUid());
        parms.put("productId", "320");
        parms.put("productType", "320");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryProductRights(parms)
                .execute(new Callback4Data<UserAuthority.DataBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(UserAuthority.DataBean response) {
                        super.onResponse(response);
                        // A null body or a null getUserAuthority() counts as not opened and gives
                        // the same card state as onError. Any non-null authority counts as opened,
                        // with no check of whether its end date has passed.
                        if (response == null || response.getUserAuthority() == null) {
                            findViewById(R.id.llksxg).setBackgroundResource(R.mipmap.bg_ksxg_1);
                            tvKsxgDate.setText("未开通");
                            tv2.setBackgroundResource(R.drawable.bg_b10000_2);
                            tv2.setTextColor(0xffb10000);
                            tv2.setText("立即开通");
                        } else {
                            tv2.setText("立即续费");
                            // getEndDate() is passed to DateUtils.getTimeByLongMYMD for display,
                            // and the expiry suffix is appended.
                            tvKsxgDate.setText(DateUtils.getTimeByLongMYMD(response.getUserAuthority().getEndDate()) + "到期");
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Sets tv2 to GONE, so whatever label onResponse or onError chose is
                        // hidden once this hook runs.
                        tv2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        findViewById(R.id.llksxg).setBackgroundResource(R.mipmap.bg_ksxg_1);
                        tvKsxgDate.setText("未开通");
                        tv2.setBackgroundResource(R.drawable.bg_b10000_2);
                        tv2.setTextColor(0xffb10000);
                        tv2.setText("立即开通");
                    }
                });
    }
}
