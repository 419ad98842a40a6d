/*
 * Binds the guest entries of the search list to the item_teacher row and lets the user follow or
 * unfollow each guest from the row. convert fills the row from the bean and wires the follow
 * button to toggleAttention. The button's selected state links the two, with selected meaning not
 * followed. On success, toggleAttention updates the bean's attention value and followedGuestIds,
 * and it flips the button selection if the row still shows the same guest.
 */
package tv.aniu.dzlc.main.user.follow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CommentGuestBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.SpannableStringUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.widget.LevelView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

class TeacherAdapter extends BaseRecyclerAdapter<CommentGuestBean.CommentGuest> {

    /**
     * The two-argument form delegates with a mode of 0.
     */
    public TeacherAdapter(Context context, List<CommentGuestBean.CommentGuest> datas) {
        this(context, datas, 0);
    }

    /**
     * Collects the aniuuid of each guest followed through this adapter. A successful follow
     * appends one entry and a successful unfollow removes the first equal entry, so a guest
     * followed twice stays listed until unfollowed twice.
     */
    private List<String> followedGuestIds = new ArrayList<>();

    /**
     * Colour ints are resolved once in the constructor. Red highlights the praise value, and white
     * and blue style the label chips.
     */
    private int redColor;
    private int whiteColor;
    private int blueColor;

    public TeacherAdapter(Context context, List<CommentGuestBean.CommentGuest> datas, int mode) {
        super(context, datas);
        this.redColor = ContextCompat.getColor(mContext, R.color.color_FF4F4C_100);
        this.whiteColor = ContextCompat.getColor(mContext, R.color.color_FFFFFF_100);
        this.blueColor = ContextCompat.getColor(mContext, R.color.color_4CA6FF_100);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_teacher;
    }

    /**
     * Sends a follow or cancel request for guestBean, chosen from the button's selection, with the
     * bean's uid as guestId. A logged-out user only gets the login screen. The button stays
     * disabled until the call ends, so taps cannot overlap.
     */
    private void toggleAttention(TextView tvFollow, CommentGuestBean.CommentGuest guestBean, View view) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        tvFollow.setEnabled(false);
        // Selected means not followed, so this branch sends type 0 to follow; the else branch
        // sends type 1 to cancel.
        if (tvFollow.isSelected()) {
            tvFollow.setText(R.string.following);

            Map<String, String> params = new HashMap<>();
            params.put("guestId", "" + guestBean.getUid());
            params.put("userId", "" + UserManager.getInstance().getId());
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            params.put("type", "0");

            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .editAttention(params)
                    .execute(new Callback4Data<Object>() {

                        // Re-enables the button and derives the label from the selection at this
                        // moment. If the selection was never flipped, the previous label returns.
                        @Override
                        public void onAfter() {
                            tvFollow.setEnabled(true);
                            tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow :
                                    R.string.cancel_follow);
                        }

                        @Override
                        public void onResponse(Object response) {
                            // A recycled view may now show another guest, so the selection flips
                            // only while the tag is still this exact bean.
                            if (tvFollow.getTag(R.id.tv_follow) == guestBean) {
                                tvFollow.setSelected(!tvFollow.isSelected());
                            }
                            // attention 1 means followed, the same rule convert reads. After a
                            // follow, attention is set to 1.
                            guestBean.setAttention(1);
                            // The list is updated together with the bean, so both record the
                            // follow even when the row has been rebound.
                            followedGuestIds.add(guestBean.getAniuuid());

                            // The FOLLOW integral call is made only after a successful follow,
                            // never after a cancel.
                            IntegralUtils.addIntegral("FOLLOW", null);
                        }
                    });
        } else {
            tvFollow.setText(R.string.canceling);
            Map<String, String> params = new HashMap<>();
            params.put("guestId", "" + guestBean.getUid());
            params.put("userId", "" + UserManager.getInstance().getId());
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            params.put("type", "1");

            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .editAttention(params)
                    .execute(new Callback4Data<Object>() {

                        @Override
                        public void onAfter() {
                            tvFollow.setEnabled(true);
                            tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow :
                                    R.string.cancel_follow);
                        }

                        @Override
                        public void onResponse(Object response) {
                            // This is the same identity check on the tag as in the follow branch.
                            if (tvFollow.getTag(R.id.tv_follow) == guestBean) {
                                tvFollow.setSelected(!tvFollow.isSelected());
                            }
                            // Setting attention to 0 makes the next bind show the add label. One
                            // matching aniuuid entry is dropped from followedGuestIds.
                            guestBean.setAttention(0);
                            followedGuestIds.remove(guestBean.getAniuuid());
                        }
                    });
        }
    }

    /**
     * Binds one row. It resets the follow button's text, selection, tag and listener and rebuilds
     * the chips on every call, so a recycled view keeps nothing from its previous guest.
     */
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType,
                        CommentGuestBean.CommentGuest bean) {
        ImageView ivUser = holder.getView(R.id.iv_user);
        LevelView levelView = holder.getView(R.id.levelView);
        TextView tvPopularity = holder.getView(R.id.tv_popularity);
        TextView tvF = holder.getView(R.id.tv_fans);
        TextView tvUserName = holder.getView(R.id.tv_user);
        TextView tvFollow = holder.getView(R.id.tv_follow);
        TextView tvPraiseRate = holder.getView(R.id.tv_praiseRate);
        TextView tvCernum = holder.getView(R.id.tv_cernum);
        TextView tvIntroduction = holder.getView(R.id.tv_introduction);
        ViewGroup flTab = holder.getView(R.id.fl_tab);

        ImageLoader.with(mContext)
                .url(bean.getAvatar())
                .error(R.drawable.default_user_icon)
                .into(ivUser);

        levelView.setData(bean.getUserlevel(), bean.getUserauth(), bean.getQualification());
        tvPopularity.setText(StringUtil.long2wyS(bean.getReadcount()));
        tvF.setText(StringUtil.long2wyS(bean.getAttcount()));
        tvUserName.setText(bean.getUsernickname());
        // An attention value of 1 gives the cancel label and an unselected button. Any other
        // value, for example 0, gives the add label and a selected button, which toggleAttention
        // reads as not followed.
        boolean isSelected = bean.getAttention() == 1;
        if (isSelected) {
            tvFollow.setText(R.string.cancel_follow);
            tvFollow.setSelected(false);
        } else {
            tvFollow.setSelected(true);
            tvFollow.setText(R.string.add_follow);
        }
        // The bean is stored under R.id.tv_follow so the request callbacks can tell whether this
        // view still shows the same guest.
        tvFollow.setTag(R.id.tv_follow, bean);
        tvFollow.setOnClickListener(view -> toggleAttention(tvFollow, bean, view));

        // The praise rate is always converted with ParseUtil.parse2Percent and the extra argument
        // 0; in AttentionAdapter this conversion depends on its mode.
        String r = ParseUtil.parse2Percent(bean.getPraiserate(), 0);
        // The praise_rate prefix keeps the default colour; only the appended value is red.
        CharSequence praiseRate = new SpannableStringUtils.Builder(mContext.getString(R.string.praise_rate))
                .append(r).setForegroundColor(redColor).build();
        tvPraiseRate.setText(praiseRate);

        tvCernum.setText(mContext.getString(R.string.cernum_s, bean.getAniuid()));

        tvIntroduction.setText(bean.getSubtitle());

        // The visibility of flTab is not changed here, so the row stays in the layout even when
        // there are no labels.
        String[] array = StringUtil.safeSplit(bean.getTechLabel());

        // Each chip gets 1dp margins top and bottom, a 3dp right margin and 3dp horizontal
        // padding. One LayoutParams object is shared by all chips.
        int m = DisplayUtil.dip2px(1.0);
        int p = DisplayUtil.dip2px(3.0);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, m, p, m);
        // Clearing before every rebuild drops any chips left from a recycled row.
        flTab.removeAllViews();
        // The tags are rebuilt only when the split gives at least one entry: first the header
        // chip, then one bordered chip per entry. With no entries, flTab stays empty.
        if (array.length > 0) {

            TextView tvLabel = new TextView(mContext);
            tvLabel.setPadding(p, 0, p, 0);
            tvLabel.setBackgroundResource(R.drawable.jsbq);
            tvLabel.setTextColor(whiteColor);
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvLabel.setText(R.string.technical_label);
            flTab.addView(tvLabel, lp);
            // Each entry becomes a single-line, centred, blue-bordered chip. For example, two
            // entries give three children, the white header first and then the two chips.
            for (String str : array) {
                TextView v = new TextView(mContext);
                v.setPadding(p, 0, p, 0);
                v.setBackgroundResource(R.drawable.shape_blue_border);
                v.setTextColor(blueColor);
                v.setText(str);
                v.setGravity(Gravity.CENTER);
                v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                v.setSingleLine();
                flTab.addView(v, lp);
            }

        }
    }
}
