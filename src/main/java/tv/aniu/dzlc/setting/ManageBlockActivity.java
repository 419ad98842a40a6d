/*
 * Shows the signed-in user's blocked tags and videos in a pull-to-refresh list and lets each entry
 * be unblocked. initView sets up the pull header, the list and the adapter, then loads the list
 * once. A pull or a successful unblock loads it again through getList, which replaces all adapter
 * rows with the server's list. Unblocking starts from the check box in a row, whose clicks the
 * adapter routes back here with the row position.
 */
package tv.aniu.dzlc.setting;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.UninterestedTagsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.user.UserManager;

public class ManageBlockActivity extends BaseActivity {
    RecyclerView recyclerView;

    PtrClassicFrameLayout refresh;
    ManageBlockListAdapter manageBlockListAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_manage_block;
    }

    @Override
    protected void initView() {
        setTitleText("我的屏蔽");
        recyclerView = findViewById(R.id.recyclerView);
        refresh = (PtrClassicFrameLayout) findViewById(R.id.refresh);
        // With pull-to-refresh on, the header starts refreshing while it is still being pulled,
        // not on release.
        refresh.setPullToRefresh(true);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is held for 1800 ms and hidden before the reload starts, so the list
                // request itself runs with no header showing.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.refreshComplete();
                        refresh();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may only start when the list is scrolled to its top, using the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        manageBlockListAdapter = new ManageBlockListAdapter();
        // Load-more is switched on here; refresh() switches it off before each reload.
        manageBlockListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        manageBlockListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(manageBlockListAdapter);
        manageBlockListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                                         @NonNull View view, int position) {
                if (view.getId() == R.id.iv_check) {
                    // position indexes the adapter's current data, so it refers to the list last
                    // passed to setList.
                    unblock(manageBlockListAdapter.getData().get(position));
                }
            }
        });
        getList();
    }

    private void refresh() {
        manageBlockListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        getList();
    }

    private void getList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // getUser() is read without a null check, so this screen requires a signed-in user.
        map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getUninterestedTags(map)
                .execute(new Callback4Data<UninterestedTagsBean.DataBean>() {
                    @Override
                    public void onResponse(UninterestedTagsBean.DataBean data) {
                        super.onResponse(data);
                        List<UninterestedTagsBean.DataBean.UninterestedListBean>
                                uninterestedList = data.getUninterestedList();
                        // setList replaces every row with the server's list rather than appending
                        // to it.
                        manageBlockListAdapter.setList(uninterestedList);
                    }

                    @Override
                    public void onAfter() {
                        // Closes any loading dialog whatever the outcome.
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                    }
                });
    }

    private void unblock(UninterestedTagsBean.DataBean.UninterestedListBean bean) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        map.put("id", bean.getId() + "");
        // An entry with no video type is a tag and is sent with beVideo "false"; any non-empty
        // type, for example "FIVE", sends "true".
        if (TextUtils.isEmpty(bean.getVideoType())) {
            map.put("beVideo", "false");
        } else {
            map.put("beVideo", "true");
        }
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .unblock(map)
                .execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        super.onResponse(data);
                        // After a successful unblock the whole list is fetched again rather than
                        // the row being removed locally.
                        getList();
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // Any exception from reading the message or showing the toast is caught
                        // and printed, so the error callback always completes.
                        try {
                            toast(response.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
