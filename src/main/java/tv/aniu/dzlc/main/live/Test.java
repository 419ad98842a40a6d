/*
 * Screen with two view effects. Tapping the ll view collapses it through AnimUtil, and tapping tv
 * expands it again. addLikeView adds one item to the FlowLikeView found in initView; it has the
 * public void (View) signature that an XML onClick attribute needs, and it relies on initView
 * having set likeViewLayout first.
 */
package tv.aniu.dzlc.main.live;

import android.view.View;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AnimUtil;
import tv.aniu.dzlc.common.widget.FlowLikeView;

public class Test extends BaseActivity {

    private FlowLikeView likeViewLayout;

    public void addLikeView(View view){
        likeViewLayout.addLikeView();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.test;
    }

    @Override
    protected void initView() {
        likeViewLayout = (FlowLikeView) findViewById(R.id.flowLikeView);
        final View ll = findViewById(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtil.animateCollapsing(ll);
            }
        });

        findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtil.animateExpanding(ll);
            }
        });

    }


}
