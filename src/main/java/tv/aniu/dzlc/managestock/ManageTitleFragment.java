/*
 * Shows the quote header columns as a draggable list and saves the new order to the server when
 * the fragment is destroyed. initView builds the RecyclerView with its drag and top-click hooks
 * first, then getData fills the adapter from the getHead request. Dragging an item or using the
 * adapter's top action sets editTabHead. onDestroy reads that flag and calls sortHead only if it
 * is set. A successful save posts a "refresh" event on the default EventBus. onHiddenChanged turns
 * hidden flags into visibility callbacks and mirrors the result in isVisible.
 */
package tv.aniu.dzlc.managestock;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.main.adapter.ManageStocksHeadTitleListAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class ManageTitleFragment extends BaseFragment {
    RecyclerView recyclerView;
    ManageStocksHeadTitleListAdapter stocksListAdapter;
    OnItemDragListener listener;
    /**
     * Set by a finished drag or a top click; when false, onDestroy sends nothing.
     */
    private boolean editTabHead = false;
    /**
     * True until the first onHiddenChanged call, which treats the fragment as having been visible.
     */
    private boolean init = true;
    boolean isVisible;

    /**
     * Requests the user's header list, signed with only the aniuUid parameter, and replaces the
     * adapter data with it. On error it shows the server message as a toast.
     */
    private void getData() {
        TreeMap<String, String> paramsT = new TreeMap<>();
        paramsT.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get()
                .url("https://quote.example/algoquote-api/api/v2/getHead")
                .signNoneParams(paramsT)
                .build()
                .execute(new Callback4List<String>(String.class) {
                    @Override
                    public void onResponse(List<String> josn) {
                        List<String> tabList = new ArrayList<>();
                        // Only names listed in the local stoke_head_tab array are kept, in the
                        // server's order. For example, a response of [a, x, b] with a local array
                        // holding a and b gives [a, b]; an empty response gives an empty list.
                        ArrayList<String> localDataList = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.stoke_head_tab)));
                        for (int i = 0; i < josn.size(); i++) {
                            if (localDataList.contains(josn.get(i))) {
                                tabList.add(josn.get(i));
                            }
                        }
                        stocksListAdapter.setList(tabList);
                    }

                    @Override
                    public void onError(BaseResponse e) {
                        toast("" + e.getMsg());
                    }
                });
    }

    private void initListener() {
        listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // The cast relies on the adapter's holders being BaseViewHolder instances.
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // 开始时，item背景色变化，使用动画渐变使得自然
                int startColor = Color.rgb(245, 245, 245);
                int endColor = Color.WHITE;
                // Fades the dragged row from white to light gray over 300 ms. Each animation frame
                // writes the interpolated colour to the row's background.
                ValueAnimator v = ValueAnimator.ofArgb(endColor, startColor);
                v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                    }
                });
                v.setDuration(300);
                v.start();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target,
                                         int to) {
                String s = "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition();

            }

            // 结束时，item背景色变化，使用动画渐变使得自然
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                int startColor = Color.rgb(245, 245, 245);
                int endColor = Color.WHITE;

                // The reverse fade, from light gray back to white, when the row is dropped.
                ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                    }
                });
                v.setDuration(300);
                v.start();
                // Any completed drag counts as an edit, even if the row ends up where it started.
                editTabHead = true;
            }
        };
    }

    private void initRecyclerView(View view) {
        //布局管理器
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        //适配器
        stocksListAdapter = new ManageStocksHeadTitleListAdapter();
        recyclerView.setAdapter(stocksListAdapter);
        // Load-more is switched off because the full list arrives in one response.
        stocksListAdapter.getLoadMoreModule().setAutoLoadMore(false);
        stocksListAdapter.getLoadMoreModule().setEnableLoadMore(false);

        // 允许拖拽
        stocksListAdapter.getDraggableModule().setDragEnabled(true);
        // ItemDragAndSwipe
        initListener();
        // The listener must exist before this call, which is why initListener runs just before it.
        stocksListAdapter.getDraggableModule().setOnItemDragListener(listener);

        stocksListAdapter.setOnTopClicklistener(new ManageStocksHeadTitleListAdapter.OnTopClickListener() {
            @Override
            public void onTopClick() {
                // The top action changes the order too, so it also marks the list for saving.
                editTabHead = true;
            }
        });
    }

    /**
     * Sends the current order as a JSON array in the "sort" parameter. With no items nothing is
     * sent, though the loading dialog is still opened first.
     */
    private void sortHead() {
        TreeMap<String, String> paramsT = new TreeMap<>();
        List<String> allStockSortData = stocksListAdapter.getData();
        loadingDialog();
        if (allStockSortData.size() > 0) {
            paramsT.put("aniuUid", UserManager.getInstance().getAniuUid());

            // Two inserts at index 0 put "symbol" first and "cname" second. For example, adapter
            // data [a, b] is sent as ["symbol","cname","a","b"]. These inserts go straight into
            // the list returned by getData().
            allStockSortData.add(0, "cname");
            allStockSortData.add(0, "symbol");
            paramsT.put("sort", new Gson().toJson(allStockSortData));
            OkHttpUtils.get()
                    .url("https://quote.example/algoquote-api/api/v2/sortHead")
                    .signNoneParams(paramsT)
                    .build().execute(new SBCallBack<String>(String.class) {
                @Override
                public void onResponse(String response) {
                    SortHeadBean bean = GsonUtils.getObject(response, SortHeadBean.class);
                    // The refresh event goes out only when the body parses into a SortHeadBean
                    // that reports success. A null parse result or a failure flag is ignored, and
                    // so are request errors.
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            BaseEventBusBean eventBusBean = new BaseEventBusBean();
                            eventBusBean.tag = "refresh";
                            EventBus.getDefault().post(eventBusBean);
                        }
                    }

                }

                @Override
                public void onError(BaseResponse e) {

                }
            });
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.frg_manage_stock_title;
    }

    @Override
    protected void initView(View view) {
        //初始化recyclerView
        initRecyclerView(view);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The save is sent from onDestroy, so the order is saved only when the screen is torn
        // down.
        if (editTabHead) {
            sortHead();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On the first call the fragment is assumed visible. After that, a callback fires only
        // when the state really changes. For example, a first call with hidden=true sets visible
        // true, then false, and reports false. A second call with hidden=true finds visible
        // (false) not equal to hidden (true), so nothing happens.
        if (init) {
            init = false;
            visible = true;
        }
        if (visible == hidden) {
            visible = !hidden;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Keeps its own copy of the latest reported visibility.
        isVisible = visible;
    }
}
