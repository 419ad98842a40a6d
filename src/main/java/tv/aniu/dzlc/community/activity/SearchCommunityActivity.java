/*
 * Search screen with two tabs, topics and posts, sharing one container. Both fragments are added
 * once and switched with hide and show, so each keeps its state. Every debounced keyword is sent
 * to both, so the hidden tab is already filtered when it is shown. A cancel button clears the box,
 * and the tv_right view opens the user center only for a logged-in user.
 */
package tv.aniu.dzlc.community.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.community.fragment.NewPostFragment;
import tv.aniu.dzlc.community.fragment.RecommendTopicFragment;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class SearchCommunityActivity extends BaseActivity {

    private RecommendTopicFragment topicFragment;
    private NewPostFragment newPostFragment;
    private TextView topicText, newPostText;
    private View topicLine, newPostLine;

    private TextView cancelTv;

    /**
     * Selected tab: 0 for topics, 1 for posts. It is set in onClick and not read in this class.
     */
    int type;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_search_community;
    }

    @Override
    protected void initView() {
        setTitleText("搜索");
        findViewById(R.id.community_topic_layout).setOnClickListener(this);
        findViewById(R.id.community_post_layout).setOnClickListener(this);
        topicText = findViewById(R.id.community_topic_text);
        topicLine = findViewById(R.id.community_topic_line);
        newPostText = findViewById(R.id.community_post_text);
        newPostLine = findViewById(R.id.community_post_line);
        // One Bundle with isNeedKey set to true is given to both fragments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedKey", true);
        topicFragment = new RecommendTopicFragment();
        topicFragment.setArguments(bundle);
        newPostFragment = new NewPostFragment();
        newPostFragment.setArguments(bundle);
        // Posts are hidden and topics shown in the same commit, so the topic tab is the one
        // visible first.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.community_frame, topicFragment);
        fragmentTransaction.add(R.id.community_frame, newPostFragment);
        fragmentTransaction.hide(newPostFragment);
        fragmentTransaction.show(topicFragment);
        fragmentTransaction.commit();
        EditText emoticonEditText = findViewById(R.id.ss_search_edit);
        cancelTv = findViewById(R.id.activity_header_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires a change event, so after the debounce both
                // fragments get an empty keyword.
                emoticonEditText.setText("");
                cancelTv.setVisibility(View.GONE);
            }
        });
        // Unlike the topic screen, the initial event emitted on subscription is not skipped. On
        // opening, both fragments receive an empty keyword and the cancel button is hidden. The
        // 200 ms debounce means that typing "ab" quickly yields one search for "ab".
        RxTextView.afterTextChangeEvents(emoticonEditText).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe((event) -> {
                    String keyword = emoticonEditText.getText().toString();
                    if(TextUtils.isEmpty(keyword)){
                        cancelTv.setVisibility(View.GONE);
                    }else {
                        cancelTv.setVisibility(View.VISIBLE);
                    }
                    // Both fragments get the keyword no matter which tab is visible.
                    topicFragment.setSearchText(keyword);
                    newPostFragment.setSearchText(keyword);
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Double taps are dropped after super.onClick has run, so neither a tab switch nor the
        // user center is triggered twice.
        if (AppUtils.isFastDoubleClick()){
            return;
        }
        int i = v.getId();
        if (i == R.id.community_topic_layout) {
            // Highlights the topic header in the selected colour and in bold, dims the post
            // header, then swaps fragments in a new transaction.
            type = 0;
            topicText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            topicText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            topicLine.setVisibility(View.VISIBLE);
            newPostLine.setVisibility(View.INVISIBLE);
            newPostText.setTextColor(getResources().getColor(R.color.color_212121_100));
            newPostText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(newPostFragment);
            fragmentTransaction.show(topicFragment);
            fragmentTransaction.commit();
        } else if (i == R.id.community_post_layout) {
            // Mirror of the topic branch, with the two headers and the two fragments swapped.
            type = 1;
            newPostText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            newPostText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            newPostLine.setVisibility(View.VISIBLE);
            topicLine.setVisibility(View.INVISIBLE);
            topicText.setTextColor(getResources().getColor(R.color.color_212121_100));
            topicText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(topicFragment);
            fragmentTransaction.show(newPostFragment);
            fragmentTransaction.commit();
        }else if (i == R.id.tv_right) {
            // Without a login, the login screen is shown and the user center is not opened.
            if(!UserManager.getInstance().isLogined()){
                LoginManager.getInstance().showLogin(this);
                return;
            }
            startActivity(new Intent(this, CommunityUserCenterActivity.class));
        }
    }
}
