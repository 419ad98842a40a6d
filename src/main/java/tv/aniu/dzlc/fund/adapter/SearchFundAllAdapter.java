/*
 * Shows fund search results as rows with name and code. Passing type 1 hides the code on every
 * row, and the add icon is hidden on every row regardless of type.
 */
package tv.aniu.dzlc.fund.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import tv.aniu.dzlc.bean.FundSearchResultNewBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.fund.R;

public class SearchFundAllAdapter extends BaseRecyclerAdapter<FundSearchResultNewBean.FundResult> {

    Context context;
    /**
     * Stays -1 with the two-argument constructor; only the value 1 changes the layout.
     */
    private int  type=-1;

    public SearchFundAllAdapter(Context context, List<FundSearchResultNewBean.FundResult> mList) {
        super(context, mList);
        this.context=context;

    }

    public SearchFundAllAdapter(Context context, List<FundSearchResultNewBean.FundResult> mList,int type) {
        super(context, mList);
        this.context=context;
        this.type=type;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_fund_all;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, FundSearchResultNewBean.FundResult fundSearchBean) {
        holder.setText(R.id.tv_name,fundSearchBean.getJjmc());
        holder.setText(R.id.tv_code,fundSearchBean.getId());
        ImageView ivAdd=holder.getView(R.id.iv_add_self);
        // There is no branch that shows the code again; since type is fixed for the adapter, every
        // row, recycled or not, gets the same result.
        if (type==1){
            holder.getView(R.id.tv_code).setVisibility(View.GONE);
        }
        holder.getView(R.id.iv_add_self).setVisibility(View.GONE);
    }



}
