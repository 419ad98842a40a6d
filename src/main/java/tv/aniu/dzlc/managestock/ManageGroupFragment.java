/*
 * Lets the user create, rename, delete and reorder self-select stock groups in a draggable list.
 * The list starts from the group list passed in the host activity's intent under "data". Each
 * create, rename or delete goes through a name check or a confirm dialog, then a signed GET
 * request; on success the list is reloaded from getGroup2 and a "refresh" event is posted on
 * EventBus. Dropping a dragged row, or the adapter's top callback, sends the whole current order
 * through sortGroup. This fragment also subscribes to "refresh", so every such post, including its
 * own, triggers another reload.
 */
package tv.aniu.dzlc.managestock;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.main.adapter.ManageStocksGroupListAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class ManageGroupFragment extends BaseFragment {
    /**
     * Adapter for the group rows; its getData() order is what sortGroup sends to the server.
     */
    ManageStocksGroupListAdapter stocksListAdapter;
    /**
     * Current group list: first the intent's "data" extra, then replaced by each non-empty reload.
     */
    List<SelfSelectTabsBean.DataBean> tabsList;
    RecyclerView recyclerView;
    /**
     * Last value passed to onVisibilityChanged.
     */
    boolean isVisible;
    /**
     * True until the first onHiddenChanged call, which seeds the inherited visible flag as true.
     */
    private boolean init = true;
    /**
     * Drag callbacks, built in initListener before they are handed to the draggable module.
     */
    OnItemDragListener listener;
    /**
     * Reused buffer for the sort payload; cleared at the start of each sortGroup call.
     */
    ArrayList<Integer> arrayList = new ArrayList<>();

    /**
     * @return 布局资源ID
     */
    @Override
    protected int getContentViewResourceId() {
        return R.layout.frg_manage_stock_group;
    }

    @Override
    protected void initView(View view) {
        // The check stops a second initView on the same instance from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Unchecked cast of the serialized group list; getSerializableExtra gives null when the
        // activity was started without this extra.
        tabsList = (List<SelfSelectTabsBean.DataBean>) activity.getIntent().getSerializableExtra("data");
        initRecyclerView(tabsList, view);
        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so only one add dialog opens.
                if (AppUtils.isMyFastDoubleClick()) {
                    return;
                }
                showAddDialog();
            }
        });
    }

    private void showAddDialog() {
        TitleEditDialog dialog = new TitleEditDialog(mContext);
        dialog.setHint("最多6个中文字符");
        dialog.setTitle("请输入分组名称");
        dialog.setBtnColor(0xff457ef4);
        dialog.setNegativeListener(v -> {
        });
        // Validation and the create request run from the positive button; the negative listener
        // does nothing.
        dialog.setPositiveListener(v -> confirmAddGroup(dialog, v));
        dialog.show();
    }

    private void showRenameGroupDialog(SelfSelectTabsBean.DataBean dataBean) {
        TitleEditDialog dialog = new TitleEditDialog(mContext);
        dialog.setHint("最多6个中文字符");
        dialog.setTitle("请输入分组名称");
        dialog.setBtnColor(0xff457ef4);
        dialog.setPositiveListener(v -> confirmRenameGroup(dialog, dataBean, v));
        dialog.show();
    }

    /**
     * Rejects empty names and names over 6 chars. String.length counts UTF-16 units, so "自选股票分组一"
     * (7) is refused while any 6-letter name passes. The view argument is not read.
     */
    private void confirmRenameGroup(TitleEditDialog dialog, SelfSelectTabsBean.DataBean dataBean, View v) {
        String inputText = dialog.getEditText();
        if (TextUtils.isEmpty(inputText)) {
            toast("分组名称不能为空");
        } else {
            if (inputText.length() > 6) {
                toast("名称过长,请重新添加");
            } else {
                renameGroup(dataBean, inputText);
            }
        }
    }

    /**
     * Applies the same empty and 6-char checks as renaming before calling creatGroup.
     */
    private void confirmAddGroup(TitleEditDialog dialog, View v) {
        String input = dialog.getEditText();
        if (TextUtils.isEmpty(input)) {
            toast("分组名称不能为空");
        } else {
            if (input.length() > 6) {
                toast("名称过长,请重新添加");
            } else {
                creatGroup(input);
            }
        }
    }

    /**
     * Sends the new name with the group's numeric id as a string. The loading dialog closes on
     * both success and error, and only a successful SortHeadBean triggers the reload and the
     * "refresh" broadcast.
     */
    private void renameGroup(SelfSelectTabsBean.DataBean data, String input) {
        loadingDialog();
        TreeMap<String, String> map = new TreeMap();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("name", input);
        map.put("id", data.getId() + "");
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/renameGroup").signNoneParams(map).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String result) {
                // A null parse result or isSuccess false is treated as failure without a message;
                // the list stays as it was.
                SortHeadBean sortBean = GsonUtils.getObject(result, SortHeadBean.class);
                //更新数据
                if (sortBean != null && sortBean.isSuccess()) {
                    refreshListData();
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "refresh";
                    EventBus.getDefault().post(baseEventBusBean);
                }
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse result) {
                closeLoadingDialog();
            }
        });
    }


    /**
     * Creates a group from the validated name; the new group appears only after refreshListData
     * returns.
     */
    private void creatGroup(String input) {
        loadingDialog();
        TreeMap<String, String> map = new TreeMap();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("name", input);
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/createGroup").signNoneParams(map).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String result) {
                closeLoadingDialog();
                SortHeadBean sortBean = GsonUtils.getObject(result, SortHeadBean.class);
                if (sortBean != null && sortBean.isSuccess()) {
                    refreshListData();
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "refresh";
                    EventBus.getDefault().post(baseEventBusBean);
                }
            }

            @Override
            public void onError(BaseResponse result) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Sets up the adapter with load-more disabled and dragging enabled, fills it from the tabsList
     * field, and routes the top, delete and rename callbacks.
     */
    private void initRecyclerView(List<SelfSelectTabsBean.DataBean> data, View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        stocksListAdapter = new ManageStocksGroupListAdapter();
        recyclerView.setAdapter(stocksListAdapter);
        stocksListAdapter.getLoadMoreModule().setAutoLoadMore(false);
        stocksListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        stocksListAdapter.getDraggableModule().setDragEnabled(true);
        stocksListAdapter.setList(tabsList);
        // initListener must run before the next line, otherwise a null listener would be installed
        // on the draggable module.
        initListener();
        stocksListAdapter.getDraggableModule().setOnItemDragListener(listener);
        stocksListAdapter.setOnTOPClickClickListener(new ManageStocksGroupListAdapter.OnTOPClickClickListener() {
            @Override
            public void OnRenameGroupClick(int viewId, SelfSelectTabsBean.DataBean data) {
                // Persists the adapter's current order; the data argument is not read here.
                sortGroup();
            }
        });
        stocksListAdapter.setOnDeleteClickClickListener(new ManageStocksGroupListAdapter.OnDeleteClickListener() {
            @Override
            public void OnDeleteClick(int position, SelfSelectTabsBean.DataBean data) {
                NoticeDialog noticeDialog = new NoticeDialog(mContext);
                noticeDialog.setTitleText(R.string.sure_delete);
                noticeDialog.setBtnContent("确认");
                noticeDialog.setBtnColor(0xff457ef4);
                // The positive listener is attached after show(); the delete request is sent only
                // when the user confirms.
                noticeDialog.show();
                noticeDialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteGroup(data);
                    }
                });
            }
        });
        stocksListAdapter.setOnRenameGroupClickClickListener(new ManageStocksGroupListAdapter.OnRenameGroupClickListener() {
            @Override
            public void OnRenameGroupClick(int position, SelfSelectTabsBean.DataBean dataBean) {
                showRenameGroupDialog(dataBean);
            }
        });
    }

    /**
     * Deletes by id without a loading dialog; errors are ignored, and on success the list reloads
     * and "refresh" is posted.
     */
    private void deleteGroup(SelfSelectTabsBean.DataBean data) {
        TreeMap map = new TreeMap();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("id", data.getId() + "");
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/deleteGroup").signNoneParams(map).build().execute(new SBCallBack<String>(String.class) {
            @Override
            public void onResponse(String result) {
                SortHeadBean sortBean = GsonUtils.getObject(result, SortHeadBean.class);
                if (sortBean != null && sortBean.isSuccess()) {
                    refreshListData();
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "refresh";
                    EventBus.getDefault().post(baseEventBusBean);
                }
            }

            @Override
            public void onError(BaseResponse result) {

            }
        });
    }

    private void initListener() {
        // Start and end fade the dragged row's background between white and RGB(245,245,245) over
        // 300 ms. ValueAnimator.ofArgb needs API 21, so older devices skip the tint.
        listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                final int myColor = Color.rgb(245, 245, 245);
                final int startColor = Color.WHITE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator va = ValueAnimator.ofArgb(startColor, myColor);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            holder.itemView.setBackgroundColor((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    va.setDuration(300);
                    va.start();
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                String str = "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition();
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                final int myColor = Color.rgb(245, 245, 245);
                final int endColor = Color.WHITE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator va = ValueAnimator.ofArgb(myColor, endColor);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            holder.itemView.setBackgroundColor((int) valueAnimator.getAnimatedValue());
                        }
                    });
                    va.setDuration(300);
                    va.start();
                }
                // Sends the adapter's order as it stands after the drop.
                sortGroup();
            }
        };
    }



    /**
     * Reloads every group for the user. An empty or failed response leaves the adapter untouched.
     */
    private void refreshListData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/getGroup2").signNoneParams(map).build().execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
            @Override
            public void onResponse(List<SelfSelectTabsBean.DataBean> list) {
                if (!CollectionUtils.isEmpty(list)) {
                    tabsList = list;
                    stocksListAdapter.setList(tabsList);
                }
            }

            @Override
            public void onError(BaseResponse result) {
            }
        });
    }

    /**
     * Builds the order payload as a JSON array that starts with the constant 1, followed by each
     * group id in adapter order; for example ids 12 and 15 give "[1,12,15]". Nothing is sent when
     * the adapter is empty.
     */
    private void sortGroup() {
        arrayList.clear();
        TreeMap<String, String> map = new TreeMap<>();
        List<SelfSelectTabsBean.DataBean> mListBeen = stocksListAdapter.getData();
        arrayList.add(1);
        for (int i = 0; i < mListBeen.size(); i++) {
            arrayList.add(mListBeen.get(i).getId());
        }
        if (mListBeen.size() > 0) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            map.put("sort", new Gson().toJson(arrayList));
            // The response body is not inspected; onResponse posts "refresh" so every subscriber
            // reloads.
            OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/sortGroup").signNoneParams(map).build().execute(new SBCallBack<String>(String.class) {
                @Override
                public void onResponse(String result) {
                    //更新数据
                    BaseEventBusBean baseEventBusBean = new BaseEventBusBean();
                    baseEventBusBean.tag = "refresh";
                    EventBus.getDefault().post(baseEventBusBean);
                }

                @Override
                public void onError(BaseResponse result) {
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so adapter updates happen on the UI thread; any other tag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusRefresh(BaseEventBusBean baseEventBusBean) {
        if ("refresh".equals(baseEventBusBean.tag)) {
            refreshListData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The first call assumes the fragment was visible, so a first hide reports a change.
        if (init){
            visible=true;
            init= false;
        }
        // XOR is true only when the stored visible differs from the new !hidden: visible true with
        // hidden true gives true^false, so visible becomes false and onVisibilityChanged(false)
        // fires; a repeated hidden true gives false^false and nothing happens.
        if (visible^!hidden){
            visible=!hidden;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Keeps a copy in isVisible after the base class handles the change.
        this.isVisible=isVisible;
    }
}
