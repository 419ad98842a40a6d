/*
 * Shows the activity_dzcjlive layout under the title 点掌财经 through BaseActivity's layout and
 * view-setup hooks.
 */
package tv.aniu.dzlc.main.live;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;

public class DZCJLiveActivity extends BaseActivity {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_dzcjlive;
    }

    @Override
    protected void initView() {
        setTitleText("点掌财经");
    }
}
