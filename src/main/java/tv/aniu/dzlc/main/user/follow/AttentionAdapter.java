/*
 * Binds each followed-guest entry to the item_teacher row and lets the user follow or unfollow
 * that guest from the row. convert fills in the avatar, counts, name, praise rate, id line,
 * introduction and technical-label chips, then wires the follow button to toggleAttention. The
 * button's selected state links the two: selected means the guest is not followed, so a click
 * sends a follow request, and unselected means followed, so a click sends a cancel.
 * toggleAttention flips that state only after the server replies, and only if the row still shows
 * the same guest.
 */
package tv.aniu.dzlc.main.user.follow;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AttentionGuestBean;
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

class AttentionAdapter extends BaseRecyclerAdapter<AttentionGuestBean.AttentionGuest> {

    /**
     * Colour ints are resolved once in the constructor so that convert does not look them up for
     * every row. Red highlights the praise value, and white and blue style the label chips.
     */
    private int redColor;
    private int whiteColor;
    private int blueColor;
    /**
     * When this is 1, convert passes the praise rate through ParseUtil.parse2Percent before
     * showing it; any other value shows the raw string.
     */
    private int percentMode;

    public AttentionAdapter(Context context, List<AttentionGuestBean.AttentionGuest> datas, int mode) {
        super(context, datas);
        this.percentMode = mode;
        this.redColor = ContextCompat.getColor(mContext, R.color.color_FF4F4C_100);
        this.whiteColor = ContextCompat.getColor(mContext, R.color.color_FFFFFF_100);
        this.blueColor = ContextCompat.getColor(mContext, R.color.color_4CA6FF_100);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_teacher;
    }

    /**
     * Sends a follow or unfollow request for guestBean, choosing which from the button's selected
     * state. A logged-out user only gets the login screen and no request is sent. The button stays
     * disabled until the call finishes, so a second tap cannot start an overlapping request.
     */
    private void toggleAttention(TextView tvFollow, AttentionGuestBean.AttentionGuest guestBean, View view) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        tvFollow.setEnabled(false);
        // Selected means not yet followed, so this branch follows with type 0; the else branch
        // cancels with type 1.
        if (tvFollow.isSelected()) {
            tvFollow.setText(R.string.following);

            Map<String, String> params = new HashMap<>();
            params.put("guestId", "" + guestBean.getUserId());
            params.put("userId", "" + UserManager.getInstance().getId());
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            params.put("type", "0");

            tvFollow.setText(R.string.following);
            RetrofitHelper.getInstance().getApi(AnztApi.class)
                    .editAttention(params)
                    .execute(new Callback4Data<Object>() {

                        // Runs once the request ends and re-enables the button. The label is
                        // derived from the selection at that moment, so if onResponse did not flip
                        // it, the original label comes back.
                        @Override
                        public void onAfter() {
                            tvFollow.setEnabled(true);
                            tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow :
                                    R.string.cancel_follow);
                        }

                        @Override
                        public void onResponse(Object response) {
                            // Rows are recycled, so by the time the reply arrives this TextView
                            // may be bound to another guest. The tag set in convert is compared by
                            // identity, and the selection flips only if it still points at this
                            // bean.
                            if (tvFollow.getTag(R.id.tv_follow) == guestBean) {
                                tvFollow.setSelected(!tvFollow.isSelected());
                            }
                            // The bean is updated even when the tag check fails, so the next time
                            // a row binds this guest, convert shows it as followed.
                            guestBean.setFollow(true);

                            // IntegralUtils.addIntegral is called with the FOLLOW key after each
                            // successful follow; the unfollow branch makes no such call.
                            IntegralUtils.addIntegral("FOLLOW", null);
                        }
                    });
        } else {
            tvFollow.setText(R.string.canceling);
            Map<String, String> params = new HashMap<>();
            params.put("guestId", "" + guestBean.getUserId());
            params.put("userId", "" + UserManager.getInstance().getId());
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            params.put("type", "1");

            tvFollow.setText(R.string.canceling);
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
                            // This is the same identity check as in the follow branch, so a
                            // recycled row that now shows another guest keeps its selection.
                            if (tvFollow.getTag(R.id.tv_follow) == guestBean) {
                                tvFollow.setSelected(!tvFollow.isSelected());
                            }
                            // Clearing the flag makes the next bind of this guest show the add
                            // label and the selected state.
                            guestBean.setFollow(false);
                        }
                    });
        }
    }

    /**
     * Binds one row. Each call resets the follow button's text, selection, tag and listener, so a
     * recycled view never keeps the previous guest's follow state.
     */
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType,
                        AttentionGuestBean.AttentionGuest guestBean) {
        ImageView ivUser = holder.getView(R.id.iv_user);
        LevelView levelView = holder.getView(R.id.levelView);
        TextView tvPopularity = holder.getView(R.id.tv_popularity);
        TextView tvF = holder.getView(R.id.tv_fans);
        TextView tvUser = holder.getView(R.id.tv_user);
        TextView tvFollow = holder.getView(R.id.tv_follow);
        TextView tvPraiseRate = holder.getView(R.id.tv_praiseRate);
        TextView tvCernum = holder.getView(R.id.tv_cernum);
        TextView tvIntroduction = holder.getView(R.id.tv_introduction);
        ViewGroup flTab = holder.getView(R.id.fl_tab);

        ImageLoader.with(mContext)
                .url(guestBean.getAvatar())
                .error(R.drawable.default_user_icon)
                .into(ivUser);

        levelView.setData(guestBean.getUserLevel(), guestBean.getUserAuth(), guestBean.getQualification());
        tvPopularity.setText(StringUtil.long2wyS(guestBean.getReadCount()));
        tvF.setText(StringUtil.long2wyS(guestBean.getAttCount()));
        tvUser.setText(guestBean.getUserNickname());
        // A followed guest shows the cancel label with the button unselected; any other guest
        // shows the add label with the button selected, which is the state toggleAttention reads
        // on click.
        if (guestBean.isFollow()) {
            tvFollow.setText(R.string.cancel_follow);
            tvFollow.setSelected(false);
        } else {
            tvFollow.setSelected(true);
            tvFollow.setText(R.string.add_follow);
        }
        // The bean is stored under R.id.tv_follow so the asynchronous callbacks can tell whether
        // this view still belongs to the same guest.
        tvFollow.setTag(R.id.tv_follow, guestBean);
        tvFollow.setOnClickListener(view -> toggleAttention(tvFollow, guestBean, view));
        String praise = guestBean.getPraiseRate();
        if (percentMode == 1) {
            praise = ParseUtil.parse2Percent(praise);
        }
        // The praise_rate prefix keeps the default colour; only the appended value is drawn red.
        CharSequence praiseRate = new SpannableStringUtils.Builder(mContext.getString(R.string.praise_rate))
                .append(praise).setForegroundColor(redColor).build();
        tvPraiseRate.setText(praiseRate);

        tvCernum.setText(mContext.getString(R.string.cernum_s, guestBean.getAniuId()));

        tvIntroduction.setText(guestBean.getSubTitle());

        String techLabel = guestBean.getTechLabel();
        // A null or empty label string hides the chip row entirely.
        if (TextUtils.isEmpty(techLabel)) {
            flTab.setVisibility(View.GONE);
        } else {
            flTab.setVisibility(View.VISIBLE);
            String[] array = StringUtil.safeSplit(techLabel);

            // Each chip gets 1dp margins top and bottom, a 3dp right margin and 3dp horizontal
            // padding. One LayoutParams object is shared by every chip added below.
            int m = DisplayUtil.dip2px(1.0);
            int p = DisplayUtil.dip2px(3.0);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, m, p, m);
            if (array.length > 0) {
                // Old chips are cleared before new ones are added, so a reused row does not pile
                // up tags from earlier guests.
                flTab.removeAllViews();

                // A white header chip always comes first, ahead of the entry chips.
                TextView tvLabel = new TextView(mContext);
                tvLabel.setPadding(p, 0, p, 0);
                tvLabel.setBackgroundResource(R.drawable.jsbq);
                tvLabel.setTextColor(whiteColor);
                tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tvLabel.setText(R.string.technical_label);
                flTab.addView(tvLabel, lp);
                // Each entry becomes a single-line, centred, blue-bordered chip. For example, a
                // label string that splits into three entries gives four children, the header plus
                // three chips.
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
}
