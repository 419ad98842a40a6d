/*
 * Shows one topic list fragment inside a pager and feeds it the text of the search box. Text
 * changes are debounced by 200 ms and handled on the main thread. The subscription is made before
 * the fragment exists, so the handler skips the initial event and checks for a null fragment.
 */
package tv.aniu.dzlc.community.activity;

import android.annotation.SuppressLint;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.community.fragment.RecommendTopicFragment;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;

public class CommunityTopicActivity extends BaseActivity {

    private EditText editText;
    private RecommendTopicFragment topicFragment;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_community_all_topic;
    }

    /**
     * Shared with the text-change handler below; it stays true only until that first event has
     * been dropped.
     */
    private boolean isFirstCreate = true;
    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        setTitleText("全部话题");
        editText = findViewById(R.id.community_search_name);
        // Each change restarts the 200 ms timer, so typing "abc" quickly sends one search for
        // "abc". observeOn moves the delayed event back to the main thread, where the EditText and
        // the fragment may be touched.
        RxTextView.afterTextChangeEvents(editText).debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe((event) -> {
                    // the first emission comes right after subscribing, not from user input
                    if (isFirstCreate) {
                        isFirstCreate = false;
                        return;
                    }
                    String keyword = editText.getText().toString();
                    if (topicFragment == null)
                        return;
                    topicFragment.setSearchText(keyword);
                });
        NoScrollViewPager topicPager = findViewById(R.id.community_all_topic_frame);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        topicFragment = new RecommendTopicFragment();
        fragments.add(topicFragment);
        NoTitleViewPagerAdapter titleViewPagerAdapter = new NoTitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        topicPager.setAdapter(titleViewPagerAdapter);
    }

}
