/*
 * Builds the points-center screen: the user's balance, this week's sign-in strip and button, up to
 * two redeemable products, and a task list that switches between daily and all tasks with today's
 * completion counts. Each section is filled by its own asynchronous request started in initView,
 * and onResume fetches the balance and completion counts again. Signing in, from either the button
 * or the SIGN task row, posts a SIGN record and then refreshes the balance, the sign strip and
 * that task row. mData is shared with IntegralMissionAdapter, so task responses refill that list
 * in place and then notify the adapter.
 */
package tv.aniu.dzlc.integral;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralBean;
import tv.aniu.dzlc.bean.IntegralDetailBean;
import tv.aniu.dzlc.bean.IntegralProductBean;
import tv.aniu.dzlc.bean.MyIntegralScoreBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.IntegralExchangeDialog;

public class IntegralCenterActivity extends BaseActivity {

    /**
     * Values of scoreType sent to getIntegral; the adapter also compares item score types with
     * these to hide the go button and to pick the frequency text.
     */
    public static final String MISSION_DAY = "1";
    public static final String MISSION_ALL = "6";

    private static final int PAGE_SIZE = 10;//积分详情每页条数

    /**
     * First page requested by getMissionComplete; each refresh then pages on with its own cursor
     * while the server keeps returning full pages.
     */
    private int pageNo = 1;

    private TextView integralScore;

    private Button signBtn;

    private ImageView proTopImg;
    private TextView proTopText;
    private ImageView proSecImg;
    private TextView proSecText;

    private LinearLayout proTopLayout, proSecLayout;

    private FrameLayout missionDay, missionAll;

    private TextView missionDayText, missionAllText;

    private View missionDayLine, missionAllLine;

    private RecyclerView missionRecycler;

    /**
     * Shared Glide options for both product images: center-cropped, corners rounded by
     * GlideRoundTransform(5), the same placeholder while loading and on failure, and no disk
     * cache, so each load fetches the image again.
     */
    RequestOptions options = new RequestOptions()
        .centerCrop()
        .placeholder(R.mipmap.zhanweitu)
        .error(R.mipmap.zhanweitu)
        .priority(Priority.HIGH)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .transform(new GlideRoundTransform(5));


    private LinearLayoutManager signRecManager;

    private RecyclerView signRecycler;
    private SignAdapter signAdapter;


    private IntegralMissionAdapter missionAdapter;

    /**
     * Same list instance the mission adapter holds; getMission clears and refills it rather than
     * replacing it, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private List<IntegralBean> mData = new ArrayList<>();
    private HashMap<String, Integer> missionCompleteMap = new HashMap<>();//所有任务的完成次数

    /**
     * Passed to each exchange dialog so the dialog can trigger a re-read of the balance shown in
     * integralScore.
     */
    private IntegralExchangeDialog.UpdateListener updateListener = this::refreshIntegralScore;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_integral_cener;
    }

    @Override
    protected void initView() {
        // The guide dialog appears only when the caller sets the "showGuide" extra to true.
        boolean needShow = getIntent().getBooleanExtra("showGuide", false);
        if (needShow) {
            new IntegralGuideDialog(activity, 3);
        }
        integralScore = findViewById(R.id.my_integral_score);
        signBtn = findViewById(R.id.integral_sign);

        proTopImg = findViewById(R.id.integral_product_top_img);
        proTopText = findViewById(R.id.integral_product_top_name);
        proSecImg = findViewById(R.id.integral_product_sec_img);
        proSecText = findViewById(R.id.integral_product_sec_name);
        proTopLayout = findViewById(R.id.integral_product_top);
        proSecLayout = findViewById(R.id.integral_product_sec);

        missionDay = findViewById(R.id.integral_mission_today);
        missionAll = findViewById(R.id.integral_mission_all);
        missionDayText = findViewById(R.id.integral_mission_today_text);
        missionDayLine = findViewById(R.id.integral_mission_today_line);
        missionAllText = findViewById(R.id.integral_mission_all_text);
        missionAllLine = findViewById(R.id.integral_mission_all_line);

        missionRecycler = findViewById(R.id.integral_mission_frame);
        missionRecycler.setLayoutManager(new LinearLayoutManager(this));
        missionAdapter = new IntegralMissionAdapter(this, mData);
        missionRecycler.setAdapter(missionAdapter);
        // The SIGN task row calls back here, so the row and the sign button share one sign-in
        // path.
        missionAdapter.setSignMissionListener(this::addSignIntegral);

        signBtn.setOnClickListener(this);
        proTopLayout.setOnClickListener(this);
        proSecLayout.setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.integral_product_more).setOnClickListener(this);
        findViewById(R.id.integral_mission_today).setOnClickListener(this);
        findViewById(R.id.integral_mission_all).setOnClickListener(this);

        signRecycler = findViewById(R.id.integral_sign_recycler);
        signRecManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        signRecycler.setLayoutManager(signRecManager);
        signAdapter = new SignAdapter(this);
        signRecycler.setAdapter(signAdapter);

        // Four independent requests whose callbacks touch separate views, so they may complete in
        // any order; the sign strip covers the current week as bounded by DateUtils.
        getSignData(DateUtils.getWeekStart(new Date()), DateUtils.getWeekEnd(new Date()));
        getIntegralProduct();
        getMission(MISSION_DAY);
        getMissionComplete();
    }

    /**
     * Posts a SIGN record through IntegralUtils. On success the button is disabled at once, then
     * the balance and the week strip are reloaded, and the strip reload recomputes the button
     * state from server data.
     */
    private void addSignIntegral() {
        IntegralUtils.addIntegral("SIGN", new Callback4Data<String>() {
            @Override
            public void onResponse(String s) {
                toast("签到成功");
                setSignBtnStatus(false);
                getMyIntegralScore();
                getSignData(DateUtils.getWeekStart(new Date()), DateUtils.getWeekEnd(new Date()));
                if (missionAdapter == null) {
                    return;
                }
                // A one-entry map is merged into the adapter's counts, marking SIGN done once
                // without waiting for a new completion query; with a SIGN limit of 1 the row
                // switches to its finished state.
                HashMap<String, Integer> tempMap = new HashMap<>();
                tempMap.put("SIGN", 1);
                missionAdapter.setCompleteMap(tempMap);
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
                toast(response.getMsg());
            }
        });
    }

    private void refreshIntegralScore() {
        getMyIntegralScore();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped, so one tap cannot open two dialogs or send two
        // sign-ins.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.integral_mission_today) {
            // Tapping the tab that is already selected returns early, so the same list is not
            // requested again.
            if (missionDay.isSelected()) {
                return;
            }
            missionDay.setSelected(true);
            missionDayText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            missionDayText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            missionDayLine.setVisibility(View.VISIBLE);

            missionAll.setSelected(false);
            missionAllText.setTextColor(getResources().getColor(R.color.color_212121_100));
            missionAllText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            missionAllLine.setVisibility(View.GONE);

            getMission(MISSION_DAY);
        } else if (id == R.id.integral_mission_all) {
            if (missionAll.isSelected()) {
                return;
            }
            missionAll.setSelected(true);
            missionAllText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            missionAllText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            missionAllLine.setVisibility(View.VISIBLE);

            missionDay.setSelected(false);
            missionDayText.setTextColor(getResources().getColor(R.color.color_212121_100));
            missionDayText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            missionDayLine.setVisibility(View.GONE);

            getMission(MISSION_ALL);
        } else if (id == R.id.integral_product_top) {
            // The tag holds the product bean that getIntegralProduct stored when its response
            // arrived.
            IntegralProductBean.ProductBean data = (IntegralProductBean.ProductBean) proTopLayout.getTag();
            new IntegralExchangeDialog(this, data).setUpdateListener(updateListener);
        } else if (id == R.id.integral_product_sec) {
            IntegralProductBean.ProductBean data = (IntegralProductBean.ProductBean) proSecLayout.getTag();
            new IntegralExchangeDialog(this, data).setUpdateListener(updateListener);
        } else if (id == R.id.integral_product_more) {
            startActivity(new Intent(this.activity, IntegralProductActivity.class));
        } else if (id == R.id.integral_sign) {
            addSignIntegral();
        } else if (id == R.id.tv_right) {
            startActivity(new Intent(activity, MyIntegralActivity.class));

        } else {
            // Ids not handled here go to BaseActivity.
            super.onClick(view);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return to the screen, not only on first creation.
        getMyIntegralScore();
        getMissionComplete();
    }

    private void getIntegralProduct() {
        HashMap<String, String> param = new HashMap<>();
        // pageSize is 2 because the screen has only two product slots.
        param.put("pageNo", "1");
        param.put("pageSize", "2");
        param.put("valid", "1");
        // The displays filter follows AppUtils.appName(): 1 and 2 map to themselves, and any other
        // value maps to "3".
        if (1 == AppUtils.appName()) {
            param.put("displays", "1");
        } else if (2 == AppUtils.appName()) {
            param.put("displays", "2");
        } else {
            param.put("displays", "3");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
            .searchProduct(param).execute(new Callback4Data<IntegralProductBean>() {
            @Override
            public void onResponse(IntegralProductBean integralProductBean) {
                super.onResponse(integralProductBean);
                // With no products, both slots are hidden.
                if (integralProductBean.getList() == null || integralProductBean.getList().isEmpty()) {
                    proTopLayout.setVisibility(View.GONE);
                    proSecLayout.setVisibility(View.GONE);
                    return;
                }
                proTopLayout.setVisibility(View.VISIBLE);
                IntegralProductBean.ProductBean productTop = integralProductBean.getList().get(0);
                Glide.with(activity).load(productTop.getProductImg()).apply(options).into(proTopImg);
                proTopText.setText(productTop.getProductName());
                proTopLayout.setTag(productTop);
                if (integralProductBean.getList().size() >= 2) {
                    proSecLayout.setVisibility(View.VISIBLE);
                    IntegralProductBean.ProductBean productSec = integralProductBean.getList().get(1);
                    Glide.with(activity).load(productSec.getProductImg()).apply(options).into(proSecImg);
                    proSecText.setText(productSec.getProductName());
                    proSecLayout.setTag(productSec);
                } else {
                    // With one product, the second slot becomes INVISIBLE rather than GONE, so it
                    // keeps its space and the first slot stays where it is.
                    proSecLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    private void getMission(String period) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scoreType", period);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
            .getIntegral(params).execute(new Callback4Data<List<IntegralBean>>() {
            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }

            @Override
            public void onResponse(List<IntegralBean> iBeans) {
                super.onResponse(iBeans);
                // Clearing first makes a tab switch replace the list instead of appending to it.
                mData.clear();
                mData.addAll(iBeans);

                missionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts a fresh count with an empty map, beginning at the page held in the pageNo field.
     */
    private void getMissionComplete() {
        getMissionComplete(pageNo, new HashMap<>());
    }

    /**
     * Counts today's point records per integralCode, page by page. The map is carried through each
     * recursive call and handed to the adapter only when a short or empty page ends the walk.
     * Example with PAGE_SIZE 10: 10 records on page 1 trigger page 2, and 4 records there finish
     * with counts over all 14. If the total is exactly 20, page 3 comes back empty and the empty
     * branch delivers the map.
     */
    private void getMissionComplete(int pageNo, HashMap<String, Integer> missionCompleteMap) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("startTime", DateUtils.getDayStart(new Date()));
        params.put("endTime", DateUtils.getDayEnd(new Date()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIntegralDetail(params).execute(new Callback4Data<IntegralDetailBean>() {
            @Override
            public void onResponse(IntegralDetailBean integralDetailBean) {
                super.onResponse(integralDetailBean);
                if (integralDetailBean.getList() == null || integralDetailBean.getList().isEmpty()) {
                    missionAdapter.setCompleteMap(missionCompleteMap);
                    return;
                }
                for (IntegralDetailBean.DetailBean detailBean : integralDetailBean.getList()) {
                    String key = detailBean.getIntegralCode();
                    // Each record adds one to the count for its code, and the first record of a
                    // code starts that count at 1.
                    int value = 1;
                    if (missionCompleteMap.containsKey(key)) {
                        value = missionCompleteMap.get(key) + 1;
                    }
                    missionCompleteMap.put(key, value);
                }
                if (integralDetailBean.getList().size() >= PAGE_SIZE) {
                    getMissionComplete(pageNo + 1, missionCompleteMap);
                } else {
                    missionAdapter.setCompleteMap(missionCompleteMap);
                }
            }
        });
    }

    private void getMyIntegralScore() {
        HashMap<String, String> myIntegralApiParam = new HashMap<>();
        myIntegralApiParam.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyIntegral(myIntegralApiParam)
            .execute(new Callback4Data<MyIntegralScoreBean>() {

                @Override
                public void onResponse(MyIntegralScoreBean myIntegralScoreBean) {
                    super.onResponse(myIntegralScoreBean);
                    // A null bean shows a balance of "0" instead of leaving the previous text.
                    if (myIntegralScoreBean == null) {
                        integralScore.setText("0");
                        return;
                    }
                    integralScore.setText(StringUtil.double2String(myIntegralScoreBean.getIntegralCount()));
                }
            });
    }

    /**
     * Loads this week's SIGN records (one page, at most 10) into the strip and works out whether
     * the button should allow a sign-in.
     */
    private void getSignData(String weekStart, String weekEnd) {
        HashMap<String, String> param = new HashMap<>();
        String integralCode = "SIGN";
        param.put("integralCode", integralCode);
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        param.put("startTime", weekStart);
        param.put("endTime", weekEnd);
        param.put("pageNo", "1");
        param.put("pageSize", "10");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getIntegralDetail(param).execute(new Callback4Data<IntegralDetailBean>() {

            @Override
            public void onResponse(IntegralDetailBean integralDetailBean) {
                super.onResponse(integralDetailBean);
                List<IntegralDetailBean.DetailBean> list = integralDetailBean.getList();
                signAdapter.setList(list);
                // With no sign-in this week, today cannot have one either, so the button is
                // enabled.
                if (list == null || list.isEmpty()) {
                    setSignBtnStatus(true);
                    return;
                }
                // If the record count is at least the day-of-week number DateUtils returns for
                // today, the user counts as already signed today and no dates are checked; for
                // example, a value of 3 with 3 records disables the button.
                int dayOfWeek = DateUtils.getDayOfWeek(new Date());
                if (list.size() >= dayOfWeek) {
                    setSignBtnStatus(false);
                    return;
                }
                // Otherwise the first record is treated as the latest sign-in, and the button is
                // enabled only when its createTime falls on a different day from now.
                IntegralDetailBean.DetailBean recentSign = list.get(0);
                Date date = DateUtils.sqlDateStringToDate(recentSign.getCreateTime());
                setSignBtnStatus(!DateUtils.isSameDay(date, new Date()));
            }
        });
    }

    /**
     * Disabling the button when already signed stops the button's own clicks from sending another
     * sign-in.
     */
    private void setSignBtnStatus(boolean canSign) {
        if (canSign) {
            signBtn.setEnabled(true);
            signBtn.setBackgroundResource(R.drawable.shape_btn_sign_no);
            signBtn.setText("立即签到");
            signBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
        } else {
            signBtn.setEnabled(false);
            signBtn.setBackgroundResource(R.drawable.shape_btn_sign);
            signBtn.setText("已签到");
            signBtn.setTextColor(getResources().getColor(R.color.color_5E5E5E_100));
        }

    }


}
