/*
 * Menu-editing screen built from four grids, each backed by its own column list. Grid 1 holds the
 * user's own columns: it shows delete icons and is the only draggable grid. Grids 2 to 4 are pools
 * that show add icons. Tapping an icon moves a column between grid 1 and the pool chosen by its
 * attr. initView builds the grids, wires the handlers and then loads the server menu. The save
 * button sends all four lists back and closes the screen with result 999 once the server responds.
 */
package tv.aniu.dzlc.main.managetabs;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.DZCJHomeTabsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 编辑菜单
 */
public class ManageTabsActivity extends BaseActivity {

    /**
     * recyclerView1 shows the user's columns; the other three show the pools that columns can be
     * added from.
     */
    RecyclerView recyclerView1;
    RecyclerView recycleview2;
    RecyclerView recycleview3;
    RecyclerView recycleview4;

    DZCJTabsAdapter dzcjTabsAdapter1;
    DZCJTabsAdapter dzcjTabsAdapter2;
    DZCJTabsAdapter dzcjTabsAdapter3;
    DZCJTabsAdapter dzcjTabsAdapter4;

    OnItemDragListener listener;

    /**
     * The click handlers read and remove items from these lists by adapter position, so each list
     * has to stay the one its adapter displays.
     */
    List<DZCJHomeTabsBean.DataBean.ColumnBean> listData1 = new ArrayList<>();
    List<DZCJHomeTabsBean.DataBean.ColumnBean> listData2 = new ArrayList<>();
    List<DZCJHomeTabsBean.DataBean.ColumnBean> listData3 = new ArrayList<>();
    List<DZCJHomeTabsBean.DataBean.ColumnBean> listData4 = new ArrayList<>();

    /**
     * Each grid lays out three tiles per row.
     */
    private static final int SPAN_COUNT = 3;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_setmenu;
    }

    /**
     * This must run after all four adapters exist, because it dereferences each of them.
     */
    private void initAdapterListener() {
        dzcjTabsAdapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv) {
                    DZCJHomeTabsBean.DataBean.ColumnBean item = listData1.get(position);
                    // attr picks the destination pool: 1 goes to grid 4, 2 to grid 2 and 3 to grid
                    // 3; any other value leaves the tile in place. For example, a tile at position
                    // 2 with attr 2 is appended to listData2 and then removed from index 2 of
                    // listData1. Adding before removing works because the item reference is
                    // already held.
                    if (item.getAttr() == 1) {
                        listData4.add(item);
                        listData1.remove(position);
                        // Both the source grid and the destination grid are fully refreshed, since
                        // positions after the removed tile shift.
                        dzcjTabsAdapter1.notifyDataSetChanged();
                        dzcjTabsAdapter4.notifyDataSetChanged();
                    }
                    if (item.getAttr() == 2) {
                        listData2.add(item);
                        listData1.remove(position);
                        dzcjTabsAdapter1.notifyDataSetChanged();
                        dzcjTabsAdapter2.notifyDataSetChanged();
                    }
                    if (item.getAttr() == 3) {
                        listData3.add(item);
                        listData1.remove(position);
                        dzcjTabsAdapter1.notifyDataSetChanged();
                        dzcjTabsAdapter3.notifyDataSetChanged();
                    }
                }
            }
        });
        dzcjTabsAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv) {
                    DZCJHomeTabsBean.DataBean.ColumnBean item = listData2.get(position);
                    // A tile from a pool always returns to the end of grid 1. Its attr later
                    // decides which pool it goes back to, whichever grid it came from.
                    listData1.add(item);
                    listData2.remove(position);

                    dzcjTabsAdapter2.notifyDataSetChanged();
                    dzcjTabsAdapter1.notifyDataSetChanged();
                }
            }
        });
        dzcjTabsAdapter3.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv) {
                    DZCJHomeTabsBean.DataBean.ColumnBean item = listData3.get(position);
                    listData1.add(item);
                    listData3.remove(position);

                    dzcjTabsAdapter3.notifyDataSetChanged();
                    dzcjTabsAdapter1.notifyDataSetChanged();
                }
            }
        });
        dzcjTabsAdapter4.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv) {
                    DZCJHomeTabsBean.DataBean.ColumnBean item = listData4.get(position);
                    listData1.add(item);
                    listData4.remove(position);
                    dzcjTabsAdapter4.notifyDataSetChanged();
                    dzcjTabsAdapter1.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The listener built here is attached only to grid 1, so this must run before initView passes
     * it to the draggable module; otherwise a null listener would be set.
     */
    private void initListener() {
        listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                // Dragging fades the tile from white to light grey (245, 245, 245) over 300 ms,
                // and drag end fades it back. ofArgb needs API 21, so older devices skip the
                // animation.
                int mOriginalColor = Color.rgb(245, 245, 245);
                int mActiveColor = Color.WHITE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator v = ValueAnimator.ofArgb(mActiveColor, mOriginalColor);
                    v.addUpdateListener(animation -> holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue()));
                    v.setDuration(300);
                    v.start();
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target
                    , int to) {
                String moveStr = "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition();
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                int mOriginalColor = Color.rgb(245, 245, 245);
                int mActiveColor = Color.WHITE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator v = ValueAnimator.ofArgb(mOriginalColor, mActiveColor);
                    v.addUpdateListener(animation -> holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue()));
                    v.setDuration(300);
                    v.start();
                }
            }
        };
    }

    /**
     * Each adapter's current list is serialized with Gson under "menus", including the order the
     * user dragged in grid 1. Grid 4 maps to defaultColumn, grid 1 to myColumn, grid 2 to zxColumn
     * and grid 3 to xyColumn, the same mapping getData uses when it fills the grids.
     */
    private void saveData() {
        HashMap<String, String> params = new HashMap<>();
        // The uid is always sent here, because the save button calls this only after confirming
        // the user is logged in.
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("versionFlag", "2");
        DZCJHomeTabsBean.DataBean menuBean = new DZCJHomeTabsBean.DataBean();
        menuBean.setDefaultColumn(dzcjTabsAdapter4.getData());
        menuBean.setMyColumn(dzcjTabsAdapter1.getData());
        menuBean.setZxColumn(dzcjTabsAdapter2.getData());
        menuBean.setXyColumn(dzcjTabsAdapter3.getData());

        params.put("menus", new Gson().toJson(menuBean));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).saveMenus(params).execute(new Callback4Data<DZCJHomeTabsBean.DataBean>() {
            @Override
            public void onResponse(DZCJHomeTabsBean.DataBean res) {
                // Result code 999 is set only on success. On error the screen stays open with the
                // edits intact.
                setResult(999);
                finish();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(BaseResponse res) {
                super.onError(res);
            }

        });
    }

    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        // A user who is not logged in sends no uid and gets the menu the server returns without
        // one.
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("versionFlag", "2");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchMenus(params).execute(new Callback4Data<DZCJHomeTabsBean.DataBean>() {
            @Override
            public void onResponse(DZCJHomeTabsBean.DataBean res) {
                // Each server list fills its grid; this mapping mirrors the one in saveData.
                dzcjTabsAdapter1.setList(res.getMyColumn());
                dzcjTabsAdapter2.setList(res.getZxColumn());
                dzcjTabsAdapter3.setList(res.getXyColumn());
                dzcjTabsAdapter4.setList(res.getDefaultColumn());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse res) {
                super.onError(res);
            }
        });
    }

    @Override
    protected void initView() {
        setTitleText("编辑菜单");
        setRight("保存");
        // The lists are replaced here, before the adapters are built over them, so each adapter
        // starts out holding these new lists.
        listData1 = new ArrayList<>();
        listData2 = new ArrayList<>();
        listData3 = new ArrayList<>();
        listData4 = new ArrayList<>();
        initListener();

        recyclerView1 = findViewById(R.id.recycleview1);
        recyclerView1.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        dzcjTabsAdapter1 = new DZCJTabsAdapter(listData1, 0);
        // Only grid 1 is draggable; the pools keep the order in which they were loaded or filled.
        dzcjTabsAdapter1.getDraggableModule().setDragEnabled(true);
        dzcjTabsAdapter1.getDraggableModule().setOnItemDragListener(listener);
        recyclerView1.setAdapter(dzcjTabsAdapter1);

        recycleview2 = findViewById(R.id.recycleview2);
        recycleview2.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // The pools use type 1 to show the add icon, while grid 1 uses type 0 to show the delete
        // icon.
        dzcjTabsAdapter2 = new DZCJTabsAdapter(listData2, 1);
        recycleview2.setAdapter(dzcjTabsAdapter2);

        recycleview3 = findViewById(R.id.recycleview3);
        recycleview3.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        dzcjTabsAdapter3 = new DZCJTabsAdapter(listData3, 1);
        recycleview3.setAdapter(dzcjTabsAdapter3);


        recycleview4 = findViewById(R.id.recycleview4);
        recycleview4.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        dzcjTabsAdapter4 = new DZCJTabsAdapter(listData4, 1);
        recycleview4.setAdapter(dzcjTabsAdapter4);


        initAdapterListener();
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped so that one edit does not send several save
                // requests.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }

                // A user who is not logged in gets the login prompt instead, and nothing is saved.
                if (!UserManager.getInstance().isLogined()) {
                    LoginManager.getInstance().showLogin(activity);
                    return;
                }

                saveData();
            }
        });

        // Loading runs last because its response writes into the adapters created above.
        getData();
    }

}
