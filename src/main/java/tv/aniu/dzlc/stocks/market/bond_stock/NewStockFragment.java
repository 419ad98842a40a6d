/*
 * Shows the new-stock calendar as one main list of type 4 rows, topped by four header views.
 * beforeViews blocks focus inside the state layout and inflates the headers. It gives the first
 * three their own RecyclerView and NewStockAdapter of types 1 to 3, adds all four headers, then
 * starts one getOtherData request per section. getData fetches type 4 with page size 100 into the
 * main list and toggles head4. Each getOtherData response either fills its section's adapter or
 * hides that section's header. Unlike the bond page, load-more is not switched off here; it is
 * only ended after each getData response.
 */
package tv.aniu.dzlc.stocks.market.bond_stock;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.collection.ArrayMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewStockListBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

public class NewStockFragment extends BaseRecyclerSLDFragment<NewStockListBean.DataBean.ListBean> {


    /**
     * Section adapters for types 1, 2 and 3. getOtherData callbacks write to them, so they are
     * created before those requests start.
     */
    NewStockAdapter newStockAdapter1;
    NewStockAdapter newStockAdapter2;
    NewStockAdapter newStockAdapter3;

    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RecyclerView recyclerView3;

    /**
     * head1 to head3 each wrap one section list. head4 sits above the main rows and is shown only
     * when type 4 returns rows.
     */
    View head1;
    View head2;
    View head3;
    View head4;

    @Override
    protected BaseQuickSLDAdapter initAdapter() {
        // Main list uses column layout 4. The empty anonymous subclass adds no behaviour.
        return new NewStockAdapter(4) {};
    }


    @Override
    protected void beforeViews() {

        // Descendants of the state layout cannot take focus, including the nested section lists
        // inside the headers.
        mStateLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        head1 = View.inflate(mContext, R.layout.head_new_stock_1, null);
        head2 = View.inflate(mContext, R.layout.head_new_stock_2, null);
        head3 = View.inflate(mContext, R.layout.head_new_stock_3, null);
        head4 = View.inflate(mContext, R.layout.head_new_stock_4, null);

        // Each header layout holds its own view with id recyclerView, found by searching only
        // inside that header.
        recyclerView1 = head1.findViewById(R.id.recyclerView);
        recyclerView2 = head2.findViewById(R.id.recyclerView);
        recyclerView3 = head3.findViewById(R.id.recyclerView);

        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView3.setLayoutManager(new LinearLayoutManager(mContext));
        // Header order is the on-screen order: sections 1, 2 and 3, then head4 right above the
        // main rows.
        mAdapter.addHeaderView(head1);
        mAdapter.addHeaderView(head2);
        mAdapter.addHeaderView(head3);
        mAdapter.addHeaderView(head4);

        newStockAdapter1 = new NewStockAdapter(1);
        newStockAdapter2 = new NewStockAdapter(2);
        newStockAdapter3 = new NewStockAdapter(3);
        recyclerView1.setAdapter(newStockAdapter1);
        recyclerView2.setAdapter(newStockAdapter2);
        recyclerView3.setAdapter(newStockAdapter3);

        // Requests start only after the section adapters are assigned, because their callbacks use
        // them.
        getOtherData(1);
        getOtherData(2);
        getOtherData(3);
    }




    @Override
    protected void getData() {
        // Sends type 4 and board 0 with the base fragment's page and a fixed pageSize of 100 to
        // getXgfx.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "4");
        params.put("board", "0");
        params.put("page", "" + page);
        params.put("pageSize", "100");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getXgfx(params).execute(new Callback4Data<NewStockListBean.DataBean>("cache_expert"){

            @Override
            public void onResponse(NewStockListBean.DataBean data) {
                // A null list returns early, leaving the main list, head4 and the page state
                // unchanged.
                if (data.getList()==null) return;
                // An empty list hides head4 but is still set, so the state below becomes the empty
                // state.
                head4.setVisibility(data.getList().size()==0 ? View.GONE : View.VISIBLE);
                mAdapter.setList(data.getList());
                // Load-more is ended after every response, so no further page is requested
                // automatically.
                mAdapter.getLoadMoreModule().loadMoreEnd();
                setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                // The loading dialog is closed here, not in onResponse or onError.
                closeLoadingDialog();
            }

            @Override
            public void onError(@NotNull BaseResponse error) {
                toast(error.getMsg());
            }
        });
    }


    /**
     * Loads one section, type 1, 2 or 3, always page 1 with board 0 and no pageSize.
     */
    private void getOtherData(int type) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "" + type);
        params.put("board", "0");
        params.put("page", "1");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getXgfx(params).execute(new Callback4Data<NewStockListBean.DataBean>("cache_expert"){

            @Override
            public void onResponse(NewStockListBean.DataBean data) {
                // A null response, a null list or an empty list all hide that section's header.
                // Any other result fills the section's adapter. A type outside 1 to 3 changes
                // nothing.
                if (data==null||data.getList()==null||data.getList().size()<=0){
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
                // On error the section header stays visible and its list keeps its earlier
                // contents.
                toast(error.getMsg());
            }

            @Override
            public void onAfter() {

            }
        });

    }


    /**
     * Empty because row taps are handled by the listener NewStockAdapter.convert sets on each item
     * view.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
