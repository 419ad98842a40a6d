/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, and lets the user
 * open or delete an order. getData requests page number page; on a reply for that page it replaces
 * or extends allList, advances page and pushes allList to OrderAdapter. Pull-to-refresh resets
 * page to 1 first. Deletion, from either the swipe menu or the adapter's button, goes through
 * delOrder, which asks for confirmation before calling the API and then removes the row from
 * allList. allList and page are shared by the list callbacks, the swipe menu and the request
 * callbacks.
 */
package tv.aniu.dzlc.step.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewOrderBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.pop.H5NoticeDialog;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.user.UserManager;

public class OrderFragment extends BaseFragment {
    PtrFrameLayout mPtrFrameLayout;
    protected SwipeRecyclerView mRecyclerView;
    protected OrderAdapter mAdapter;
    private int orderStatus;
    protected int page = 1;
    /**
     * Rows per request, sent as psize: 20 on tablets, 10 otherwise.
     */
    protected int pageSize = AppUtils.isPad() ? 20 : 10;
    /**
     * Orders loaded so far across all pages. The swipe menu and the delete handlers index into it
     * by position.
     */
    List<NewOrderBean.DataBean.ListBean> allList = new ArrayList<>();

    public OrderFragment() {
    }

    /**
     * The status argument is read back in initView.
     */
    public static OrderFragment newInstance(int status) {

        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments the method returns before any view or listener is set up, and no data
        // is requested.
        if (bundle == null) {
            return;
        }
        orderStatus = bundle.getInt("status");

        mPtrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.new_find_refresh);

        PtrSimpleHeader header = new PtrSimpleHeader(getContext());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts paging, so the reply replaces allList instead of appending to
                // it.
                page = 1;
                getData();
            }
        });

        mRecyclerView = view.findViewById(tv.aniu.dzlc.common.R.id.recyclerView);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                getColor(R.color.color_F5F5F5_100), 20, tv.aniu.dzlc.common.util.DisplayUtil.dip2px(12.0F)));
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more uses the current page, which getData already advanced after the
                // previous reply.
                getData();
            }
        });

        mAdapter = new OrderAdapter(mContext);

        mAdapter.setOnTOPClickClickListener(new OrderAdapter.OnTOPClickClickListener() {
            @Override
            public void OnRenameGroupClick(int position, NewOrderBean.DataBean.ListBean bean) {
                // Deletion parameters: the user token and this order's number.
                HashMap<String, String> map = new HashMap<>();
                map.put("token", UserManager.getInstance().getToken());
                map.put("orderNumbers", bean.getOrderNumber());
                delOrder(map, position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickClickListener(new OrderAdapter.OnItemClickClickListener() {
            @Override
            public void OnItemClickClick(int position, NewOrderBean.DataBean.ListBean bean) {
                // App variant 3 opens the order page on WGP_HOST and any other variant on AN_HOST,
                // with the order number in the query string.
                if (3 == AppUtils.appName()) {
                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/anzt/WatiForPayment.html?orderNumber=" + bean.getOrderNumber() + "#/");
                } else {
                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "/anzt/WatiForPayment.html?orderNumber=" + bean.getOrderNumber() + "#/");
                }

            }
        });

        getData();
    }


    /**
     * 列表编辑菜单
     */
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            menuBridge.getDirection();
            menuBridge.getPosition();

            HashMap<String, String> map = new HashMap<>();
            map.put("token", UserManager.getInstance().getToken());
            // The swipe position is used directly as an index into allList, so the adapter's rows
            // must line up with allList.
            map.put("orderNumbers", allList.get(position).getOrderNumber());
            delOrder(map, position);

        }
    };
    //删除事件
    private void delOrder(HashMap<String, String> map, int position) {
        // The dialog is shown first and the confirm handler is attached afterwards. Nothing is
        // sent unless the user confirms.
        H5NoticeDialog dialog = new H5NoticeDialog(activity);
        dialog.setTitleText("确认删除该订单？");
        dialog.show();
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog();
                RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                        .delOrder(map)
                        .execute(new Callback4Data<Object>() {
                            @Override
                            public void onAfter() {
                                super.onAfter();
                                // Closes the loading dialog opened when the user confirmed.
                                closeLoadingDialog();
                            }

                            @Override
                            public void onError(BaseResponse response) {
                                super.onError(response);
                                toast(response.getMsg());
                            }

                            @Override
                            public void onResponse(Object o) {
                                // The row at the captured position is removed locally only after
                                // the server accepts the deletion; the list is not reloaded.
                                allList.remove(position);
                                mAdapter.notifyDataSetChanged(allList);
                            }
                        });

            }
        });
    }

    // 拼接所有子项的商品名称
    private String getAllChildName(NewOrderBean.DataBean.ListBean bean) {
        StringBuilder sb = new StringBuilder();
        for (NewOrderBean.DataBean.ListBean.OrderItemsBean oib : bean.getOrderItems()) {
            sb.append(oib.getProductName());
            sb.append(",");
        }
        return sb.toString();
    }


    /**
     * 右侧菜单为删除按钮。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each delete button spans the _85dp dimension in width and the full row height.
            int width = getResources().getDimensionPixelSize(R.dimen._85dp);


            // viewType is used as an index into allList. Entries with order status 3, 5 or 9 get
            // no delete item; all others get one red delete button in the right menu.
            if (allList.get(viewType).getOrderStatus() == 3 ||
                    allList.get(viewType).getOrderStatus() == 5 ||
                    allList.get(viewType).getOrderStatus() == 9) {
                //没有刪除按钮
            } else {
                // 各种文字和图标属性设置。
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem
                        .setBackground(R.drawable.bg_red_ffco3c33_radius8dp)
                        .setTextColor(getColor(R.color.color_FFFFFF_100))
                        .setText("删除")
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
            }
        }
    };

    protected void getData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("pno", String.valueOf(page));
        // Snapshot of the page this request asks for. onResponse compares it with page to drop
        // replies that a refresh or another load has overtaken.
        final int requestPage = page;

        // The order types requested depend on the app variant. For a variant other than 1, 2 or 3,
        // no orderType parameter is sent.
        if (AppUtils.appName() == 1) {
            map.put("orderType", "1+4+5+6+96+99+100+7+14");
        } else if (AppUtils.appName() == 3) {
            map.put("orderType", "1+4+5+6+7+10+11+99+100+14");
        } else if (AppUtils.appName() == 2) {
            map.put("orderType", "1+2+3+4+5+6+7+10+99+100+14");
        }

        map.put("psize", String.valueOf(pageSize));
        map.put("status", "1+3+7");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .queryOrder(map)
                .execute(new Callback4Data<NewOrderBean.DataBean>() {

                    @Override
                    public void onResponse(NewOrderBean.DataBean bean) {
                        super.onResponse(bean);
                        if (isHostFinishOrSelfDetach()) return;
                        if (bean == null) {
                            return;
                        }
                        // A reply for a page other than the current one is outdated and ignored.
                        if (requestPage != page) {
                            return;
                        }
                        // First page: the reply replaces allList, though a null list keeps the
                        // previous contents. loadMoreFinish(false, true) re-enables load-more.
                        if (page == 1) {
                            mRecyclerView.loadMoreFinish(false, true);
                            if (bean.getList() != null) {
                                allList = bean.getList();
                            }
                        } else {

                            // Later pages: an empty or null page marks the end, so the footer
                            // stops offering more.
                            if (bean.getList() == null || bean.getList().size() == 0) {
                                mRecyclerView.loadMoreFinish(false, false);
                            } else {
                                mRecyclerView.loadMoreFinish(false, true);
                            }


                            if (bean.getList() != null) {
                                allList.addAll(bean.getList());
                            }

                        }
                        // Advanced after every accepted reply, even an empty one. Example: the
                        // first reply moves page from 1 to 2, so the next load-more sends pno=2.
                        page++;

                        mAdapter.notifyDataSetChanged(allList);
                        // Shows the empty state when nothing has been loaded, and the normal list
                        // otherwise.
                        setCurrentState(allList.isEmpty() ? mEmptyState : mNormalState);


                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) return;
                        // Ends the pull-to-refresh animation once the request finishes.
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        if (isHostFinishOrSelfDetach()) return;
                        toast(baseResponse.getMsg());
                        // The error view appears only when no rows are shown. An already loaded
                        // list stays visible, with just the toast.
                        if (allList == null || allList.size() == 0) {
                            setCurrentState(mErrorState);
                        }
                    }
                });
    }

    private String getOrderStatus(int status) {
        String orderStatus = "";
        switch (status) {
            case 1://待支付
                orderStatus = "待支付";
                break;
            case 2://支付中
                orderStatus = "支付中";
                break;
            case 3://支付成功
                orderStatus = "支付成功";
                break;
            case 5://完成
                orderStatus = "完成";
                break;
            case 6:
                orderStatus = "申请退款";
                break;
            case 7://交易关闭
                orderStatus = "交易关闭";
                break;
            case 8://交易失败
                orderStatus = "交易失败";
                break;
            case 9:
                orderStatus = "订单删除";
                break;
            case 10://延时
                orderStatus = "订单延时";
                break;
            case 13:
                orderStatus = "订单已退款";
                break;
            default:
                orderStatus = "订单部分退款";
                break;
        }
        return orderStatus;
    }
}
