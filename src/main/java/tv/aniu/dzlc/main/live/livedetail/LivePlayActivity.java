/*
 * Shows the live-class screen: initView fills the live_play_chat container with a
 * TeZhanKeChatFragment. The fragment gets the intent's "classid" and the tag "直播".
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.os.Bundle;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;

/**
 * 特战课直播页：CC直播登录成功后打开，按"classid"显示直播互动（TeZhanKeChatFragment）。
 */
public class LivePlayActivity extends BaseActivity {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_live_play;
    }

    @Override
    protected void initView() {
        setTitleText("特战课");
        TeZhanKeChatFragment chatFragment = TeZhanKeChatFragment.newInstance();
        Bundle args = new Bundle();
        // getStringExtra returns null when the extra is absent, so the fragment then receives a
        // null classid.
        args.putString("classid", getIntent().getStringExtra("classid"));
        args.putString("tag", "直播");
        chatFragment.setArguments(args);
        // replace removes any fragment already in live_play_chat, so only one chat fragment is
        // attached there.
        getSupportFragmentManager().beginTransaction().replace(R.id.live_play_chat, chatFragment).commit();
    }
}
