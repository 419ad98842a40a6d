/*
 * The app's main screen, built on BaseMainActivity's tab framework. It supplies the fragments for
 * the base class's home, market, sub and user slots. It relabels three bottom tabs, giving each a
 * text and an icon placed above the text. The video player's global config is installed only after
 * the user agreement has been accepted.
 */
package tv.aniu.dzlc.dzcj;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.dzcj.dzcjfind.NewDZCJFindFragment;
import tv.aniu.dzlc.dzcj.university.UniversityFragment;
import tv.aniu.dzlc.fund.fragment.FundHomeFragment;
import tv.aniu.dzlc.fund.fragment.FundListSelfFragment;
import tv.aniu.dzlc.main.BaseMainActivity;

import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class MainActivity extends BaseMainActivity {

    public static final int REQUEST_QRCODE_RESULT = 0x100;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseFragment initMarketFragment() {
        // The market slot is filled with the fund self-list fragment, obtained through its
        // getInstance factory.
        return FundListSelfFragment.getInstance();
    }

    @Override
    protected BaseFragment initSubFragment() {
        // The sub slot shows the fund home page.
        return FundHomeFragment.getInstance();
    }

    @Override
    protected BaseFragment initUserFragment() {
        // The user slot gets a fresh UniversityFragment, which backs the tab relabelled "牛金学园" in
        // initView.
        return new UniversityFragment();
    }

    @Override
    protected Fragment initHomeFragment() {
        // The home slot shows the find/discovery fragment.
        return new NewDZCJFindFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitHWSDKEvent(BaseEventBusBean bean) {
        if ("init_sdk".equals(bean.tag)) {

        }
    }


    @Override
    protected void initView() {
        // super.initView runs first so the tab views exist before they are relabelled.
        super.initView();
        TextView tabFund = findViewById(R.id.tab_pro);
        // The tab whose id is tab_pro is shown as "基金" (fund), matching the fund fragments
        // supplied above.
        tabFund.setText("基金");
        Drawable drawableQHF = ContextCompat.getDrawable(this, R.drawable.selector_fund);
        if (drawableQHF != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so they must be set
            // here. Otherwise the icon would have zero size and not appear. The minimum width and
            // height give its natural size.
            drawableQHF.setBounds(0, 0, drawableQHF.getMinimumWidth(), drawableQHF.getMinimumHeight());
            // Only the top slot is filled, so the icon sits above the label.
            tabFund.setCompoundDrawables(null, drawableQHF, null, null);
        }

        TextView tabStudy = findViewById(R.id.tab_me);
        tabStudy.setText("牛金学园");
        Drawable drawableNJ = ContextCompat.getDrawable(this, R.drawable.selector_niujin);
        if (drawableNJ != null) {
            drawableNJ.setBounds(0, 0, drawableNJ.getMinimumWidth(), drawableNJ.getMinimumHeight());
            tabStudy.setCompoundDrawables(null, drawableNJ, null, null);
        }

        TextView tabLive = findViewById(R.id.tab_live);
        tabLive.setText("直播");
        Drawable drawableZb = ContextCompat.getDrawable(this, R.drawable.selector_live);
        if (drawableZb != null) {
            drawableZb.setBounds(0, 0, drawableZb.getMinimumWidth(), drawableZb.getMinimumHeight());
            tabLive.setCompoundDrawables(null, drawableZb, null, null);
        }
        // The player config is set only once the agreement check passes. Before that,
        // VideoViewManager is left untouched here.
        if (AppUtils.checkAgreement()) {
            VideoViewManager.setConfig(VideoViewConfig.newBuilder().build());
        }
    }
}
