/*
 * Base fragment for a list without pull-to-refresh that relies on the BaseQuickAdapter load-more
 * module. onCreate takes the adapter from initAdapter. initView attaches it to a vertical
 * RecyclerView with 7dp spacing and turns on auto load-more, which calls getData. It then runs
 * beforeViews and requests the first load. Nothing here increments page, so getData must advance
 * it.
 */
package tv.aniu.dzlc.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;

public abstract class BaseRecyclerSLDFragment<T> extends BaseFragment implements OnItemClickListener {
    protected int page = 1;
    protected int pageSize = AppUtils.isPad() ? 20 : 10;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected RecyclerView mPtrRecyclerView;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    protected abstract void getData();

    @Override
    protected void initView(View view) {
        mPtrRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The 7dp gap is converted to pixels for the decoration.
        mPtrRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        mPtrRecyclerView.setAdapter(mAdapter);
        // Auto load-more lets the module call onLoadMore when the list nears its end.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });//通过setOnLoadMoreListener()来设置
        // Runs after the adapter is wired and before the first getData.
        beforeViews();
        getData();
    }

    /**
     * A BaseQuickSLDAdapter is required but held as a plain BaseQuickAdapter.
     */
    protected abstract BaseQuickSLDAdapter<T, BaseViewHolder> initAdapter();

    protected abstract void beforeViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = initAdapter();
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void reload() {
        page = 1;
        getData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
