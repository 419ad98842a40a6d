/*
 * Shows the logged-in user's strategies in a pull-to-refresh list. The list is reloaded from the
 * server each time the fragment becomes visible after its view exists, and on every pull. The
 * adapter is given this fragment's mData, so its renames and deletes and the reloads here all
 * change the same list. Tapping a row opens MyStrategyResultActivity with the strategy's id, name
 * and a JSON copy of its conditions. That JSON is built the same way as the adapter's edit path.
 */
package tv.aniu.dzlc.newquery;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MyStrategyBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

public class MyStrategyFragment extends BaseRecyclerFragment<MyStrategyBean.Selection> {

    @Override
    protected BaseRecyclerAdapter<MyStrategyBean.Selection> initAdapter() {
        // The adapter's empty callback is how a delete of the last row moves this screen into the
        // empty state.
        MyStrategyAdapter strategyAdapter= new MyStrategyAdapter(mContext,mData);
        strategyAdapter.setListener(() -> showEmptyState());
        return strategyAdapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Here the empty state uses the empty_strategy layout.
        mStateLayout.setEmptyLayoutRes(R.layout.empty_strategy);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        mPtrRecyclerView.setOnRefreshListener(() -> pullRefresh());
    }

    private void pullRefresh(){
        getData();
    }
    private void showEmptyState() {
        setCurrentState(mEmptyState);
    }

    @Override
    protected void getData() {
        // When logged out, no request is sent and the list and state stay as they were.
        if (!UserManager.getInstance().isLogined()) {
            return;
        }
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getMyStrategy(params).execute(new Callback4Data<MyStrategyBean>() {
            @Override
            public void onResponse(MyStrategyBean data) {
                // Each reply replaces the whole list. getSelectionList must be non-null for
                // addAll. canLoadMore is turned off because every strategy arrives in one reply.
                mData.clear();
                mData.addAll(data.getSelectionList());
                mAdapter.notifyDataSetChanged();
                canLoadMore = false;
                if (mData.isEmpty()) {
                    setCurrentState(mEmptyState);
                } else {
                    setCurrentState(mNormalState);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mData directly, the same list the adapter draws.
        MyStrategyBean.Selection bean = mData.get(position);
        Intent intent = new Intent(mContext, MyStrategyResultActivity.class);
        intent.putExtra("id", bean.getSelectionId());
        intent.putExtra("title", bean.getName());
        // This is a shallow copy. Adding "id" changes the bean's own condition maps.
        List<HashMap<String, String>> conds = new ArrayList<>(bean.getConds());
        for (HashMap<String, String> cond : conds) {
            cond.put("id", cond.get("zbId"));
        }
        // Each known token adds one condition, as in the adapter. For example, "noST" appends the
        // "ST剔除" entry with typeId "0".
        String check = mData.get(position).getEnvChecks();
        if (check != null && !check.isEmpty()) {
            String[] envChecks = check.split(",");
            for (String typeId : envChecks) {
                if ("noLimit".equals(typeId)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", "noLimit");
                    map.put("name", "涨跌停剔除");
                    map.put("typeId", "0");
                    conds.add(map);
                } else if ("noST".equals(typeId)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", "noST");
                    map.put("name", "ST剔除");
                    map.put("typeId", "0");
                    conds.add(map);
                }
            }
            intent.putExtra("data", new Gson().toJson(conds));
            startActivity(intent);
        } else {
            intent.putExtra("data", new Gson().toJson(conds));
            startActivity(intent);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // isCreateView keeps getData from running before the views it touches exist. Each time the
        // fragment becomes visible again, it refetches.
        if (isCreateView && visible) {
            getData();
        }
    }
}
