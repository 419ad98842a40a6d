/*
 * Binds each advisor to a row that shows the avatar, name, certificate number, intro and praise
 * rate, plus a follow button. Tapping follow calls toggleSubscribe, which sends users who are not
 * logged in to the login screen. For a logged-in user it flips the bean's subscribe flag, redraws
 * the button with setSubscribeStatus, and then sends the new state to the server in doSubscribe. A
 * successful follow also adds a "FOLLOW" integral entry, but an unfollow does not.
 */
package tv.aniu.dzlc.guest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 所有明星投顾
 */
public class AllGuestAdapter extends BaseRecyclerAdapter<NewGuestBean> {

    public AllGuestAdapter(Context context, List<NewGuestBean> data) {
        super(context, data);
    }

    /**
     * subscribe is 1 to follow and 0 to unfollow, and it is sent as the string "1" or "0" along
     * with the advisor's id and the current user's id.
     */
    private void doSubscribe(final int subscribe, String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("advisorAniuUid", uid);
        params.put("userAniuUid", UserManager.getInstance().getAniuUid());
        params.put("subscribe", String.valueOf(subscribe));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).subscribeGuest(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String err) {
                // The integral is recorded only for a follow (1); an unfollow takes no further
                // action on success.
                super.onResponse(err);
                if (subscribe == 1) {
                    IntegralUtils.addIntegral("FOLLOW", null);
                }
            }
        });
    }

    /**
     * 关注切换
     */
    private void toggleSubscribe(final NewGuestBean guest, TextView view, View holderView) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        // The flag on the bean changes before the request is sent, so the button and any later
        // rebind of this row show the new state at once; for example, 1 becomes 0 and the button
        // reads "+ 关注".
        if (guest.getSubscribe() == 1) {
            guest.setSubscribe(0);
        } else {
            guest.setSubscribe(1);
        }
        setSubscribeStatus(guest.getSubscribe(), view);
        doSubscribe(guest.getSubscribe(), guest.getAniuUid());
    }

    /**
     * Only 1 counts as followed, and 0 or any other value draws the solid unfollowed button.
     */
    private void setSubscribeStatus(int subscribe, TextView view) {
        if (subscribe == 1) {
            view.setText("已关注");
            view.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            view.setBackgroundResource(R.drawable.bg_stroke_2_b10000);
        } else {
            view.setText("+ 关注");
            view.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            view.setBackgroundResource(R.drawable.bg_solid_2_b10000);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_all_guest;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemLayoutId, NewGuestBean bean) {
        ImageView headView = holder.getView(R.id.guest_head);
        TextView nameView = holder.getView(R.id.guest_name);
        TextView cardView = holder.getView(R.id.guest_number);
        TextView tvAgreeNumbers = holder.getView(R.id.tvAgreeNumbers);
        TextView tvSubscribe = holder.getView(R.id.guest_subscribe);
        TextView introView = holder.getView(R.id.guest_intro);
        // A null or empty name is shown as an empty string.
        nameView.setText(TextUtils.isEmpty(bean.getAdvisorName()) ? "" : bean.getAdvisorName());
        Glide.with(mContext).load(bean.getAvatar()).placeholder(ContextCompat.getDrawable(mContext, R.drawable.img_default_head)).transform(new CircleCrop()).into(headView);
        cardView.setText("证书编号 " + bean.getCertificateCode());
        introView.setText(bean.getDetails());
        tvAgreeNumbers.setText(bean.getPraiseRate());
        setSubscribeStatus(bean.getSubscribe(), tvSubscribe);
        // The listener is replaced on each bind, so a recycled row acts on its current bean and
        // button rather than those of an earlier position.
        tvSubscribe.setOnClickListener(view -> toggleSubscribe(bean, tvSubscribe, view));
    }
}
