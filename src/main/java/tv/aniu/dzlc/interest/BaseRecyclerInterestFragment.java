/*
 * Generic base for interest lists built on a BaseQuickAdapter with its load-more module. onCreate
 * creates the adapter through initAdapter. initView then binds it to a vertical RecyclerView,
 * wires item clicks and load-more to this fragment, and calls beforeViews followed by the first
 * getData. Subclasses supply the adapter, the pre-load hook and getData, which requests the page
 * held in page.
 */
package tv.aniu.dzlc.interest;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;

public abstract class BaseRecyclerInterestFragment<T>
    extends BaseFragment implements OnItemClickListener {

  protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
  protected RecyclerView mPtrRecyclerView;
  protected int page = 1;
  /**
   * Tablets page 20 items at a time and other devices 10.
   */
  protected int pageSize = AppUtils.isPad() ? 20 : 10;

  @Override
  protected int getContentViewResourceId() {
    return R.layout.fragment_new_interest;
  }

  @Override
  protected void initView(View view) {
    mPtrRecyclerView = view.findViewById(tv.aniu.dzlc.common.R.id.recyclerView);
    mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mPtrRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
    mPtrRecyclerView.setAdapter(mAdapter);
    // Auto load-more asks for more rows through the listener below when the list nears its end.
    // That listener only calls getData, so advancing page is left to the subclass.
    mAdapter.getLoadMoreModule().setAutoLoadMore(true);
    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
    mAdapter.setOnItemClickListener(this);
    mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        getData();
      }
    });
    // beforeViews runs after the adapter is wired but before the first request.
    beforeViews();
    getData();
  }

  protected abstract void beforeViews();

  protected abstract BaseQuickSLDAdapter<T, BaseViewHolder> initAdapter();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is built here because the fragment lifecycle runs onCreate before the view
    // exists, and initView needs mAdapter already set.
    mAdapter = initAdapter();
    mAdapter.setOnItemClickListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  protected abstract void getData();

  @Override
  public void reload() {
    // Only page is reset here; replacing the adapter's existing rows is left to getData.
    page = 1;
    getData();
  }

}
