/*
 * Shows one guest's profile page: a collapsible header with avatar, name, certificate, stats,
 * intro and follow buttons, above a three-tab pager of the guest's content. initView binds the
 * views, makes the title follow button appear only when the app bar is fully collapsed, and points
 * both follow buttons at one listener. It then reads the "guestId" and "uid" extras, requests the
 * profile and builds the pager. The profile arrives asynchronously into bean, which the follow
 * listener flips locally while sending the matching request, and setSubscribeStatus repaints both
 * buttons from it.
 */
package tv.aniu.dzlc.dzcj.guest;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.AniuTranscriptsFragment;
import tv.aniu.dzlc.bean.GuestUserBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.interest.InterestFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

/**
 * 嘉宾详情
 */
public class DzcjGuestHomeActivity extends BaseActivity {

    private TabLayout tabLayout;

    private NoScrollViewPager viewPager;

    private TextView subtitle; // 副标题

    private TextView titleSubscribe;

    private AppBarLayout appBarLayout;

    private TextView name; // 名称

    private TextView subscribe; // 关注

    private ImageView guestImg; // 嘉宾头像

    private TextView number; // 证书编号

    private TextView praise; // 好评率

    private TextView popularity; // 大V人气

    private TextView money; // 打赏

    private TextView funs; // 粉丝

    private TextView intro;

    /**
     * Tab titles and fragments are parallel lists: the title at index i labels the fragment at
     * index i.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();

    private ArrayList<BaseFragment> arrayLisFragment = new ArrayList<>();

    /**
     * Null until the profile response arrives; the follow listener returns early while it is null,
     * and setSubscribeStatus reads it without a check.
     */
    private GuestUserBean.GuestUserInfo bean;

    /**
     * Shared by the header and title follow buttons so both stay in step.
     */
    private View.OnClickListener subscribeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(activity);
                return;
            }

            if (bean == null) {
                return;
            }

            // The current attention value must be passed before it is flipped below, because
            // doSubscribe picks follow or unfollow from it.
            doSubscribe(bean.getAttention(), bean.getAniuUid(), bean.getUid());

            // Flips the state optimistically: the buttons change at once, without waiting for the
            // server reply.
            if (bean.getAttention() == 1) {
                bean.setAttention(0);
            } else {
                bean.setAttention(1);
            }
            setSubscribeStatus();
        }
    };

    /**
     * 关注点击接口
     */
    private void doSubscribe(int attention, String aniuUid, String uid) {
        // Sends the guest's uid as guestId, with the viewer's id and aniuUid; type "0" follows and
        // type "1" unfollows.
        Map<String, String> params = new HashMap<>();
        params.put("guestId", uid);
        params.put("userId", UserManager.getInstance().getId() + "");
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // Attention 0 means not yet followed, so a follow is sent; any other value takes the
        // unfollow branch.
        if (attention == 0) {
            // 关注
            params.put("type", "0");
            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(params).execute(new Callback4Data<Object>() {
                @Override
                public void onResponse(Object o) {
                    super.onResponse(o);
                    // Only a completed follow awards integral points; unfollowing awards none.
                    IntegralUtils.addIntegral("FOLLOW", null);
                }
            });
        } else {
            // 取消关注
            params.put("type", "1");
            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(params).execute(new Callback4Data<Object>() {
                @Override
                public void onResponse(Object o) {
                    super.onResponse(o);
                }
            });
        }
    }

    /**
     * Returns strings of up to four characters unchanged and otherwise divides by 10000 and rounds
     * half up to a whole number with a "万" suffix, e.g. "123456" becomes 12.3456, then "12万", and
     * "15000" becomes 1.5, then "2万". Longer input must be decimal text for BigDecimal to parse.
     */
    private String formatNumber(String number) {
        String text = number;
        if (number.length() <= 4) {
            return text;
        } else {
            text = new BigDecimal(number).divide(new BigDecimal(10000)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
        }
        return text;
    }

    private void updateTitleSubscribeVisibility(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when expanded down to minus the total scroll range when
        // collapsed, so the button shows only at exact full collapse.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            titleSubscribe.setVisibility(View.VISIBLE);
        } else {
            titleSubscribe.setVisibility(View.GONE);
        }
    }

    private void getExpertInfo(String guestId) {
        loadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        // The viewer's aniuUid is added only when logged in; otherwise the request identifies just
        // the guest.
        params.put("guestAniuUid", guestId);
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUserInfo(params).execute(new Callback4Data<GuestUserBean>() {
            @Override
            public void onResponse(GuestUserBean guestUserBean) {
                super.onResponse(guestUserBean);

                // Only the first entry of the response content is used.
                bean = guestUserBean.getContent().get(0);
                Glide.with(activity).load(bean.getAvatar()).into(guestImg);
                name.setText(bean.getUserNickname());
                subtitle.setText(bean.getUserAuth());
                // The certificate line falls back from certificate_code to aniuid; with neither it
                // is hidden as INVISIBLE, which keeps its layout space.
                if (!TextUtils.isEmpty(bean.getCertificate_code())) {
                    number.setText("证书编号：" + bean.getCertificate_code());
                } else if (!TextUtils.isEmpty(bean.getAniuid())) {
                    number.setText("证书编号：" + bean.getAniuid());
                } else {
                    number.setVisibility(View.INVISIBLE);
                }
                intro.setText(buildBoldText(bean.getSubtitle(), "砖家详情："));

                popularity.setText(formatNumber(bean.getReadCount()));
                money.setText(formatNumber(bean.getReward()));
                funs.setText(formatNumber(String.valueOf(bean.getAttcount())));
                praise.setText(bean.getPraiseRate());
                // Needed here because bean is first set in this callback, so the buttons show the
                // server's attention state.
                setSubscribeStatus();
            }
        });
    }

    /**
     * guestId and UId are routed differently: the first tab gets UId, the second gets guestId, and
     * the album tab gets both.
     */
    private void initViewPager(String guestId, String UId) {
        stringArrayList.add("好看");
        stringArrayList.add("说说");
        stringArrayList.add("专辑");

        arrayLisFragment.add(InterestFragment.getInstance(UId));
        arrayLisFragment.add(AniuTranscriptsFragment.getInstance(guestId));
        arrayLisFragment.add(DzcjGuestAlbumFragment.getInstance(guestId, UId));
        // The tab layout takes its tab labels from the adapter's titles, so the adapter must be
        // set before setupWithViewPager.
        viewPager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), arrayLisFragment, stringArrayList));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 设置关注按钮状态
     */
    private void setSubscribeStatus() {
        // An attention of 1 shows "已关注" outlined; any other value shows "+关注" on a solid
        // background, applied identically to both buttons.
        if (bean.getAttention() == 1) {
            titleSubscribe.setText("已关注");
            titleSubscribe.setTextColor(getResources().getColor(R.color.color_B10000_100));
            titleSubscribe.setBackgroundResource(R.drawable.bg_stroke_2_b10000);

            subscribe.setText("已关注");
            subscribe.setTextColor(getResources().getColor(R.color.color_B10000_100));
            subscribe.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
        } else {
            titleSubscribe.setText("+关注");
            titleSubscribe.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            titleSubscribe.setBackgroundResource(R.drawable.bg_solid_2_b10000);

            subscribe.setText("+关注");
            subscribe.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
            subscribe.setBackgroundResource(R.drawable.bg_solid_2_b10000);
        }
    }

    /**
     * Bold black spans cover only the title, e.g. indices 0 to 5 for "砖家详情：";
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended content text in the default style.
     */
    public SpannableStringBuilder buildBoldText(String contentText, String titleText) {
        SpannableStringBuilder texts = new SpannableStringUtils.Builder(titleText).build();
        texts.setSpan(new StyleSpan(Typeface.BOLD), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        texts.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        texts.append(contentText);
        return texts;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_dzcj_guest_home;
    }

    @Override
    protected void initView() {
        // findViewById
        tabLayout = findViewById(R.id.guest_home_page_tab);
        viewPager = findViewById(R.id.guest_home_page_pager);
        // With three pages, a limit of 3 keeps every tab fragment alive while switching.
        viewPager.setOffscreenPageLimit(3);
        subtitle = findViewById(R.id.guest_home_subtitle);
        titleSubscribe = findViewById(R.id.guest_home_page_title_subscribe);
        appBarLayout = findViewById(R.id.guest_home_page_appbar);
        name = findViewById(R.id.guest_home_page_name);
        subscribe = findViewById(R.id.guest_home_page_subscribe);
        guestImg = findViewById(R.id.guest_home_page_img);
        number = findViewById(R.id.guest_home_page_number);
        praise = findViewById(R.id.guest_home_praise);
        popularity = findViewById(R.id.guest_home_page_popularity);
        money = findViewById(R.id.guest_home_page_money);
        funs = findViewById(R.id.guest_home_page_funs);
        intro = findViewById(R.id.guest_home_page_intro);


        // 更新 标题头部关注
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> updateTitleSubscribeVisibility(appBarLayout1, verticalOffset));

        titleSubscribe.setOnClickListener(subscribeClick);
        subscribe.setOnClickListener(subscribeClick);

        // The same extras feed both the profile request and the pager fragments.
        String guestId = getIntent().getStringExtra("guestId");
        String UId = getIntent().getStringExtra("uid");
        getExpertInfo(guestId);
        initViewPager(guestId, UId);
    }
}
