/*
 * Shows groups as rows with a check state that a tap toggles on the bean itself, so the host reads
 * the choices back from the data. Groups with a non-zero type get a lock icon, and taps on the
 * three fixed names 全部, 股票 and 板块 are ignored.
 */
package tv.aniu.dzlc.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;

public class SelectGroupListAdapter extends BaseQuickAdapter<SelfSelectTabsBean.DataBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {


    public SelectGroupListAdapter() {
        super(R.layout.item_select_group);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, SelfSelectTabsBean.DataBean item) {


        helper.setText(R.id.stock_nickname, item.getName());

        if (item.isCheck()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.red_check);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.uncheck);
        }
        // Runs after the check icon is chosen, so at bind time the lock icon always replaces it
        // for a non-zero type.
        if (item.getType() != 0) {
            helper.setImageResource(R.id.iv_check, R.mipmap.lock);
        }
        /**
         * 固定“全部”、“股票”、“板块”不能修改
         */

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match is on the exact name text, not on the type.
                if ("全部".equals(item.getName()) || "股票".equals(item.getName()) || "板块".equals(item.getName())) {
                    return;
                }
                // Only this row's icon is updated; the bean keeps the new state for the next bind.
                item.setCheck(!item.isCheck());
                if (item.isCheck()) {
                    helper.setImageResource(R.id.iv_check, R.mipmap.red_check);
                } else {
                    helper.setImageResource(R.id.iv_check, R.drawable.uncheck);
                }
            }
        });


    }
}
