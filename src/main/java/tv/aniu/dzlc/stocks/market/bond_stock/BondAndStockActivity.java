/*
 * Shows the new-issue calendar as a two-page pager with a stock page (index 0) and a
 * convertible-bond page (index 1), switched by two text tabs. initView finds the views, adds both
 * fragments in that order, and wires each tab to restyle both tabs and select its page. It then
 * requests counts for both kinds and writes them into the tab labels when they are present and
 * non-zero.
 */
package tv.aniu.dzlc.stocks.market.bond_stock;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewBondStockBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.main.adapter.NoTitleViewPagerAdapter;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

/**
 * @describe: 打新日历
 */
public class BondAndStockActivity extends BaseActivity {


    NoScrollViewPager viewPager;

    TextView tv_stock;
    TextView tv_bond;


    /**
     * Order matters: index 0 must be NewStockFragment and index 1 NewBondFragment, because the tab
     * listeners select pages by these fixed indexes.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_bond_and_stock;
    }

    @Override
    protected void initView() {
        setTitleText("打新日历");

        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        tv_bond = (TextView) findViewById(R.id.tv_bond);

        fragments.add(new NewStockFragment());
        fragments.add(new NewBondFragment());
        viewPager.setAdapter(new NoTitleViewPagerAdapter(getSupportFragmentManager(), fragments));

        // Selecting a tab gives it the white background and the other tab the grey one, then shows
        // the matching page; the bond tab mirrors this with page 1.
        tv_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_bond.setBackground(getDrawable(R.drawable.bg_eeeeef));
                tv_stock.setBackground(getDrawable(R.drawable.bg_white));
                viewPager.setCurrentItem(0);
            }
        });

        tv_bond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_stock.setBackground(getDrawable(R.drawable.bg_eeeeef));
                tv_bond.setBackground(getDrawable(R.drawable.bg_white));
                viewPager.setCurrentItem(1);
            }
        });

        // Runs once when the view is built, so the counts shown are not refreshed when the user
        // switches tabs.
        getNewBondStockData();



    }


    /**
     * Result only changes tab text. For example, an xgCount of "3" gives "新股(3)". An empty or null
     * count, or "0", leaves the label from the layout unchanged. Each count is checked on its own,
     * so one label can update while the other stays.
     */
    private void getNewBondStockData() {
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getNewBondStockData()
                .execute(new Callback4Data<NewBondStockBean>(){
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(NewBondStockBean data) {
                        // The zero test compares strings, so a value such as "00" is not treated
                        // as zero and is shown.
                        if (!TextUtils.isEmpty(data.getXgCount())&&!"0".equals(data.getXgCount())){
                            tv_stock.setText("新股("+data.getXgCount()+")");
                        }
                        if (!TextUtils.isEmpty(data.getXzCount())&&!"0".equals(data.getXzCount())){
                            tv_bond.setText("新转债("+data.getXzCount()+")");
                        }
                    }
                });
    }


}
