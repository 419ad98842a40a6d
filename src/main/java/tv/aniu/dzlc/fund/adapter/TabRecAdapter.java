/*
 * Shows a list of text tabs, highlighting the one at chosePos with the selected background and
 * colour, while the rest get the plain style. The first tab is highlighted until setChosePos picks
 * another.
 */
package tv.aniu.dzlc.fund.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.fund.R;

public class TabRecAdapter extends BaseRecyclerAdapter<String> {

    int chosePos = 0;

    public TabRecAdapter(Context context, List<String> mList) {
        super(context, mList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_tab_rec;
    }

    /**
     * Setting the position already chosen returns early and skips the full redraw; a position
     * outside the list leaves no tab highlighted.
     */
    public void setChosePos(int chosePos) {
        if (this.chosePos == chosePos) {
            return;
        }
        this.chosePos = chosePos;
        notifyDataSetChanged();
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, String s) {
        TextView tv = holder.getView(R.id.item_name);
        tv.setText(s);
        // Both background and colour are set in each branch so a recycled view never keeps the
        // style of a previously chosen tab.
        if (position == chosePos) {
            tv.setBackgroundResource(R.drawable.bg_dzcj_fund_tab_indicator_yes);
            tv.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
        } else {
            tv.setBackgroundResource(R.drawable.bg_dzcj_fund_tab_indicator_no);
            tv.setTextColor(mContext.getResources().getColor(R.color.color_666666_100));
        }
    }
}
