/*
 * Builds the replay screen. initView sets the title from the intent's "name" and asks
 * AnztApi.searchById for the course, using the user's aniuUid and the intent's "classid". Only
 * after a non-null answer arrives, while the activity is not finishing, does setViewPager build
 * the two tabs: a LiveAndReplayListFragment and a TeZhanKeChatFragment tagged "回看", both given the
 * same classid. The fetched bean is kept for getTzkBean, and the chat fragment is kept so
 * updateChatClassId can redirect it. Both fields stay null until that response is accepted.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TeZhanKeTabsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.user.UserManager;

/**
 * 特战课回看页：CC回看登录成功后打开。标题取"name"，按"classid"加载课程的回看列表，
 * 下方为"回看"（LiveAndReplayListFragment）与"互动"（TeZhanKeChatFragment）两个标签页。
 */
public class ReplayMixPlayActivity extends BaseActivity {

    /**
     * Null until searchById returns a non-null bean.
     */
    private TeZhanKeTabsBean tzkBean;
    /**
     * Assigned in setViewPager; before then updateChatClassId has nothing to forward to.
     */
    private TeZhanKeChatFragment chatFragment;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_replay_mix_play;
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("name"));
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("id", getIntent().getStringExtra("classid"));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchById(map).execute(new Callback4Data<TeZhanKeTabsBean>() {
            @Override
            public void onResponse(TeZhanKeTabsBean bean) {
                super.onResponse(bean);
                // A response that comes back after the activity began finishing, or a null body,
                // is dropped, so no tabs are built in either case.
                if (isFinishing() || bean == null) {
                    return;
                }
                tzkBean = bean;
                setViewPager();
            }
        });
    }

    private void setViewPager() {
        // The classid comes from the intent, not from the fetched bean, so both pages get exactly
        // what the caller passed.
        String classId = getIntent().getStringExtra("classid");
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        LiveAndReplayListFragment listFragment = new LiveAndReplayListFragment();
        Bundle listArgs = new Bundle();
        listArgs.putString("classid", classId);
        listFragment.setArguments(listArgs);
        fragments.add(listFragment);
        titles.add("回看");

        chatFragment = TeZhanKeChatFragment.newInstance();
        Bundle chatArgs = new Bundle();
        chatArgs.putString("classid", classId);
        chatArgs.putString("tag", "回看");
        chatFragment.setArguments(chatArgs);
        fragments.add(chatFragment);
        titles.add("互动");

        ViewPager viewPager = findViewById(R.id.replay_mix_pager);
        TabLayout tabLayout = findViewById(R.id.replay_mix_tab);
        // Titles pair with fragments by index, so tab 0 is 回看 (the list) and tab 1 is 互动 (the
        // chat).
        viewPager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Returns null until the course request has been answered with a non-null bean.
     */
    public TeZhanKeTabsBean getTzkBean() {
        return tzkBean;
    }

    /**
     * 切换回看视频后，互动聊天室跟随切换到该视频的课程。
     */
    public void updateChatClassId(String classId) {
        // A switch made before the tabs exist is dropped, because chatFragment is still null then.
        if (chatFragment != null) {
            chatFragment.updateClassId(classId);
        }
    }
}
