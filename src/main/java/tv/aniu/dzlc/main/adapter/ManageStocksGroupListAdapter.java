/*
 * Shows the user's stock groups as editable rows. Each bind sets the name, picks icons by group
 * type, and wires click handlers for delete, rename and move-to-top. Type 0 is a user group that
 * can be deleted and renamed; any other type is a system group, which shows a toast on delete and
 * ignores rename. Each action goes to a listener the host sets through the setters. Each listener
 * must be set before its click can happen, because the handlers call it without a null check.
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
import tv.aniu.dzlc.common.util.ToastUtil;

public class ManageStocksGroupListAdapter extends BaseQuickAdapter<SelfSelectTabsBean.DataBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {


    public ManageStocksGroupListAdapter() {
        super(R.layout.item_manage_stocks_group);
    }

    /**
     * 删除分组
     */
    private OnDeleteClickListener onMyItemClickListener;

    public interface OnDeleteClickListener {
        void OnDeleteClick(int pos, SelfSelectTabsBean.DataBean bean);
    }

    public void setOnDeleteClickClickListener(OnDeleteClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * 修改组名
     */
    private OnRenameGroupClickListener onRenameGroupClickListener;

    public interface OnRenameGroupClickListener {
        void OnRenameGroupClick(int pos, SelfSelectTabsBean.DataBean bean);
    }

    public void setOnRenameGroupClickClickListener(OnRenameGroupClickListener onRenameGroupClickListener) {
        this.onRenameGroupClickListener = onRenameGroupClickListener;
    }

    /**
     * 置顶
     */
    private OnTOPClickClickListener onTOPClickClickListener;

    /**
     * Its one method shares the rename method's name but is called only by the move-to-top
     * handler.
     */
    public interface OnTOPClickClickListener {
        void OnRenameGroupClick(int pos, SelfSelectTabsBean.DataBean bean);

    }

    public void setOnTOPClickClickListener(OnTOPClickClickListener onTOPClickClickListener) {
        this.onTOPClickClickListener = onTOPClickClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SelfSelectTabsBean.DataBean item) {

        helper.setText(R.id.stock_nickname, item.getName());

        // The iv_check view is the delete button for user groups and a plain system-group badge
        // otherwise. setGone hides the rename icon only for system groups.
        if (item.getType() != 0) {
            helper.setGone(R.id.iv_amend, true);
            helper.setImageResource(R.id.iv_check, R.mipmap.default_systemgroup);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.red_delete);
            helper.setGone(R.id.iv_amend, false);
        }
        //默认的不能被删除
        helper.getView(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is checked again at click time rather than trusting the icon, so a
                // system group never reaches the delete listener.
                if (item.getType() == 0) {
                    onMyItemClickListener.OnDeleteClick(getItemPosition(item), item);
                } else {
                    ToastUtil.showShortText("系统分组不允许删除");
                }
            }
        });
        helper.getView(R.id.stock_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the name does the same as tapping the rename icon below; both skip
                // system groups.
                if (item.getType() != 0) {
                    return;
                }
                onRenameGroupClickListener.OnRenameGroupClick(
                        getItemPosition(item),
                        item
                );
            }
        });
        //重命名
        helper.getView(R.id.iv_amend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getType() != 0) {
                    return;
                }
                onRenameGroupClickListener.OnRenameGroupClick(
                        getItemPosition(item),
                        item
                );
            }
        });
        //置顶
        helper.getView(R.id.iv_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the item at its current index, reinserts it at index 0, then redraws the
                // whole list. For [A, B, C] with C tapped, the data becomes [C, A, B].
                ManageStocksGroupListAdapter.this.getData().remove(getItemPosition(item));
                ManageStocksGroupListAdapter.this.getData().add(0, item);
                ManageStocksGroupListAdapter.this.notifyDataSetChanged();
                // The position is looked up after the move, so the listener receives 0 when the
                // bean appears once in the list.
                onTOPClickClickListener.OnRenameGroupClick(
                        getItemPosition(item),
                        item
                );
            }
        });
    }
}
