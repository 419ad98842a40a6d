/*
 * Lists fund notices, copying each FundNoticeBean's title, type and publish date into the three
 * text views of item_fund_notice without any formatting. It declares no setData of its own, so
 * content changes go through the list given to the constructor or through the base class.
 */
package tv.aniu.dzlc.fund.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.bean.FundNoticeBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.fund.R;

public class FundDetailNoticeAdapter extends BaseRecyclerAdapter<FundNoticeBean> {

    public FundDetailNoticeAdapter(Context context, List<FundNoticeBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fund_notice;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, FundNoticeBean bean) {
        TextView tvTitle = holder.getView(R.id.item_fund_notice_title);
        TextView tvType = holder.getView(R.id.item_fund_notice_type);
        TextView tvTime = holder.getView(R.id.item_fund_notice_time);

        tvTitle.setText(bean.getInfotitle());
        tvType.setText(bean.getInfotype());
        tvTime.setText(bean.getPublishdate());
    }

}
