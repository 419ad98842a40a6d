/*
 * Hosts QuickSelectStockFragment in fragment_content under a fixed title and passes on the "name"
 * extra from the launching Intent.
 */
package tv.aniu.dzlc.stocks.market;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.newquery.QuickSelectStockFragment;

/**
 * 行情快速选股
 */
public class KanPanQuickSelectStockActivity extends BaseActivity {
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_kanpanquickselectstock;
    }

    @Override
    protected void initView() {
        setTitleText("快速选股");
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new QuickSelectStockFragment();
        Bundle bundle = new Bundle();
        // If the Intent has no "name" extra, getStringExtra returns null and null is stored under
        // "data".
        bundle.putString("data", getIntent().getStringExtra("name"));
        fragment.setArguments(bundle);
        fragmentManager.replace(R.id.fragment_content, fragment);
        fragmentManager.commit();
    }
}
