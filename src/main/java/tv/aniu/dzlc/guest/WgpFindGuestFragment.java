/*
 * Extends the transcripts list fragment with a header that shows the first three advisors from the
 * endpoint AllGuestActivity uses, each in a fixed slot with avatar, name and praise rate. initView
 * builds the header unless AppUtils.appName() is 2. initHeadView then wires the slot views and
 * clicks and starts getTopGuest, and its response fills the slots through initGuestInfo. Each
 * filled slot holds its bean as the view tag, which onClick reads to open that advisor's home
 * page, and a separate "all" control opens AllGuestActivity.
 */
package tv.aniu.dzlc.guest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.AniuTranscriptsFragment;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.CircleImageView;

public class WgpFindGuestFragment extends AniuTranscriptsFragment {

    /**
     * These are the slot views for ranks one to three, assigned only in initHeadView, so they stay
     * null when initView skips the header.
     */
    private ConstraintLayout topLayout;
    private CircleImageView topHead;
    private TextView topName;
    private TextView topPraise;
    private ConstraintLayout secLayout;
    private CircleImageView secondHead;
    private TextView secondName;
    private TextView secondPraise;
    private ConstraintLayout thirdLayout;
    private CircleImageView thirdHead;
    private TextView thirdName;
    private TextView thirdPraise;

    /**
     * Unlike AllGuestActivity, this request sends an empty parameter map, so no user id is passed,
     * but it shares the "cache_expert" cache key.
     */
    private void getTopGuest() {
        ArrayMap<String, String> map = new ArrayMap<>();
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).askGuestNew(map).execute(new Callback4Data<List<NewGuestBean>>("cache_expert") {
            @Override
            public void onResponse(List<NewGuestBean> list) {
                if (list == null)
                    return;
                // Only as many slots are filled as there are items: for example, a list of two
                // fills the top and second slots and leaves the third slot without a tag.
                if (list.size() > 0)
                    initGuestInfo(0, list.get(0));
                if (list.size() > 1)
                    initGuestInfo(1, list.get(1));
                if (list.size() > 2)
                    initGuestInfo(2, list.get(2));
            }
        });
    }

    private void initGuestInfo(int position, NewGuestBean bean) {
        // The default branch handles position 2, and any larger value would also land in the third
        // slot.
        switch (position) {
            case 0:
                // The bean is stored as the layout's tag so that onClick can tell which advisor
                // was tapped.
                topLayout.setTag(bean);
                topName.setText(bean.getAdvisorName());
                // For example, a praise rate of 98 is shown as "98%赞美率".
                topPraise.setText(bean.getPraiseRate() + "%赞美率");
                Glide.with(mContext).load(bean.getAvatar()).placeholder(ContextCompat.getDrawable(mContext, R.drawable.img_default_head)).transform(new CircleCrop()).into(topHead);
                break;
            case 1:
                secLayout.setTag(bean);
                secondName.setText(bean.getAdvisorName());
                secondPraise.setText(bean.getPraiseRate() + "%赞美率");
                Glide.with(mContext).load(bean.getAvatar()).placeholder(ContextCompat.getDrawable(mContext, R.drawable.img_default_head)).transform(new CircleCrop()).into(secondHead);
                break;
            default:
                thirdLayout.setTag(bean);
                thirdName.setText(bean.getAdvisorName());
                thirdPraise.setText(bean.getPraiseRate() + "%赞美率");
                Glide.with(mContext).load(bean.getAvatar()).placeholder(ContextCompat.getDrawable(mContext, R.drawable.img_default_head)).transform(new CircleCrop()).into(thirdHead);
                break;
        }

    }

    private void initHeadView(View view) {
        // Every clickable control in the header reports to this fragment's onClick.
        view.findViewById(R.id.top_guest_all).setOnClickListener(this);

        topLayout = (ConstraintLayout) view.findViewById(R.id.top_guest_layout);
        topLayout.setOnClickListener(this);
        topHead = view.findViewById(R.id.top_guest_head);
        topName = view.findViewById(R.id.top_guest_name);
        topPraise = view.findViewById(R.id.top_guest_praise);

        secLayout = (ConstraintLayout) view.findViewById(R.id.second_guest_layout);
        secLayout.setOnClickListener(this);
        secondHead = view.findViewById(R.id.second_guest_head);
        secondName = view.findViewById(R.id.second_guest_name);
        secondPraise = view.findViewById(R.id.second_guest_praise);

        thirdLayout = (ConstraintLayout) view.findViewById(R.id.third_guest_layout);
        thirdLayout.setOnClickListener(this);
        thirdHead = view.findViewById(R.id.third_guest_head);
        thirdName = view.findViewById(R.id.third_guest_name);
        thirdPraise = view.findViewById(R.id.third_guest_praise);
        // The request starts only after every slot view has been looked up, because its response
        // writes into these fields.
        getTopGuest();
    }

    private void startToGuestHome(Bundle bundle) {
        IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL,
                "guest_home"), bundle);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // For app 2 no header is built, so initHeadView and getTopGuest never run and the slot
        // fields stay null.
        if (AppUtils.appName() == 2) {
            return;
        }
        //添加头部
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_wgp_find_guest_head, null);

        initHeadView(headerView);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs before the double-click guard, so it sees every click.
        super.onClick(v);
        if (AppUtils.isFastDoubleClick())
            return;
        int id = v.getId();
        if (id == R.id.top_guest_all) {
            startActivity(new Intent(mContext, AllGuestActivity.class));
            return;
        }
        if (id == R.id.top_guest_layout || id == R.id.second_guest_layout
                || id == R.id.third_guest_layout) {
            // A slot without a tag has not been filled, either because the response has not
            // arrived or because the list had fewer than three advisors, so the tap is ignored.
            if (v.getTag() == null)
                return;
            NewGuestBean mExpertBean = (NewGuestBean) v.getTag();
            Bundle bundle = new Bundle();
            // These are the same "guestId" and "uid" keys as in AllGuestActivity's item click, and
            // startToGuestHome sends them to guest_home.
            bundle.putString("guestId", mExpertBean.getAniuUid());
            bundle.putString("uid", mExpertBean.getId());
            startToGuestHome(bundle);
        }
    }
}
