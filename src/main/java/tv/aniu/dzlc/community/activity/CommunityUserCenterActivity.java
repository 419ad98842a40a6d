/*
 * Profile hub for the logged-in user. It shows the avatar and nickname held by UserManager and
 * turns taps on six views into either closing the screen or starting one of five user activities.
 * The base class window styling is switched off, and ImmersionBar is applied on each resume
 * instead.
 */
package tv.aniu.dzlc.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;

public class CommunityUserCenterActivity extends BaseActivity {

    @Override
    protected void beforeViews() {
        // Clears the base class flag here, together with the empty initWindowStyle below, which
        // leaves the window to the ImmersionBar call in onResume.
        needInitWindow = false;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_community_user;
    }

    @Override
    protected void initView() {
        ImageView imageView = findViewById(R.id.community_user_cover);
        TextView textView = findViewById(R.id.community_user_name);
        // Glide loads the avatar off the main thread and sets it into the view once it is ready.
        Glide.with(this).load(UserManager.getInstance().getAvatar()).into(imageView);
        textView.setText(UserManager.getInstance().getNickname());
        findViewById(R.id.community_user_draft).setOnClickListener(this);
        findViewById(R.id.community_user_posts).setOnClickListener(this);
        findViewById(R.id.community_user_comment).setOnClickListener(this);
        findViewById(R.id.community_collect_user).setOnClickListener(this);
        findViewById(R.id.community_collect_topic).setOnClickListener(this);
        findViewById(R.id.community_user_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick still runs for every click; only the navigation below is skipped when two
        // taps come too close together.
        if (AppUtils.isFastDoubleClick()){
            return;
        }
        int i = v.getId();
        if (i == R.id.community_user_back) {
            finish();
        } else if (i == R.id.community_user_draft) {
            startActivity(new Intent(this, UserDraftActivity.class));
        } else if (i == R.id.community_user_posts) {
            startActivity(new Intent(this, UserPostsActivity.class));
        } else if (i == R.id.community_user_comment) {
            startActivity(new Intent(this, UserCommentActivity.class));
        } else if (i == R.id.community_collect_user) {
            startActivity(new Intent(this, UserCollectUserActivity.class));
        } else if (i == R.id.community_collect_topic) {
            startActivity(new Intent(this, UserCollectTopicActivity.class));
        }
    }

    @Override
    protected void initWindowStyle() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar styling is set again after returning from any of the
        // child screens.
        ImmersionBar.with(this).init();
    }
}
