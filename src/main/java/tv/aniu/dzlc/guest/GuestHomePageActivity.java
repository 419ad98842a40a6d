/*
 * Shows an advisor's profile page for the id passed in the "guestId" extra: initViewPager builds
 * three tabs whose fragments each get that id, and getExpertInfo fetches the profile and fills the
 * header views when it arrives. Follow clicks on either button flip the attention flag on the
 * loaded bean, restyle both buttons through setSubscribeStatus, then send an add or delete request
 * through doSubscribe. A click does nothing until the profile has loaded, and when
 * AppUtils.appName() is 2 both follow buttons stay hidden. Otherwise the follow button in the
 * title bar appears only while the app bar is fully collapsed.
 */
package tv.aniu.dzlc.guest;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.AniuTranscriptsFragment;
import tv.aniu.dzlc.bean.NewGuestInfoBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.ZjtApi;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.fastDiscuss.FastDiscussFragment;
import tv.aniu.dzlc.jingubao.JinGuBaoFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

public class GuestHomePageActivity extends BaseActivity {

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    //标题关注
    private TextView titleSubscribe;
    //投顾姓名
    private TextView name;
    //关注
    private TextView subscribe;
    //投顾头像
    private ImageView guestImg;
    //证书编号
    private TextView number;
    //擅长领域
    private TextView goods;
    //人气
    private TextView popularity;
    /**
     * Shows the profile's reward figure after formatNumber.
     */
    private TextView money;
    //粉丝数
    private TextView funs;
    //投顾简介
    private TextView intro;

    private AppBarLayout appBarLayout;

    /**
     * Profile from getExpertInfo; null until that request succeeds, which is why the click handler
     * checks it before reading or flipping its attention flag.
     */
    private NewGuestInfoBean bean;

    /**
     * Tab titles and their fragments are added in the same order in initViewPager, so the title at
     * each index labels the fragment at that index.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();
    private ArrayList<BaseFragment> arrayLisFragment = new ArrayList<>();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_guest_home_page;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.guest_home_page_tab);
        viewPager = findViewById(R.id.guest_home_page_pager);

        titleSubscribe = findViewById(R.id.guest_home_page_title_subscribe);
        appBarLayout = findViewById(R.id.guest_home_page_appbar);

        name = findViewById(R.id.guest_home_page_name);
        subscribe = findViewById(R.id.guest_home_page_subscribe);
        guestImg = findViewById(R.id.guest_home_page_img);
        number = findViewById(R.id.guest_home_page_number);
        goods = findViewById(R.id.guest_home_page_goods);
        popularity = findViewById(R.id.guest_home_page_popularity);
        money = findViewById(R.id.guest_home_page_money);
        funs = findViewById(R.id.guest_home_page_funs);
        intro = findViewById(R.id.guest_home_page_intro);

        // verticalOffset runs from 0 (expanded) to minus the total scroll range (collapsed).
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {

            // appName 为 2 时不处理标题关注按钮
            if (AppUtils.appName() == 2) {
                return;
            }

            // Only full collapse matches, e.g. with a range of 300 an offset of -300 shows the
            // title button and -299 hides it.
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                titleSubscribe.setVisibility(View.VISIBLE);
            } else {
                titleSubscribe.setVisibility(View.GONE);
            }
        });

        // appName 为 2 时隐藏关注按钮
        if (AppUtils.appName() == 2) {
            // The offset listener returns early for this same case, so scrolling never makes the
            // title button visible again.
            titleSubscribe.setVisibility(View.GONE);
            subscribe.setVisibility(View.GONE);
        }

        titleSubscribe.setOnClickListener(subscribeClick);
        subscribe.setOnClickListener(subscribeClick);

        // The same id feeds the three tab fragments and the profile request.
        String aniuUid = getIntent().getStringExtra("guestId");

        initViewPager(aniuUid);

        getExpertInfo(aniuUid);
    }

    /**
     * 根据aniuUid 请求该用户的信息
     */
    private void getExpertInfo(String aniuUid) {
        loadingDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", aniuUid);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getGuestInfo(map)
                .execute(new Callback4Data<NewGuestInfoBean>() {

                    @Override
                    public void onResponse(NewGuestInfoBean data) {
                        bindGuestInfo(data);
                    }

                    // The bean is stored before setSubscribeStatus runs because that method reads
                    // it. Read count, reward and fan count pass through formatNumber, so "123456"
                    // shows as "12.35万".
                    public void bindGuestInfo(NewGuestInfoBean data) {
                        super.onResponse(data);

                        bean = data;
                        setSubscribeStatus();

                        Glide.with(activity).load(data.getAvatar()).into(guestImg);

                        name.setText(data.getUserName());
                        number.setText("证书编号：" + data.getCertificateCode());
                        intro.setText(buildBoldText(data.getDetails(), "投顾简介："));
                        popularity.setText(formatNumber(data.getReadCount()));
                        money.setText(formatNumber(data.getReward()));
                        funs.setText(formatNumber(data.getAttCount()));
                        goods.setText(data.getSkilledField());
                    }
                });
    }

    /**
     * Styles the prefix bold and black over characters 0 to its length, e.g. 0 to 5 for "投顾简介：".
     * EXCLUSIVE_EXCLUSIVE keeps the content appended afterwards from taking that style.
     */
    public SpannableStringBuilder buildBoldText(String content, String boldPrefix) {
        SpannableStringBuilder ssb = new SpannableStringUtils.Builder(boldPrefix).build();
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, boldPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.BLACK), 0, boldPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(content);
        return ssb;
    }


    /**
     * Shared by the header and title-bar buttons. The local flag and both buttons change before
     * the request is sent, and the callbacks in doSubscribe add no handling of their own.
     */
    private View.OnClickListener subscribeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 点击关注/取消关注，未登录时先登录
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(activity);
                return;
            }

            if (bean == null) {
                return;
            }

            // Any value other than 1 counts as not following, so it becomes 1.
            if (bean.getAttention() == 1) {
                bean.setAttention(0);
            } else {
                bean.setAttention(1);
            }
            setSubscribeStatus();
            doSubscribe(bean.getAttention(), bean.getAniuUid(), bean.getId());
        }
    };

    /**
     * Needs bean to be non-null. Both buttons always get the same style: 1 gives "已关注" in red on
     * an outlined background, anything else gives "+关注" in white on a solid one.
     */
    private void setSubscribeStatus() {
        if (bean.getAttention() == 1) {
            titleSubscribe.setText("已关注");
            titleSubscribe.setTextColor(getResources().getColor(R.color.red_b1));
            titleSubscribe.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
            subscribe.setText("已关注");
            subscribe.setTextColor(getResources().getColor(R.color.red_b1));
            subscribe.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
        } else {
            titleSubscribe.setText("+关注");
            titleSubscribe.setTextColor(getResources().getColor(R.color.white));
            titleSubscribe.setBackgroundResource(R.drawable.bg_solid_2_b10000);
            subscribe.setText("+关注");
            subscribe.setTextColor(getResources().getColor(R.color.white));
            subscribe.setBackgroundResource(R.drawable.bg_solid_2_b10000);
        }
    }

    /**
     * A flag of 0 removes the follow using the current user's aniuUid and the advisor's aniuUid.
     * Any other value adds it, also passing the user's id and the profile's id.
     */
    private void doSubscribe(int isSubscribe, String investmentAdvisorId, String id) {
        if (isSubscribe == 0) {
            RetrofitHelper.getInstance().getApi(ZjtApi.class)
                    .delAttention(UserManager.getInstance().getAniuUid(), investmentAdvisorId)
                    .execute(new Callback4Data());
        } else {
            RetrofitHelper.getInstance().getApi(ZjtApi.class)
                    .addAttention(UserManager.getInstance().getAniuUid(), UserManager.getInstance().getId(), investmentAdvisorId, id)
                    .execute(new Callback4Data());
        }

    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager(String aniuUid) {

        stringArrayList.add("说说");
        stringArrayList.add("快评");
        stringArrayList.add("金股包");

        arrayLisFragment.add(AniuTranscriptsFragment.getInstance(aniuUid));
        arrayLisFragment.add(FastDiscussFragment.getInstance(aniuUid));
        arrayLisFragment.add(JinGuBaoFragment.getInstance(aniuUid));
        // setupWithViewPager makes the tabs from the adapter's page titles, so this adapter has to
        // be set first.
        viewPager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), arrayLisFragment, stringArrayList));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 数值处理
     * 超过四位转化成‘x.xx万’格式
     */
    private String formatNumber(String number) {
        // Strings of up to four characters come back unchanged, e.g. "9999". A longer string must
        // parse as a BigDecimal, and a null number throws on the length check.
        if (number.length() <= 4) {
            return number;
        }
        BigDecimal bd = new BigDecimal(number);
        BigDecimal divisor = new BigDecimal(10000);
        // Dividing by 10000 always gives an exact result, so divide needs no rounding mode. The
        // two-place half-up step then gives e.g. 12345 to "1.23万" and 10000 to "1.00万".
        return bd.divide(divisor).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
    }
}
