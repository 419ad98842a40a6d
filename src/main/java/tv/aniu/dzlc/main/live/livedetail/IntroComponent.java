/*
 * Compound view that shows a teacher's avatar, name and introduction with a follow button, and
 * sends follow or unfollow requests when that button is tapped. Every constructor calls
 * initIntroView, which inflates the layout only when a TeacherBean is present, so only the
 * constructor taking a bean produces content. The button's selected flag carries the follow state
 * between initIntroView, toggleFollow and the request callbacks, with selected meaning not yet
 * following. A successful request flips that flag and writes the matching isFollow value back into
 * the same TeacherBean.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TeacherBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

@SuppressLint("ViewConstructor")
public class IntroComponent extends LinearLayout {
    /**
     * Set only by the constructor that takes a TeacherBean; it stays null otherwise, and the view
     * then stays empty.
     */
    private TeacherBean teacherBean;

    public IntroComponent(Context context) {
        super(context);
        initIntroView();
    }


    public void initIntroView() {
        // Catches the null bean left by the Context and AttributeSet constructors; the method
        // returns before inflating, so the view has no children.
        if (teacherBean == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.ll_intro, this, true);

        ImageView ivTeacher = findViewById(R.id.iv_teacher);
        TextView tvTeacher = findViewById(R.id.tv_teacher);
        TextView tvFollow = findViewById(R.id.tv_follow);
        TextView tvIntro = findViewById(R.id.tv_intro);

        // 使用 ImageLoader 加载图片
        ImageLoader.with(getContext())
                .url(teacherBean.getAvatar())
                .error(R.drawable.default_user_icon)
                .into(ivTeacher);

        // 设置教师名称和跟随状态
        tvTeacher.setText(teacherBean.getName());

        // An isFollow of 1 means already following, so the button offers cancel and stays
        // unselected; any other value offers follow and is selected.
        if (teacherBean.getIsFollow() == 1) {
            tvFollow.setText(R.string.cancel_follow); // 已跟随
            tvFollow.setSelected(false);
        } else {
            tvFollow.setSelected(true);
            tvFollow.setText(R.string.add_follow); // 未跟随
        }

        // 设置点击事件
        tvFollow.setOnClickListener(view -> toggleFollow(tvFollow, view));

        tvIntro.setText(teacherBean.getIntro());
    }


    /**
     * When no user is logged in, the login prompt is shown and no request is sent.
     */
    private void toggleFollow(TextView tvFollow, View view) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(getContext());
            return;
        }

        // The button stays disabled until a callback's onAfter re-enables it, so repeat taps
        // cannot send a second request while one is pending.
        tvFollow.setEnabled(false);

        // Selected means not yet following, so this branch sends type 0 to follow and the other
        // branch sends type 1 to unfollow. Both send the teacher's uid as guestId plus the current
        // user's id and aniuUid.
        if (tvFollow.isSelected()) { // 正在跟随
            tvFollow.setText(R.string.following);
            Map<String, String> parameter = new HashMap<>();
            String json = new Gson().toJson(teacherBean);

            parameter.put("guestId", teacherBean.getUid() + "");
            parameter.put("userId", UserManager.getInstance().getId() + "");
            parameter.put("aniuUid", UserManager.getInstance().getAniuUid());
            parameter.put("type", "0");

            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(parameter).execute(new Callback4Data<Object>() {
                @Override
                public void onAfter() {
                    tvFollow.setEnabled(true);

                    // The label comes from the selection state at the time this runs: after a
                    // successful onResponse flip it shows the new state, and without the flip it
                    // restores the label from before the tap.
                    tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow : R.string.cancel_follow);
                }

                @Override
                public void onResponse(Object data) {
                    // Success flips the selection and derives isFollow from it; for example,
                    // following from selected leaves the button unselected and stores isFollow 1.
                    tvFollow.setSelected(!tvFollow.isSelected());
                    teacherBean.setIsFollow(tvFollow.isSelected() ? 0 : 1);
                    // Points are added only in the follow branch; unfollowing adds none.
                    IntegralUtils.addIntegral("FOLLOW", null);
                }
            });
        } else { // 取消跟随
            tvFollow.setText(R.string.canceling);
            Map<String, String> parameter = new HashMap<>();
            String json = new Gson().toJson(teacherBean);

            parameter.put("guestId", teacherBean.getUid() + "");
            parameter.put("userId", UserManager.getInstance().getId() + "");
            parameter.put("aniuUid", UserManager.getInstance().getAniuUid());
            parameter.put("type", "1");

            RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(parameter).execute(new Callback4Data<Object>() {
                @Override
                public void onAfter() {
                    tvFollow.setEnabled(true);
                    // The label is rebuilt from the selection state, so a failed unfollow returns
                    // to the cancel label it had before the tap.
                    tvFollow.setText(tvFollow.isSelected() ? R.string.add_follow : R.string.cancel_follow);
                }

                @Override
                public void onResponse(Object data) {
                    tvFollow.setSelected(!tvFollow.isSelected());
                    teacherBean.setIsFollow(tvFollow.isSelected() ? 0 : 1);
                }
            });
        }
    }


    /**
     * Used for inflation from layout XML; teacherBean is still null here, so initIntroView adds
     * nothing.
     */
    public IntroComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIntroView();
    }

    /**
     * The bean has to be assigned before initIntroView runs, because that method returns early on
     * a null bean.
     */
    public IntroComponent(Context context, TeacherBean teacherBean) {
        super(context);
        this.teacherBean = teacherBean;
        initIntroView();
    }
}
