/*
 * Activity that returns 0 as its layout resource, has an empty initView, and has barrage on and
 * off methods with empty bodies.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.view.View;

import tv.aniu.dzlc.common.base.BaseActivity;

public class LivePlayActivity1 extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentViewResourceId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    public void onBarrageOn() {
    }

    public void onBarrageOff() {
    }

}
