/*
 * Renders the stocks of one group, each with a check toggle and a move-to-top button. The checked
 * flag lives on each bean, so the host reads selections from the beans and is told through a
 * no-argument listener whenever one changes. Moving to the top edits the adapter's own data list
 * and then reports the bean with its new position. Both listeners must be set before their clicks
 * can happen.
 */
package tv.aniu.dzlc.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.GroupStockBean;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

public class ManageStocksListAdapter extends BaseQuickAdapter<GroupStockBean.DataBean.ItemsBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {


    public ManageStocksListAdapter() {
        super(R.layout.item_manage_stocks);
    }

    /**
     * 勾选状态变化
     */
    private OnCheckClickClickListener onCheckClickClickListener;

    public interface OnCheckClickClickListener {
        void OnCheckClickClick();
    }

    public void setOnCheckClickClickListener(OnCheckClickClickListener onCheckClickClickListener) {
        this.onCheckClickClickListener = onCheckClickClickListener;
    }

    /**
     * 置顶
     */
    private OnTOPClickClickListener onTOPClickClickListener;

    public interface OnTOPClickClickListener {
        void OnRenameGroupClick(int pos, GroupStockBean.DataBean.ItemsBean bean);
    }

    public void setOnTOPClickClickListener(OnTOPClickClickListener onTOPClickClickListener) {
        this.onTOPClickClickListener = onTOPClickClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GroupStockBean.DataBean.ItemsBean item) {

        helper.setText(R.id.stock_nickname, item.getCname());

        // Concatenating with an empty string turns the symbol into text whatever its type.
        helper.setText(R.id.stock_code, "" + item.getSymbol());

        // The icon is set on every bind because rows are recycled and would otherwise keep the
        // previous bean's state.
        if (item.isCheck()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.ksxg1);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.ksxg2);
        }

        helper.getView(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that AppUtils counts as a fast repeat is dropped with a toast and leaves
                // the flag unchanged.
                if (AppUtils.isFastDoubleClick()) {
                    ToastUtil.showShortText("请勿快速点击");
                    return;
                }
                // Flips the flag on the bean and updates only this row's icon, so no notify call
                // is needed; the listener then lets the host react to the change.
                item.setCheck(!item.isCheck());
                if (item.isCheck()) {
                    helper.setImageResource(R.id.iv_check, R.mipmap.ksxg1);
                } else {
                    helper.setImageResource(R.id.iv_check, R.mipmap.ksxg2);
                }
                onCheckClickClickListener.OnCheckClickClick();
            }
        });
        //置顶
        helper.getView(R.id.iv_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reorder as the group list: [A, B, C] with C tapped becomes [C, A, B],
                // redrawn with notifyDataSetChanged. The position reported afterwards is 0 for a
                // bean that appears once.
                ManageStocksListAdapter.this.getData().remove(getItemPosition(item));
                ManageStocksListAdapter.this.getData().add(0, item);
                ManageStocksListAdapter.this.notifyDataSetChanged();
                onTOPClickClickListener.OnRenameGroupClick(
                        getItemPosition(item),
                        item
                );
            }
        });
    }


}
