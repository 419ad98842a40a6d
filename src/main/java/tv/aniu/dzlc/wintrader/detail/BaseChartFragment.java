/*
 * Base for chart tab fragments that hold one loaded object of type T plus the stock identity taken
 * from the fragment arguments. onAttach keeps the host as a BaseActivity. onCreate reads the
 * "symbol", "market", "type" and "name" arguments and resolves four colors. lazyLoad shows the
 * loading dialog and calls getData only while mData is still null, so mData doubles as the
 * "already loaded" flag. Subclasses supply the fetch (getData), the view refresh (updateTimeView)
 * and the overlay lookup (getChoseCompareData).
 */
package tv.aniu.dzlc.wintrader.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.wintrader.bean.KChartBean;

public abstract class BaseChartFragment<T> extends BaseFragment {

    protected BaseActivity mActivity;
    protected String symbol;
    protected int market;
    protected int tradetype;
    protected String stokeName;
    protected T mData;

    /**
     * Static, so all instances share these colors. Each onCreate that finds arguments overwrites
     * them, and they stay 0 until the first one does.
     */
    protected static int white;
    protected static int red;
    protected static int green;
    protected static int blue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity. onCreate needs mActivity to
        // resolve colors, and onAttach runs before it in the fragment lifecycle.
        mActivity = (BaseActivity) context;
    }

    @Override
    protected int getContentViewResourceId() {
        // A layout id of 0 here; each subclass returns its own layout.
        return 0;
    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * 获取数据
     */
    protected abstract void getData();

    /**
     * 获取不同时间所对应的数据
     */
    protected abstract void updateTimeView();

    /**
     * 获取指定的叠加数据
     */
    protected abstract KChartBean getChoseCompareData(int id);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the identity fields keep their defaults and the colors are not
        // resolved.
        if (args == null) {
            return;
        }
        symbol = args.getString("symbol");
        market = args.getInt("market");
        tradetype = args.getInt("type");
        stokeName = args.getString("name");

        white = ContextCompat.getColor(mActivity, R.color.color_FFFFFF_100);
        red = ContextCompat.getColor(mActivity, R.color.color_DD2200_100);
        green = ContextCompat.getColor(mActivity, R.color.color_33AA11_100);
        blue = ContextCompat.getColor(mActivity, R.color.color_004EFF_100);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does nothing; showing again triggers lazyLoad only while isCreateView is true.
        if (!hidden && isCreateView) {
            lazyLoad();
        }
    }

    public void lazyLoad() {
        // A load that never assigns mData, such as an error or an empty reply, leaves it null, so
        // the next time the fragment is shown the fetch is retried.
        if (mData == null) {
            loadingDialog();
            getData();
        }
    }


}
