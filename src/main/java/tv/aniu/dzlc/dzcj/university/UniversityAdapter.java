/*
 * Drives a mixed list of UniversityBean rows in a RecyclerView: getItemViewType maps each bean's
 * type string to one of eight view types, getItemLayoutId picks the layout for it, and convert
 * fills that layout. Rows include section headers, a banner, a row of category entries, course
 * covers and cards, teacher cards, a live entry and a bottom "change another" control. Header and
 * category taps open SearchTeacherActivity or SearchClassActivity with a Bundle. The bottom
 * control plays a shared rotation and passes the row URL to ChangeAnotherListener, and the teacher
 * card's follow button calls the attention API, then updates both the view and the TeacherBean.
 */
package tv.aniu.dzlc.dzcj.university;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.bean.TeacherBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.LevelView;
import tv.aniu.dzlc.common.widget.banner.BannerLayout;
import tv.aniu.dzlc.dzcj.R;
import tv.aniu.dzlc.dzcj.bean.UniversityBean;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.main.BannerAdapter;
import tv.aniu.dzlc.main.user.follow.SearchTeacherActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

class UniversityAdapter extends BaseRecyclerAdapter<UniversityBean> {

    /**
     * Loaded in a field initializer, which runs after super(...), so it uses the mContext the
     * superclass constructor set; one instance is shared by every bottom row.
     */
    private Animation rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
    /**
     * May be null; onChangeAnotherClicked checks before calling it.
     */
    private ChangeAnotherListener changeAnotherListener;
    /**
     * Resolved once in the constructor so convert does not look colours up on every bind.
     */
    private int redColor, whiteColor, blueColor;

    /**
     * Receives the URL of the bottom row whose change control was tapped.
     */
    public interface ChangeAnotherListener {
        void onChangeAnother(String url);
    }

    public UniversityAdapter(Context context, List<UniversityBean> newList, ChangeAnotherListener changeAnotherListener) {
        super(context, newList);
        // A repeat count of 1 makes the rotation play twice per tap.
        rotateAnimation.setRepeatCount(1);
        this.changeAnotherListener = changeAnotherListener;
        blueColor = ContextCompat.getColor(mContext, R.color.color_4279FF_100);
        whiteColor = ContextCompat.getColor(mContext, R.color.color_FFFFFF_100);
        redColor = ContextCompat.getColor(mContext, R.color.color_FF4F4C_100);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int viewType, final UniversityBean itemBean) {
        // Each case matches a value returned by getItemViewType; cases 3 and 5 share one layout
        // but fill it differently.
        switch (viewType) {
            case 0:
                ((TextView) holder.getView(R.id.tv_key)).setText(itemBean.getTitle());
                // Rows whose url is "recommend" hide the more control, so openUniversityTab cannot
                // be reached from them.
                if ("recommend".equals(itemBean.getUrl())) {
                    holder.getView(R.id.tv_value).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_value).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.tv_value).setOnClickListener(v -> openUniversityTab(itemBean, v));
                break;
            case 1:
                BannerLayout bannerLayout = holder.getView(R.id.bannerLayout);
                // The banner keeps a 16:9 ratio to screen width: 1080 px wide gives 1080 * 9 / 16
                // = 607 px after integer division.
                int height = DisplayUtil.getDisplayWidth() * 9 / 16;
                ViewGroup.LayoutParams params1 = bannerLayout.getLayoutParams();
                params1.height = height;
                bannerLayout.setLayoutParams(params1);
                bannerLayout.setAdapter(new BannerAdapter(mContext, itemBean.getBanners()));
                bannerLayout.notifyDataSetChanged();
                break;
            case 2:
                LinearLayout llayout = holder.getView(R.id.llayout);
                int padding = DisplayUtil.getDimensionPixelSize(R.dimen.eight_dp);
                llayout.setPadding(padding, padding, padding, padding);
                llayout.removeAllViews(); // 防止重用
                for (ClassesBean item : itemBean.getClasses()) {
                    TextView textView = new TextView(mContext);
                    textView.setGravity(Gravity.CENTER);
                    // Zero width with weight 1 splits the row evenly, so four category entries
                    // each take a quarter of it.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    textView.setLayoutParams(params);
                    Drawable drawable = ContextCompat.getDrawable(mContext, item.getImgRes());
                    // setCompoundDrawables draws the drawable at its bounds, so the bounds must be
                    // set first or the icon has zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, drawable, null, null);
                    textView.setText(item.getTitle());
                    textView.setOnClickListener(v -> openClassType(item, v));
                    llayout.addView(textView);
                }
                break;
            case 3:
                // Recommend rows show only the cover, so the text views of the shared class layout
                // are hidden.
                holder.getView(R.id.tv_cname).setVisibility(View.GONE);
                holder.getView(R.id.tv_money).setVisibility(View.GONE);
                holder.getView(R.id.tv_cuser).setVisibility(View.GONE);
                holder.getView(R.id.tv_viewed).setVisibility(View.GONE);
                ImageView ivRec = holder.getView(R.id.iv_img);
                ClassesBean classesBean = itemBean.getClassBean();
                int width = DisplayUtil.getDisplayWidth();
                // Span 1 halves the width: 1080 becomes 540 and the image height 540 * 9 / 16 =
                // 303.
                if (itemBean.getSpan() == 1) {
                    width = width / 2;
                }
                int height1 = width * 9 / 16;
                ViewGroup.LayoutParams layoutParams = ivRec.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height1;
                ivRec.setLayoutParams(layoutParams);
                Glide.with(mContext)
                        .load(classesBean.getCover())
                        .error(R.drawable.course_placeholder)
                        .into(ivRec);
                break;
            case 4:
                ImageView ivUser = holder.getView(R.id.iv_user);
                LevelView levelView = holder.getView(R.id.levelView);
                TextView tvPopularity = holder.getView(R.id.tv_popularity);
                TextView tvFans = holder.getView(R.id.tv_fans);
                TextView tvUser = holder.getView(R.id.tv_user);
                TextView tvFollow = holder.getView(R.id.tv_follow);
                TextView tvPraiseRate = holder.getView(R.id.tv_praiseRate);
                TextView tvCernum = holder.getView(R.id.tv_cernum);
                TextView tvIntroduction = holder.getView(R.id.tv_introduction);
                FlexboxLayout flTab = holder.getView(R.id.fl_tab);

                TeacherBean teacherBean = itemBean.getTeacher();

                Glide.with(mContext)
                        .load(teacherBean.getAvatar())
                        .error(R.drawable.default_user_icon)
                        .into(ivUser);

                levelView.setData(teacherBean.getUserLevel(), teacherBean.getUserAuth(), teacherBean.getQualification());
                tvPopularity.setText(StringUtil.long2wyS(teacherBean.getPopularity()));
                tvFans.setText(StringUtil.long2wyS(teacherBean.getFollowers()));
                tvUser.setText(teacherBean.getName());
                // isFollow 1 leaves the button unselected with the cancel text; any other value
                // selects it with the follow text. toggleFollow relies on selected meaning not yet
                // following.
                if (teacherBean.getIsFollow() == 1) {
                    tvFollow.setText(R.string.cancel_follow);
                    tvFollow.setSelected(false);
                } else {
                    tvFollow.setSelected(true);
                    tvFollow.setText(R.string.add_follow);
                }

                // The bean is stored on the view so a late network callback can tell whether this
                // view still shows the same teacher.
                tvFollow.setTag(R.id.tv_follow, teacherBean);
                tvFollow.setOnClickListener(v -> toggleFollow(tvFollow, teacherBean, v));

                Spannable spannablePraiseRate = new SpannableStringUtils.Builder(mContext.getString(R.string.praise_rate))
                        .append(ParseUtil.parse2Percent(teacherBean.getPraiseRate()))
                        .setForegroundColor(redColor)
                        .build();
                tvPraiseRate.setText(spannablePraiseRate);

                tvCernum.setText(mContext.getString(R.string.cernum_s, teacherBean.getAniuId()));

                tvIntroduction.setText(teacherBean.getIntro());

                String[] tags = StringUtil.safeSplit(teacherBean.getTechLabel());
                int verticalMargin = DisplayUtil.dip2px(1);
                int wrapWidth = DisplayUtil.dip2px(3);
                // One LayoutParams object, with a 3 dp right margin and 1 dp top and bottom, is
                // passed to every chip.
                ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, verticalMargin, wrapWidth, verticalMargin);
                // The FlexboxLayout is cleared only when there are tags. The first tag is drawn
                // once as a filled badge, then every tag, the first included, as a bordered chip,
                // so two tags give three views.
                if (tags.length > 0) {
                    flTab.removeAllViews();
                    TextView tmp = new TextView(mContext);
                    tmp.setPadding(wrapWidth, 0, wrapWidth, 0);
                    tmp.setBackgroundResource(R.drawable.jsbq);
                    tmp.setTextColor(whiteColor);
                    tmp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                    tmp.setGravity(Gravity.CENTER_VERTICAL);
                    tmp.setText(tags[0]);
                    flTab.addView(tmp, params);
                    for (String s : tags) {
                        TextView tv = new TextView(mContext);
                        tv.setPadding(wrapWidth, 0, wrapWidth, 0);
                        tv.setBackgroundResource(R.drawable.shape_blue_border);
                        tv.setTextColor(blueColor);
                        tv.setText(s);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        tv.setSingleLine();
                        flTab.addView(tv, params);
                    }
                }

                break;
            case 5:
                // Visibility is reset on each bind because an earlier item in this holder may have
                // hidden tv_viewed.
                holder.getView(R.id.tv_cname).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_money).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_cuser).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_viewed).setVisibility(View.VISIBLE);
                ImageView ivImg = holder.getView(R.id.iv_img);
                TextView tvCname = holder.getView(R.id.tv_cname);
                TextView tvCuser = holder.getView(R.id.tv_cuser);
                TextView tvMoney = holder.getView(R.id.tv_money);
                TextView tvViewed = holder.getView(R.id.tv_viewed);
                ClassesBean classInClasses = itemBean.getClassBean();
                int widthInClass = DisplayUtil.getDisplayWidth();

                if (itemBean.getSpan() == 1) {
                    widthInClass = widthInClass / 2;
                }
                int heightInClass = widthInClass * 9 / 16;
                ViewGroup.LayoutParams lpInClass = ivImg.getLayoutParams();
                lpInClass.width = widthInClass;
                lpInClass.height = heightInClass;
                ivImg.setLayoutParams(lpInClass);
                Glide.with(mContext)
                        .load(classInClasses.getCover())
                        .error(R.drawable.course_placeholder)
                        .into(ivImg);

                tvCname.setText(classInClasses.getTitle());
                tvCuser.setText(classInClasses.getHostName());
                int money = classInClasses.getPrice();
                // A price of zero or less shows the free label; a positive price is formatted into
                // cost_niu.
                if (money > 0) {
                    tvMoney.setText(mContext.getString(R.string.cost_niu, money));
                } else {
                    tvMoney.setText(R.string.free);
                }

                int vtimes = classInClasses.getWatchCount();
                // A watch count of zero or less hides the counter instead of showing 0.
                if (vtimes > 0) {
                    tvViewed.setText(String.valueOf(vtimes));
                    tvViewed.setVisibility(View.VISIBLE);
                } else {
                    tvViewed.setVisibility(View.GONE);
                }
                break;
            case 6:
                View imgView = holder.getView(R.id.img);
                View changeAnother = holder.getView(R.id.change_view);
                // Both views are captured per bind so the rotation plays on this row's own image.
                changeAnother.setOnClickListener(v -> onChangeAnotherClicked(imgView, itemBean, v));
                break;
            case 7:
                ImageView ivLivingLeft = holder.getView(R.id.iv_live);
                ImageView ivLivingRight = holder.getView(R.id.iv_course);
                FrameLayout.LayoutParams lpLivingLeft = (FrameLayout.LayoutParams) ivLivingLeft.getLayoutParams();
                ViewGroup.LayoutParams lpLivingRight = ivLivingRight.getLayoutParams();
                int percentWidth = DisplayUtil.getDisplayWidth();
                // Half-width rows also get a narrower live icon, 45 dp instead of 60 dp; the cover
                // keeps 16:9 of the chosen width.
                if (itemBean.getSpan() == 1) {
                    percentWidth = percentWidth / 2;
                    lpLivingLeft.width = DisplayUtil.dip2px(45);
                } else {
                    lpLivingLeft.width = DisplayUtil.dip2px(60);
                }
                ivLivingLeft.setLayoutParams(lpLivingLeft);

                int percentHeight = percentWidth * 9 / 16;
                lpLivingRight.width = percentWidth;
                lpLivingRight.height = percentHeight;
                ivLivingRight.setLayoutParams(lpLivingRight);

                Glide.with(mContext)
                        .load(itemBean.getClassBean().getCover())
                        .error(R.drawable.course_placeholder)
                        .into(ivLivingRight);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the header URL to a class type passed as classTypeIds to SearchClassActivity: jjkc 3,
     * rmkc 1, live 0, tgkc 2. Any other non-null URL opens SearchTeacherActivity with status 1
     * instead.
     */
    private void openUniversityTab(UniversityBean itemBean, View v) {
        String url = itemBean.getUrl();
        // Needed because a switch on a null String throws NullPointerException.
        if (url == null) return;
        int ClassType = 0;
        switch (url) {
            case "jjkc":
                ClassType = 3;
                break;
            case "rmkc":
                ClassType = 1;
                break;
            case "live":
                ClassType = 0;
                break;
            case "tgkc":
                ClassType = 2;
                break;
            default:
                Intent intent = new Intent(mContext, SearchTeacherActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                return;
        }
        Intent intent = new Intent(mContext, SearchClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("classTypeIds", ClassType);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void onChangeAnotherClicked(View imgView, UniversityBean itemBean, View v) {
        // The rotation starts whether or not a listener is set.
        imgView.startAnimation(rotateAnimation);
        if (changeAnotherListener != null) {
            changeAnotherListener.onChangeAnother(itemBean.getUrl());
        }
    }

    /**
     * Category entries pass their own id as classTypeIds, while headers pass the fixed mapping in
     * openUniversityTab.
     */
    private void openClassType(ClassesBean item, View v) {
        Intent intent = new Intent(mContext, SearchClassActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("classTypeIds", item.getId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Types 3 and 5 share the class layout, which is also the fallback for any unknown type.
        switch (viewType) {
            case 0:
                return R.layout.item_header;
            case 1:
                return R.layout.banner_layout;
            case 2:
                return R.layout.llayout;
            case 3:
            case 5:
                return R.layout.item_university_class;
            case 4:
                return R.layout.item_teacher;
            case 6:
                return R.layout.item_bottom;
            case 7:
                return R.layout.item_living;
        }
        return R.layout.item_university_class;
    }

    @Override
    public int getItemViewType(int position) {
        // A null type is treated as a title row, and any unlisted string falls through to type 5,
        // the full class card. rmkc, jjkc and tgkc all map to 5, so those sections look alike;
        // header taps still tell them apart by URL.
        String type = mData.get(position).getType();
        if (type == null) {
            return 0;
        }
        switch (type) {
            case "live":
                return 7;
            case "title":
                return 0;
            case "banner":
                return 1;
            case "classType":
                return 2;
            case "recommend":
                return 3;
            case "rmkc":
                return 5;
            case "jjkc":
                return 5;
            case "tgkc":
                return 5;
            case "teacher":
                return 4;
            case "bottom":
                return 6;
        }
        return 5;
    }

    private void toggleFollow(final TextView tvFollow, final TeacherBean teacherBean, View v) {
        // Without a login the login screen is shown and no request is sent.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        // Disabled until onAfter so a second tap cannot send another request while this one is
        // pending.
        tvFollow.setEnabled(false);
        // Selected means not yet following, so this branch sends a follow request with type 0 and
        // also the guest's aniu uid.
        if (tvFollow.isSelected()) {
            tvFollow.setText(R.string.following);
            Map<String, String> map = new HashMap<>();
            map.put("guestId", teacherBean.getUid() + "");
            map.put("guestAniuUid", teacherBean.getAniuUid() + "");
            map.put("userId", UserManager.getInstance().getId() + "");
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            map.put("type", "0");
            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .editAttention(map)
                    .execute(new Callback4Data<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            // The state flips only on a successful response. isFollow becomes 1,
                            // matching the rule used in convert.
                            if (tvFollow.getTag(R.id.tv_follow) == teacherBean) {
                                // The identity check skips the flip if the holder has since been
                                // bound to another teacher; the bean is updated either way.
                                tvFollow.setSelected(!tvFollow.isSelected());
                            }
                            teacherBean.setIsFollow(1);
                            // Points are added only after a successful follow, never on unfollow.
                            IntegralUtils.addIntegral("FOLLOW", null);
                        }

                        @Override
                        public void onAfter() {
                            tvFollow.setEnabled(true);
                            // The label comes from the selected state, so if onResponse did not
                            // flip it, the label goes back to its pre-tap text.
                            tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow : R.string.cancel_follow);
                        }
                    });
        } else {
            // Unselected means following, so this sends type 1 to cancel; unlike the follow
            // request it carries no guestAniuUid.
            tvFollow.setText(R.string.canceling);
            Map<String, String> map = new HashMap<>();
            map.put("guestId", teacherBean.getUid() + "");
            map.put("userId", UserManager.getInstance().getId() + "");
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            map.put("type", "1");
            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .editAttention(map)
                    .execute(new Callback4Data<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            if (tvFollow.getTag(R.id.tv_follow) == teacherBean) {
                                tvFollow.setSelected(!tvFollow.isSelected());
                            }
                            // isFollow 0 makes the next bind show the button selected with the
                            // follow text again.
                            teacherBean.setIsFollow(0);
                        }

                        @Override
                        public void onAfter() {
                            tvFollow.setEnabled(true);
                            tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow : R.string.cancel_follow);
                        }
                    });
        }
    }
}
