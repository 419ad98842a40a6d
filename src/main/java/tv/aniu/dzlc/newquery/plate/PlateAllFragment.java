/*
 * Loads a paged list of plate beans from the index API, filtered by board type, sort direction,
 * search keyword and zbIds. It keeps each bean's chosen flag in step with the per-board-type
 * selection lists owned by the hosting PlateChoseActivity. On load, a bean is marked chosen when
 * its code is already in the activity list for its board type. PlateEvents arriving over EventBus
 * flip a matching row and update the activity list. The fragment registers in initView and
 * unregisters in onDestroyView, and the activity triggers reloads through setSearchText and
 * updateDirection, both of which restart at page 1.
 */
package tv.aniu.dzlc.newquery.plate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PlateChoseBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

public class PlateAllFragment extends BaseRecyclerFragment<PlateChoseBean.PlateBean> {
    /**
     * Page size sent to the API; a response with fewer rows than this ends paging.
     */
    public  int pageSize = 20;
    public String indexDirection;

    /**
     * 板块类型
     */
    private String type;
    private String zbIds = "";
    /**
     * 搜索名称
     */
    private String searchText = "";

    /**
     * The adapter shares mData, so every mutation of mData needs a notifyDataSetChanged to show.
     */
    @Override
    protected BaseRecyclerAdapter<PlateChoseBean.PlateBean> initAdapter() {
        return new PlateChoseAdapter(mContext, mData);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        // Arguments are only set by getInstance; a null type marks the "全部" tab, which sends no
        // boardType filter and accepts events of every board type.
        type = getArguments().getString("type");
        zbIds = getArguments().getString("ids");
        indexDirection = getArguments().getString("indexDirection");
        // The guard avoids registering twice if initView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mStateLayout.setEmptyLayoutRes(R.layout.all_palte_view_empty);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlateEvent event) {
        // Events for another board type are dropped, so a typed tab only reacts to its own rows,
        // while the null-type tab reacts to all of them.
        if (type != null && !type.equals(event.getBoardType())) {
            return;
        }
        // The event id is compared with the bean code; only the first matching row is changed.
        for (PlateChoseBean.PlateBean bean : mData) {
            if (event.getId().equals(bean.getCode())) {
                bean.setChose(event.isChose());
                // The activity list is updated before the redraw so the selected count shown by
                // the activity matches the ticked rows.
                updateChoseList(bean);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * Pass null as type for an unfiltered list; ids becomes zbIds and may be empty.
     */
    public static PlateAllFragment getInstance(String type, String indexDirection, String ids) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("ids", ids);
        bundle.putString("indexDirection", indexDirection);
        PlateAllFragment fragment = new PlateAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getData() {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("indexDirection", indexDirection);
        params.put("page", String.valueOf(page));
        // A null or empty zbIds is sent as an empty string so the key is always present.
        params.put("zbIds", TextUtils.isEmpty(zbIds) ? "" : zbIds);
        params.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(searchText)) {
            params.put("keyWord", searchText);
        }
        if (type != null) {
            params.put("boardType", type);
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getIndex(params)
                .execute(new Callback4Data<PlateChoseBean>() {
                    @Override
                    public void onResponse(PlateChoseBean response) {
                        super.onResponse(response);
                        // A response arriving after the fragment is detached is dropped, because
                        // checkBeanChoseStatus casts getActivity().
                        if (getActivity() == null) {
                            return;
                        }
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            mData.clear();
                        }
                        for (PlateChoseBean.PlateBean bean : response.getList()) {
                            checkBeanChoseStatus(bean);
                            mData.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();
                        // A full page means more may exist: with pageSize 20, 20 rows sets
                        // canLoadMore to true and 13 rows sets it to false.
                        canLoadMore = response.getList().size() >= pageSize;
                        // The empty or normal state is chosen only on the first page, so a short
                        // later page never shows the empty layout.
                        if (page == 1) {
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        // The view can be gone by the time the call ends, so the recycler view is
                        // checked for null.
                        if (mPtrRecyclerView != null) {
                            mPtrRecyclerView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * 更新显示列表
     */
    private void updateChoseList(PlateChoseBean.PlateBean bean) {
        // The host must be a PlateChoseActivity; the bean's board type picks which of its lists is
        // edited.
        PlateChoseActivity activity = (PlateChoseActivity) getActivity();
        List<PlateChoseBean.PlateBean> list = activity.getPlateList(bean.getBoardType());
        // Any entry with the same code is removed first, so re-adding a chosen bean leaves one
        // entry per code; the loop breaks right after remove so the iterator is not advanced over
        // a modified list.
        for (PlateChoseBean.PlateBean item : list) {
            if (bean.getCode().equals(item.getCode())) {
                list.remove(item);
                break;
            }
        }
        if (bean.isChose()) {
            // The fragment's own bean instance is stored, so the activity list and mData share
            // that object.
            list.add(bean);
        }
        activity.updateChoseNumber();
    }

    /**
     * 设置选中状态
     */
    private void checkBeanChoseStatus(PlateChoseBean.PlateBean bean) {
        PlateChoseActivity activity = (PlateChoseActivity) getActivity();
        List<PlateChoseBean.PlateBean> list = activity.getPlateList(bean.getBoardType());
        // With nothing chosen for this board type, every bean keeps the flag it came with.
        if (list.isEmpty()) {
            return;
        }
        // Only ever sets the flag to true; a bean whose code is not in the list is left unchanged.
        for (PlateChoseBean.PlateBean item : list) {
            if (bean.getCode().equals(item.getCode())) {
                bean.setChose(true);
                break;
            }
        }
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        // Resetting to page 1 makes getData replace the rows rather than append results for the
        // new keyword.
        page = 1;
        getData();
    }

    /**
     * Does not reload; the new ids are used by the next getData call.
     */
    public void setZbIds(String zbIds) {
        this.zbIds = zbIds;
    }

    public void updateDirection(String indexDirection) {
        this.indexDirection = indexDirection;
        // Same page reset as setSearchText, so the list is refetched in the new order from the
        // top.
        page = 1;
        getData();
    }
}
