/*
 * Base for search screens. It pairs a tab strip and ViewPager, whose adapter a subclass supplies,
 * with a recycler list of past searches. Each text change runs getData and adds non-empty text to
 * a JSON history file, newest first. onTextEmpty turns that history into list rows: a "0" header,
 * pairs joined as "a-b", then an empty footer row that clears the history when tapped. Fragments
 * reach the search state and switch tabs through the DataCallback methods.
 */
package tv.aniu.dzlc.wintrader.search;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.listener.MyOnPageChangeListener;
import tv.aniu.dzlc.common.listener.OnDataChangedListener;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.ImeUtils;
import tv.aniu.dzlc.common.util.ListCacheUtil;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.common.widget.PagerSlidingTabStrip;
import tv.aniu.dzlc.common.widget.ViewPagerFixed;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.wintrader.SearchData;

public abstract class BaseSearchActivity extends BaseRecyclerActivity<String> implements SearchFragment.DataCallback {
    protected SearchData mRespose;
    protected PagerSlidingTabStrip mTabStrip;
    protected MyEditText searchEdit;
    /**
     * Set in initAdapter; initView uses it after super.initView(), so initAdapter must already
     * have run by then.
     */
    SearchHistoryAdpter mAdapter;
    protected ArrayList<BaseFragment> fragmentList = new ArrayList<>();

    protected abstract FragmentViewPagerAdapter<BaseFragment> initViewPagerAdapter();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ImeUtils.hideImeOutside(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.wintrader_activity_search_stock;
    }

    @Override
    protected void initView() {

        super.initView();
        mTabStrip = findViewById(R.id.tab_strip);
        ViewPager viewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
        viewPager.setAdapter(initViewPagerAdapter());
        mTabStrip.setViewPager(viewPager);
        mPtrRecyclerView.canRefresh = false;
        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_search_record));
        searchEdit = findViewById(R.id.ss_search_edit);
        // Every change calls getData, even when the text becomes empty; only non-empty text is
        // saved to history.
        searchEdit.setOnTextChangedListener(new OnDataChangedListener<CharSequence>() {
            @Override
            public void onDataChanged(CharSequence data) {
                getData();//调用接口
                if (!TextUtils.isEmpty(data)) {
                    String charSequence = data.toString();
                    saveHisStock(charSequence);
                }
            }
        });
        ImeUtils.showIme(searchEdit);
        mTabStrip.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        // Tapping a history entry puts it into the search field.
        mAdapter.setOnTVClickListener(new SearchHistoryAdpter.OnTVClickListener() {
            @Override
            public void ontvClick(String name) {
                searchEdit.setText(name);
            }
        });
    }


    @Override
    public void onBackPressed() {
        //回退到第一页
        final int curIndex = mTabStrip.getCurrentItem();
        // Back from any tab other than the first goes to tab 0 instead of leaving the screen.
        if (curIndex > 0) {
            selectTab(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(View itemView, final int position) {
        //点击最后一项清空历史记录
        if (position == 0) return;
        if (position == (mData.size() - 1)) {
            NoticeDialog dialog = new NoticeDialog(this);
            dialog.setTitleText(R.string.sure_clear_history);
            dialog.setPositiveListener(v -> clearSearchHistory(v));
            dialog.show();
        }
    }

    private void clearSearchHistory(View v) {
        // Clears the stored file and the list shown, then shows the empty state.
        ListCacheUtil.clearJsonFiles("searchhistory");
        mData.clear();
        mAdapter.notifyDataSetChanged();
        setCurrentState(mEmptyState);
    }

    //显示历史搜索记录，两条合并为一项
    protected void onTextEmpty() {
        String value = ListCacheUtil.getValueFromJsonFile("searchhistory");
        List<String> strings = GsonUtils.getArray(value, String.class);
        List<String> stringList = new ArrayList<>();
        if (strings != null && strings.size() > 0) {
            // Adding 1 before halving rounds up. With 5 entries, size is 6 and there are 3 rows:
            // "e0-e1", "e2-e3", then get(5) throws and the catch adds "e4" alone.
            int size = strings.size() + 1;
            for (int i = 0; i < size / 2; i++) {
                try {
                    stringList.add(strings.get(2 * i) + "-" + strings.get(2 * i + 1));
                } catch (Exception e) {
                    stringList.add(strings.get(2 * i));
                }
            }
            String json = new Gson().toJson(stringList);
            mData.clear();
            if (!CollectionUtils.isEmpty(strings)) {
                mData.add("0");
                mData.addAll(stringList);
                mData.add("");
            }
        }
        // The state follows whatever mData holds after the rebuild.
        setCurrentState(mData.size() == 0 ? mEmptyState : mNormalState);
        mAdapter.notifyDataSetChanged();
        closeLoadingDialog();
    }

    //记录历史搜索
    @Override
    public void saveHisStock(String code) {

        List<String> strings = null;
        String value = ListCacheUtil.getValueFromJsonFile("searchhistory");
        strings = GsonUtils.getArray(value, String.class);
        String json = new Gson().toJson(strings);
        if (CollectionUtils.isEmpty(strings)) {
            strings = new ArrayList<>(1);
        }
        int index = -1;
        // First an exact duplicate is removed. Then the first older entry that is contained in the
        // new text is removed. For example, with history ["600","abc"] and code "6001", there is
        // no exact match, "600" is dropped, and the result is ["6001","abc"].
        for (int i = 0; i < strings.size(); ++i) {
            if (TextUtils.equals(strings.get(i), code)) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            strings.remove(index);
        }
        for (int i = 0; i < strings.size(); ++i) {
            if (code.contains(strings.get(i))) {
                strings.remove(i);
                break;
            }
        }
        // The newest entry goes to the front; the list is not trimmed here.
        strings.add(0, code);
        String savestr = GsonUtils.toJson(strings);
        ListCacheUtil.saveValueToJsonFile("searchhistory", savestr, null);
    }


    //选中某一页
    @Override
    public void selectTab(int position) {
        mTabStrip.setCurrentItem(position);
    }

    @Override
    public SearchData callGetData() {
        // Calls getData only when no response is held, then returns whatever mRespose holds after
        // that call.
        if (mRespose == null) {
            getData();
        }
        return mRespose;
    }

    @Override
    public String getKeyText() {
        // Null until initView has bound the search field.
        if (searchEdit == null) {
            return null;
        }
        return searchEdit.getText().toString();
    }

    @Override
    protected BaseRecyclerAdapter<String> initAdapter() {
        mAdapter = new SearchHistoryAdpter(this, mData);
        return mAdapter;
    }

}
