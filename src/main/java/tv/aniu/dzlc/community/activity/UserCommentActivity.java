/*
 * Shows two comment lists under a two-tab header: comments written by the user and comments made
 * to the user. The pager holds two MyCommentFragment instances. A tab tap switches the page and
 * swaps which underline is visible and which label is highlighted. The visible underline alone
 * marks the selected tab, so the pager index and the header must change together.
 */
package tv.aniu.dzlc.community.activity;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.community.fragment.MyCommentFragment;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

public class UserCommentActivity extends BaseActivity {

    private View myCommentLine;
    private TextView myCommentText;
    private View commentMeLine;
    private TextView commentMeText;
    private NoScrollViewPager pager;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_community_user_comment;
    }

    @Override
    protected void initView() {
        setTitleText("我的评论");
        myCommentLine = findViewById(R.id.user_my_comment_line);
        myCommentText = findViewById(R.id.user_my_comment_text);
        commentMeLine = findViewById(R.id.user_comment_me_line);
        commentMeText = findViewById(R.id.user_comment_me_text);
        pager = findViewById(R.id.user_comment_pager);
        ArrayList<BaseFragment> mFragments = new ArrayList<>();
        // Fragment order matters: index 0 backs the "my comments" tab and index 1 the other,
        // matching the setCurrentItem calls in onClick.
        mFragments.add(MyCommentFragment.getInstance(0));
        mFragments.add(MyCommentFragment.getInstance(1));
        pager.setAdapter(new NoTitleViewPagerAdapter(getSupportFragmentManager(),
                mFragments));
        findViewById(R.id.user_comment_me).setOnClickListener(this);
        findViewById(R.id.user_my_comment).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.user_my_comment) {
            // The visible underline marks the active tab, so tapping the tab already selected does
            // nothing.
            if (myCommentLine.getVisibility() == View.VISIBLE) {
                return;
            }
            myCommentLine.setVisibility(View.VISIBLE);
            // The highlight and normal colors are swapped between the two labels so that exactly
            // one tab looks selected.
            myCommentText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            commentMeLine.setVisibility(View.INVISIBLE);
            commentMeText.setTextColor(getResources().getColor(R.color.color_212121_100));
            // The page switches only after the header has changed, so the header and the page stay
            // in step.
            pager.setCurrentItem(0);
        } else if (id == R.id.user_comment_me) {
            if (commentMeLine.getVisibility() == View.VISIBLE) {
                return;
            }
            commentMeLine.setVisibility(View.VISIBLE);
            commentMeText.setTextColor(getResources().getColor(R.color.color_B10000_100));
            myCommentLine.setVisibility(View.INVISIBLE);
            myCommentText.setTextColor(getResources().getColor(R.color.color_212121_100));
            // Shows the comments made to the user, held by the fragment built with index 1.
            pager.setCurrentItem(1);
        }
    }
}
