/*
 * Loads the user's push messages page by page into MessageAdapter, either unread only or all, and
 * marks messages read. readStatus picks the filter and page holds the next page to fetch.
 * refreshNoRead, refreshALLRead and multiReadmsg each reset page to 1 before getData, which
 * replaces the list on page 1 and appends after that. ActionActivity drives the fragment both by
 * direct calls and by tagged EventBus events handled on the main thread. Clicking a row marks that
 * message read and opens the screen its hiddenContent names.
 */
package tv.aniu.dzlc.main.user.message;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.push.PushIntentService;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.user.UserManager;

public class MessageFragment extends BaseFragment {
    RecyclerView recyclerView;
    int page = 1;
    MessageAdapter mAdapter;

    /**
     * -1 requests unread messages only; 0 leaves the read filter off, so all messages come back.
     * refreshNoRead replaces the default 0 before the first load.
     */
    int readStatus;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }


    @Override
    protected void initView(View view) {
        // The guard prevents a second registration if the view is created again; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7.0d)));
        loadingDialog();
        mAdapter = new MessageAdapter();
        // Load-more calls loadNextPage, which fetches whatever page value the last successful
        // response left behind.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                List<NewsBean.DataBean.ListBean> dataList = mAdapter.getData();

                // listBean and position are captured so the asynchronous readMsg reply updates the
                // same row, setting readStatus to 0 and redrawing it in the read style. The target
                // screen opens at once, without waiting for that reply.
                NewsBean.DataBean.ListBean listBean = dataList.get(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("aniuUid", UserManager.getInstance().getAniuUid());
                map.put("id", String.valueOf(listBean.getId()));
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).readMsg(map).execute(new Callback4Data<String>() {
                    @Override
                    public void onResponse(String data) {
                        super.onResponse(data);
                        listBean.setReadStatus(0);
                        mAdapter.notifyItemChanged(position);
                    }
                });
                //跳转到需要跳转的页面
                PushIntentService.openActivity(dataList.get(position).getHiddenContent(), mContext);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        refreshNoRead();
    }

    private void loadNextPage() {
        getData();
    }

    protected void getData() {
        ArrayMap<String, String> mapRequest = new ArrayMap<String, String>();
        mapRequest.put("msgType", "2,5");
        mapRequest.put("aniuUid", UserManager.getInstance().getAniuUid());
        mapRequest.put("uid", String.valueOf(UserManager.getInstance().getId()));
        mapRequest.put("pageSize", String.valueOf(10));
        mapRequest.put("pageNo", String.valueOf(page));
        mapRequest.put("nonRead", "1");
        // The readStatus parameter is sent only for the unread filter; when the value is 0 the key
        // is left out.
        if (readStatus == -1) {
            mapRequest.put("readStatus", "" + readStatus);
        }
        // appCode follows AppUtils.appName: 1 gives DZCJ, 2 gives ANZT and 3 gives WGP. Any other
        // value sends no appCode.
        if (1 == AppUtils.appName()) {
            mapRequest.put("appCode", "DZCJ");
        } else if (2 == AppUtils.appName()) {
            mapRequest.put("appCode", "ANZT");
        } else if (3 == AppUtils.appName()) {
            mapRequest.put("appCode", "WGP");
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyNews(mapRequest).
                execute(new Callback4Data<NewsBean>() {
                    @Override
                    public void onResponse(NewsBean data) {
                       // Page 1 replaces the list and later pages append. page advances only on
                       // success, so a failed request asks for the same page on the next
                       // load-more.
                       if (page == 1) {
                            mAdapter.setList(data.getPages().getList());
                        } else {
                            mAdapter.addData(data.getPages().getList());
                        }
                        page++;
                        // Fewer than 10 rows marks the last page, so load-more is switched off. A
                        // full page of 10 completes the current load so another can start.
                        // Example: a page of 10 and then one of 4 makes two fetches, after which
                        // load-more stops.
                        if (data.getPages().getList().size() < 10) {
                            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onAfter() {
                        closeLoadingDialog();
                        // The empty or normal state is taken from the adapter's whole list, not
                        // from the last page.
                        setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        String s = "VVVVVVVVVVVV----->" + response.getMsg();
                        // Marks the load-more attempt as failed. page is unchanged, so a retry
                        // asks for the same page.
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }


    /**
     * Sends the same filters as getData, without readStatus, to the multiRead endpoint. On success
     * the push badge is cleared and the list reloads from page 1 with all messages. This matches
     * the icon state ActionActivity sets.
     */
    public void multiReadmsg() {
        NetworkUtil.isNetworkAvailable(true);
        ArrayMap<String, String> mapRequest = new ArrayMap<String, String>();
        mapRequest.put("msgType", "2,5");
        mapRequest.put("aniuUid", UserManager.getInstance().getAniuUid());
        mapRequest.put("uid", String.valueOf(UserManager.getInstance().getId()));
        mapRequest.put("pageSize", String.valueOf(10));
        mapRequest.put("pageNo", String.valueOf(page));
        mapRequest.put("nonRead", "1");
        if (1 == AppUtils.appName()) {
            mapRequest.put("appCode", "DZCJ");
        } else if (2 == AppUtils.appName()) {
            mapRequest.put("appCode", "ANZT");
        } else if (3 == AppUtils.appName()) {
            mapRequest.put("appCode", "WGP");
        }
        RetrofitHelper.getInstance().getApi(AnztApi.class).multiRead(mapRequest).execute(new Callback4Data<NewsBean>() {
            @Override
            public void onResponse(NewsBean data) {
                PushManager.getInstance().setBadgeNum(activity, 0);
                readStatus = 0;
                page = 1;
                getData();
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both subscribers receive every BaseEventBusBean posted while the fragment is registered, and
     * each acts only on its own tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(BaseEventBusBean event) {
        if ("refreshNoRead".equals(event.tag)) {
            refreshNoRead();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiReadmsgEvent(BaseEventBusBean event) {
        if ("multiReadmsg".equals(event.tag)) {
            multiReadmsg();
        }
    }

    public void refreshALLRead() {
        readStatus = 0;
        page = 1;
        getData();
    }

    public void refreshNoRead() {
        readStatus = -1;
        page = 1;
        getData();
    }

}
