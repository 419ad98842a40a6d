/*
 * Shows the convertible-bond calendar as one main list of type 4 rows, topped by four header
 * views. beforeViews inflates the headers and gives the first three their own RecyclerView and
 * NewBondAdapter of types 1 to 3. It adds all four headers to the main adapter, turns off
 * load-more and starts one getOtherData request per section. getData fetches type 4 with page size
 * 100 into the main list and toggles head4. Each getOtherData response either fills its section's
 * adapter or hides that section's header. The four requests are independent, so sections can fill
 * in any order.
 */
package tv.aniu.dzlc.stocks.market.bond_stock;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.collection.ArrayMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewBondListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

public class NewBondFragment extends BaseRecyclerSLDFragment<NewBondListBean.DataBean.ListBean> {


    /**
     * Section adapters for types 1, 2 and 3. getOtherData callbacks write to them, so they must be
     * set before any request starts.
     */
    NewBondAdapter newStockAdapter1;
    NewBondAdapter newStockAdapter2;
    NewBondAdapter newStockAdapter3;

    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;

    /**
     * head1 to head3 each wrap one section list. head4 sits directly above the main rows and shows
     * only when the type 4 list has rows.
     */
    View head1;
    View head2;
    View head3;
    View head4;


    @Override
    protected BaseQuickSLDAdapter initAdapter() {

        // Main list uses column layout 4. The empty anonymous subclass adds no behaviour.
        return new NewBondAdapter(4) {};
    }


    @Override
    protected void beforeViews() {
        head1 = View.inflate(mContext, R.layout.head_new_bond_1, null);
        head2 = View.inflate(mContext, R.layout.head_new_bond_2, null);
        head3 = View.inflate(mContext, R.layout.head_new_bond_3, null);
        head4 = View.inflate(mContext, R.layout.head_new_bond_4, null);

        // Each header layout holds a view with id recyclerView. Looking it up inside that header
        // finds three separate lists.
        recyclerView1 = head1.findViewById(R.id.recyclerView);
        recyclerView2 = head2.findViewById(R.id.recyclerView);
        recyclerView3 = head3.findViewById(R.id.recyclerView);

        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView3.setLayoutManager(new LinearLayoutManager(mContext));
        // Header order sets the on-screen order: sections 1, 2 and 3, then head4 just above the
        // main rows.
        mAdapter.addHeaderView(head1);
        mAdapter.addHeaderView(head2);
        mAdapter.addHeaderView(head3);
        mAdapter.addHeaderView(head4);
        newStockAdapter1 = new NewBondAdapter(1);
        newStockAdapter2 = new NewBondAdapter(2);
        newStockAdapter3 = new NewBondAdapter(3);
        recyclerView1.setAdapter(newStockAdapter1);
        recyclerView2.setAdapter(newStockAdapter2);
        recyclerView3.setAdapter(newStockAdapter3);
        // Paging is off because getData asks for up to 100 rows in one page and ends load-more
        // after each response.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Requests start only after the adapters above exist, because their callbacks call setList
        // on them.
        getOtherData(1);
        getOtherData(2);
        getOtherData(3);
    }



    @Override
    protected void getData() {
        // Sends type 4 and board 0 with the base fragment's page and a fixed pageSize of 100.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "4");
        params.put("board", "0");
        params.put("page", "" + page);
        params.put("pageSize", "100");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getKzzfx(params).execute(new Callback4Data<NewBondListBean.DataBean>("cache_expert"){

            @Override
            public void onResponse(NewBondListBean.DataBean data) {
                // A null list returns early, so the main list, head4 and the page state are left
                // as they were.
                if (data.getList()==null) return;
                // An empty list hides head4 but is still set, so the state below becomes the empty
                // state.
                head4.setVisibility(data.getList().size()==0 ? View.GONE : View.VISIBLE);
                mAdapter.setList(data.getList());
                mAdapter.getLoadMoreModule().loadMoreEnd();
                // Chooses the empty or normal state from the adapter's data after setList has
                // replaced it.
                setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
                setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onError(@NotNull BaseResponse error) {
                toast(error.getMsg());
            }

            @Override
            public void onAfter() {
                // The loading dialog is closed here, not in onResponse or onError.
                closeLoadingDialog();
            }
        });
    }


    /**
     * Loads one section, type 1, 2 or 3, always page 1 with board 0. No pageSize is sent, unlike
     * getData.
     */
    private void getOtherData(int type) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "" + type);
        params.put("board", "0");
        params.put("page", "1");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getKzzfx(params).execute(new Callback4Data<NewBondListBean.DataBean>("cache_expert"){

            @Override
            public void onResponse(NewBondListBean.DataBean data) {
                String s = (data.getList() == null ? 0 : data.getList().size()) + "......." + type;
                // A null or empty list hides that section's header; otherwise the section's
                // adapter gets the rows. A type outside 1 to 3 matches no case, so nothing
                // happens.
                if (data.getList()==null||data.getList().size()<=0){
                    switch (type){
                        case 1:
                            head1.setVisibility(View.GONE);
                            break;
                        case 2:
                            head2.setVisibility(View.GONE);
                            break;
                        case 3:
                            head3.setVisibility(View.GONE);
                            break;
                    }
                }else {
                    switch (type) {
                        case 1:
                            newStockAdapter1.setList(data.getList());
                            break;
                        case 2:
                            newStockAdapter2.setList(data.getList());
                            break;
                        case 3:
                            newStockAdapter3.setList(data.getList());
                            break;
                    }
                }
            }

            @Override
            public void onError(@NotNull BaseResponse error) {
                // On error the section header stays visible with whatever its list held before.
                toast(error.getMsg());
            }

            @Override
            public void onAfter() {
            }
        });
    }


    /**
     * Empty because rows handle their own taps through listeners set in NewBondAdapter.convert.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
