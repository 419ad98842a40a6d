/*
 * Shows a searchable picker with two tabs, one listing stocks and one listing index entries, and
 * returns the chosen row's name and code to the screen that started it. Both master lists come
 * from a preferences cache or, when that cache is empty, from a network request. A debounced
 * watcher on the search box and each tab switch rebuild mList from the active master list, and the
 * adapter then redraws it. The isStoke flag picks the source list for filtering and decides which
 * network reply may refresh the visible rows. Picking a row, or tapping the chose layout, puts
 * name, code and a stock flag on the caller's own intent and finishes with RESULT_OK.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AllGpInfoBean;
import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.RResponse4Data;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.StockApi;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;

/**
 * Every tappable view in the layout registers this activity as its listener, so all taps arrive at
 * the single onClick override and are told apart by view id.
 */
public class CompareStockChoseActivity extends BaseActivity {

    private TextView stokeText;
    private View stokeLine;
    private TextView indexText;
    private View indexLine;
    private ImageView scrollTop;
    private RecyclerView recyclerView;
    private CompareStockAdapter mAdapter;
    private TextView choseStoke;
    private EditText editText;
    private ImageView clearImg;
    /**
     * Row of mList returned by a tap on the chose layout. Every refilter and tab switch resets it
     * to 0, so it points at the first row shown.
     */
    private int chosePosition = 0;
    /**
     * Threshold in adapter positions, not pixels: it is compared with the last visible item
     * position once scrolling stops.
     */
    private int visibleHeight = 30;
    /**
     * Rows the adapter draws. The same list object is given to the adapter, so it is only cleared
     * and refilled, and each change is followed by notifyDataSetChanged.
     */
    private final List<ChoseCompareStokeBean> mList = new ArrayList<>();
    /**
     * Master lists, filled from the cache or the network and only appended to; filtering reads
     * them and never changes them.
     */
    private final List<ChoseCompareStokeBean> allStockList = new ArrayList<>();
    private final List<ChoseCompareStokeBean> allIndexList = new ArrayList<>();
    /**
     * True while the stock tab is active. It chooses the master list in filterList, turns on the
     * out-of-market skip and decides whether a network reply refreshes the visible rows.
     */
    private boolean isStoke = true;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_chose_compare_stock;
    }

    // Hides the keyboard on the send action or the enter key
    private boolean handleEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Returning true consumes the event; any other action returns false, so the editor's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            hideIme();
            return true;
        }
        return false;
    }

    private void hideIme() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The window token comes from the search box, so the keyboard is closed for the window
            // that holds it.
            inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }
    }

    /**
     * The event argument is never read and the query is taken from the search box instead, which
     * lets the network callbacks call this with null. A row matches when getGpdm, getGpmc or
     * getPyjc contains the query as a plain substring.
     */
    private void filterList(TextViewAfterTextChangeEvent event) throws Exception {
        chosePosition = 0;
        mList.clear();
        scrollTop.setVisibility(View.GONE);
        // After upper-casing, typed letters can only match upper-case letters in the stored
        // fields; trimming drops surrounding spaces.
        String query = editText.getText().toString().toUpperCase(Locale.CHINA).trim();

        if (TextUtils.isEmpty(query)) {
            clearImg.setVisibility(View.GONE);
        } else {
            clearImg.setVisibility(View.VISIBLE);
        }

        // An empty query is contained in every string, so it lists the whole source list. The
        // placeholder then appears only if that list is empty, as it is before the first network
        // reply when nothing was cached.
        for (ChoseCompareStokeBean choseCompareStokeBean : isStoke ? allStockList : allIndexList) {
            if (isStoke && choseCompareStokeBean.isOutMarket()) {
                continue;
            }

            // The else-if chain adds each entry at most once, even when its code, name and
            // abbreviation all match.
            if (choseCompareStokeBean.getGpdm().contains(query)) {
                mList.add(choseCompareStokeBean);

            } else if (choseCompareStokeBean.getGpmc().contains(query)) {
                mList.add(choseCompareStokeBean);

            } else if (choseCompareStokeBean.getPyjc().contains(query)) {
                mList.add(choseCompareStokeBean);
            }
        }

        // A single placeholder row stands in for no results, so mList is never empty when this
        // method returns.
        if (mList.isEmpty()) {
            mList.add(ChoseCompareStokeBean.getEmptyObj());
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * The view argument is unused; position is taken as an index into mList.
     */
    private void chooseItem(View view, int position) {
        this.hideIme();
        ChoseCompareStokeBean choseCompareStokeBean = this.mList.get(position);
        Intent intent = this.getIntent();
        intent.putExtra("name", choseCompareStokeBean.getGpmc());
        intent.putExtra("code", choseCompareStokeBean.getGpdm());
        // The stock flag is true when the row's lb is empty, so it is judged from the row itself
        // and not from the active tab.
        intent.putExtra("isStoke", TextUtils.isEmpty(choseCompareStokeBean.getLb()));

        // The caller's own intent is returned, so its original extras travel back beside name,
        // code and isStoke.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    public void getData() {
        // The keys "stoke" and "index" must match the keys under which the lists are stored.
        List cachedStocks = SharedPreferencesUtil.getListData("stoke", ChoseCompareStokeBean.class);
        List cachedIndexes = SharedPreferencesUtil.getListData("index", ChoseCompareStokeBean.class);

        // Cached lists are preferred to the network. The in-market stocks of a cached list are
        // copied into the visible list here. A fetched list refreshes the visible list when its
        // tab is active.
        if (!cachedStocks.isEmpty()) {
            allStockList.addAll(cachedStocks);
            for (ChoseCompareStokeBean choseCompareStokeBean : allStockList) {
                if (!choseCompareStokeBean.isOutMarket()) {
                    mList.add(choseCompareStokeBean);
                }
            }
            mAdapter.notifyDataSetChanged();

        } else {
            // Taken only when no stocks are cached. The reply is appended to allStockList and is
            // shown through filterList only while the stock tab is active.
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAllGp().execute(new Callback4Data<AllGpInfoBean>() {
                @Override
                public void onResponse(AllGpInfoBean body) {
                    allStockList.addAll(body.getList());
                    if (isStoke) {
                        try {
                            // Passing null works because filterList never reads its argument; the
                            // catch only satisfies its throws clause.
                            filterList(null);
                        } catch (Exception ignored) {
                        }
                    }

                    // The timestamp is written only when AppUtils.judgeAfterTime() returns true.
                    if (AppUtils.judgeAfterTime()) {
                        SharedPreferencesUtil.putData("new_stock_time", System.currentTimeMillis());
                    }
                }
            });
        }

        if(!cachedIndexes.isEmpty()) {
            allIndexList.addAll(cachedIndexes);
        }else {
            RetrofitHelper.getInstance().getStockApi(StockApi.class).getAllBk().execute(new RetrofitCallBack<RResponse4Data<List<ChoseCompareStokeBean>>>() {
                @Override
                public void onResponse(RResponse4Data<List<ChoseCompareStokeBean>> rResponse4Data) {
                    for (ChoseCompareStokeBean choseCompareStokeBean : rResponse4Data.getData()) {
                        // Entries whose original lb equals "ZS" are dropped, so they reach neither
                        // the index tab nor the cache.
                        if("ZS".equals(choseCompareStokeBean.getOriginalLb())) {
                            continue;
                        }

                        allIndexList.add(choseCompareStokeBean);
                    }

                    // The filtered list is cached, so later openings take the cached branch and
                    // skip this request.
                    SharedPreferencesUtil.putListData("index", allIndexList);
                    if (!isStoke) {
                        try {
                            filterList(null);
                        } catch (Exception ignored) {
                        }
                    }

                    if (AppUtils.judgeAfterTime()) {
                        SharedPreferencesUtil.putData("new_stock_time", System.currentTimeMillis());
                    }
                }
            });
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        this.setTitleText("请选择");

        editText = (EditText) findViewById(R.id.compare_stoke_edit);
        editText.setOnEditorActionListener((view, actionId, keyEvent) -> handleEditorAction(view, actionId, keyEvent));

        // Re-filter the list 200 ms after the search text stops changing
        RxTextView.afterTextChangeEvents(editText).debounce(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> filterList(event));

        this.scrollTop = (ImageView) this.findViewById(R.id.stoke_scroll_top);
        // Each view below sends its taps to this activity's onClick.
        this.scrollTop.setOnClickListener(this);

        this.clearImg = (ImageView) this.findViewById(R.id.compare_stoke_edit_clear);
        this.clearImg.setOnClickListener(this);
        this.findViewById(R.id.compare_stoke_cancel).setOnClickListener(this);

        this.choseStoke = (TextView) this.findViewById(R.id.compare_chose_stoke);
        this.findViewById(R.id.compare_chose_layout).setOnClickListener(this);

        this.recyclerView = (RecyclerView) this.findViewById(R.id.compare_stoke_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // This is checked only once scrolling settles. With visibleHeight
                // at 30, a last visible position of 29 hides the back-to-top button and 30 shows
                // it.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() < visibleHeight) {
                    scrollTop.setVisibility(View.GONE);
                } else {
                    scrollTop.setVisibility(View.VISIBLE);
                }
            }
        });

        this.mAdapter = new CompareStockAdapter(this, this.mList);
        this.recyclerView.setAdapter(this.mAdapter);
        this.mAdapter.setOnItemClickListener((view, position) -> chooseItem(view, position));

        this.findViewById(R.id.compare_stoke_layout).setOnClickListener(this);
        this.findViewById(R.id.compare_index_layout).setOnClickListener(this);
        this.stokeText = (TextView) this.findViewById(R.id.compare_stoke_text);
        this.stokeLine = this.findViewById(R.id.compare_stoke_line);
        this.indexText = (TextView) this.findViewById(R.id.compare_index_text);
        this.indexLine = this.findViewById(R.id.compare_index_line);
        // Data is loaded before the tab choice below, so the index tab lists whatever allIndexList
        // holds at that moment until a fetched list refreshes it.
        this.getData();

        // A non-zero "isStock" int extra opens the index tab. The switch goes through onClick, so
        // it passes the same fast-double-click check as a tap and rebuilds mList from
        // allIndexList.
        if (this.getIntent().getIntExtra("isStock", 0) != 0) {
            this.isStoke = false;
            onClick(this.findViewById(R.id.compare_index_layout));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.hideIme();
        // No name or code is returned.
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // The fast-double-click check runs before any branch, so a rejected tap changes nothing.
        super.onClick(view);
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        // Jumps to the first row with no offset and hides the button at once, without waiting for
        // the scroll listener.
        if (id == R.id.stoke_scroll_top) {
           ((LinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            this.scrollTop.setVisibility(View.GONE);
            return;
        }
        // Cancel and clear only empty the text; the refilter then comes from the search box's text
        // watcher, not from here.
        if (id == R.id.compare_stoke_cancel) {
            this.editText.setText("");
            return;
        }
        if (id == R.id.compare_stoke_edit_clear) {
            this.editText.setText("");
            return;
        }
        if (id == R.id.compare_chose_layout) {
            // While choseStoke is not visible, nothing is returned and a prompt is shown instead.
            if(choseStoke.getVisibility() != View.VISIBLE) {
                this.toast("请先选择对比的股票或板块");
                return;
            }

            // chosePosition is 0 after each refilter, so this takes the first row of mList, which
            // is the placeholder when nothing matched.
            ChoseCompareStokeBean choseCompareStokeBean = this.mList.get(this.chosePosition);
            Intent intent = this.getIntent();
            intent.putExtra("name", choseCompareStokeBean.getGpmc());
            intent.putExtra("code", choseCompareStokeBean.getGpdm());
            intent.putExtra("isStoke", TextUtils.isEmpty(choseCompareStokeBean.getLb()));
            this.setResult(RESULT_OK, intent);
            // No return follows, but the remaining branches test other ids, so none of them run.
            this.finish();
        }
        if (id == R.id.compare_stoke_layout) {
            this.stokeText.setTextColor(this.getResources().getColor(R.color.color_B10000_100));
            // The bold style marks the active tab.
            this.stokeText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            this.stokeLine.setVisibility(View.VISIBLE);
            this.indexLine.setVisibility(View.INVISIBLE);
            this.indexText.setTextColor(this.getResources().getColor(R.color.color_212121_100));
            this.indexText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            this.scrollTop.setVisibility(View.GONE);

            // Unlike the search path, this refilters at once with no debounce. It also resets
            // chosePosition and hides the back-to-top button.
            this.isStoke = true;
            this.chosePosition = 0;
            this.mList.clear();
            String query = this.editText.getText().toString().toUpperCase(Locale.CHINA).trim();
            // With an empty query every in-market stock is shown, with no placeholder row. A
            // non-empty query falls back to the placeholder when nothing matches.
            if (TextUtils.isEmpty(query)) {
                this.clearImg.setVisibility(View.GONE);
                for (ChoseCompareStokeBean choseCompareStokeBean : allStockList) {
                    if (!choseCompareStokeBean.isOutMarket()) {
                        this.mList.add(choseCompareStokeBean);
                    }
                }
            } else {
                this.clearImg.setVisibility(View.VISIBLE);

                for (ChoseCompareStokeBean choseCompareStokeBean : allStockList) {
                    if (choseCompareStokeBean.isOutMarket()) {
                        continue;
                    }
                    if (choseCompareStokeBean.getGpdm().contains(query)) {
                        this.mList.add(choseCompareStokeBean);

                    } else if (choseCompareStokeBean.getGpmc().contains(query)) {
                        this.mList.add(choseCompareStokeBean);

                    } else if (choseCompareStokeBean.getPyjc().contains(query)) {
                        this.mList.add(choseCompareStokeBean);
                    }
                }

                if (mList.isEmpty()) {
                    mList.add(ChoseCompareStokeBean.getEmptyObj());
                }
            }

            this.mAdapter.notifyDataSetChanged();
        }
        // Mirrors the stock branch for allIndexList, but without the out-of-market skip.
        if (id == R.id.compare_index_layout) {
            this.indexText.setTextColor(this.getResources().getColor(R.color.color_B10000_100));
            this.indexText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            this.indexLine.setVisibility(View.VISIBLE);
            this.stokeLine.setVisibility(View.INVISIBLE);
            this.stokeText.setTextColor(this.getResources().getColor(R.color.color_212121_100));
            this.stokeText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            this.scrollTop.setVisibility(View.GONE);

            this.isStoke = false;
            this.chosePosition = 0;
            this.mList.clear();
            String query = this.editText.getText().toString().toUpperCase(Locale.CHINA).trim();
            // With an empty query all indexes are copied and no placeholder is added, so an empty
            // allIndexList leaves the list blank, whereas filterList would show the placeholder.
            if (TextUtils.isEmpty(query)) {
                this.clearImg.setVisibility(View.GONE);
                this.mList.addAll(allIndexList);
            } else {
                this.clearImg.setVisibility(View.VISIBLE);

                for (ChoseCompareStokeBean choseCompareStokeBean : allIndexList) {
                    if (choseCompareStokeBean.getGpdm().contains(query)) {
                        this.mList.add(choseCompareStokeBean);

                    } else if (choseCompareStokeBean.getGpmc().contains(query)) {
                        this.mList.add(choseCompareStokeBean);

                    } else if (choseCompareStokeBean.getPyjc().contains(query)) {
                        this.mList.add(choseCompareStokeBean);
                    }
                }

                if (mList.isEmpty()) {
                    mList.add(ChoseCompareStokeBean.getEmptyObj());
                }
            }
            this.mAdapter.notifyDataSetChanged();
        }
    }
}
