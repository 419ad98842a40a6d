/*
 * Hosts a two-page pager with a message-list fragment and a feedback-list fragment, and two tab
 * labels above it that switch between them. initView builds both fragments, wires the tab and back
 * clicks to onClick, and installs an adapter that serves pages straight from the fragment list.
 * onClick then swaps the tab backgrounds, moves the pager and records an analytics event.
 */
package tv.aniu.dzlc.main.user.action;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.user.NzUtils;

public class ActionActivity extends BaseActivity {
    /**
     * Order matters: index 0 is the message fragment and index 1 the feedback fragment, matching
     * the setCurrentItem calls in onClick.
     */
    List<BaseRecyclerFragment> list = new ArrayList<>();
    private TextView messageTv;
    private TextView feedBackTv;
    private ViewPagerFixed pager;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_action;
    }

    @Override
    protected void initView() {
        messageTv = findViewById(R.id.action_message);
        feedBackTv = findViewById(R.id.action_feedback);
        pager = findViewById(R.id.action_pager);
        messageTv.setOnClickListener(this);
        feedBackTv.setOnClickListener(this);
        findViewById(R.id.action_back).setOnClickListener(this);
        list.add(new ActionMessageFragment());
        list.add(new ActionFeedBackFragment());
        // The adapter reads the shared list directly, so getCount is 2 after the two adds above
        // and getItem returns the same fragment instances each time.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        // setNoScroll(true) is applied to the pager; in this class page changes come from
        // setCurrentItem in onClick.
        pager.setNoScroll(true);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps reported by AppUtils.isFastDoubleClick are dropped before any branch
        // runs.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.action_back) {
            finish();
        } else if (v.getId() == R.id.action_message) {
            // The chosen tab gets the white background and the other the grey one; both tabs send
            // the same event id and differ only in the last label.
            messageTv.setBackgroundResource(R.drawable.bg_white);
            feedBackTv.setBackgroundResource(R.drawable.bg_eeeeef);
            pager.setCurrentItem(0);
            NzUtils.pushAction("UDE_2K2I6QZ09", "我的动态", "Tab区", "动态");
        } else if (v.getId() == R.id.action_feedback) {
            feedBackTv.setBackgroundResource(R.drawable.bg_white);
            messageTv.setBackgroundResource(R.drawable.bg_eeeeef);
            pager.setCurrentItem(1);
            NzUtils.pushAction("UDE_2K2I6QZ09", "我的动态", "Tab区", "消息");
        }
    }
}
