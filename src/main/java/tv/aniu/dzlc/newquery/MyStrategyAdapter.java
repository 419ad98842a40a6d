/*
 * Lists the user's saved strategies, with name, stock count and average yield. Each row's edit
 * icon opens MyStrategyEditPop. Its entries send the user to QuickSelectStockActivity to edit the
 * conditions, rename the strategy through a dialog and a server call, or delete it after
 * confirmation. Replies from the server update the shared mData by matching selectionId. After a
 * delete that leaves mData empty, the OnStrategyDeleteListener is told.
 */
package tv.aniu.dzlc.newquery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MyStrategyBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.common.widget.pop.TitleEditDialog;
import tv.aniu.dzlc.pop.MyStrategyEditPop;
import tv.aniu.dzlc.user.UserManager;

public class MyStrategyAdapter extends BaseRecyclerAdapter<MyStrategyBean.Selection> {
    /**
     * This is optional. While it is null, a delete that empties the list only redraws it.
     */
    private OnStrategyDeleteListener listener;

    public void setListener(OnStrategyDeleteListener listener) {
        this.listener = listener;
    }

    public MyStrategyAdapter(Context context, List<MyStrategyBean.Selection> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_my_strategy;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, int position, int itemViewType, final MyStrategyBean.Selection bean) {
        // New params are built on every bind. Only position 0 gets the 20dp top margin. Other rows
        // set it back to 0, because a recycled holder may have been the first row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            layoutParams.topMargin = DisplayUtil.dip2px(20);
        } else {
            layoutParams.topMargin = 0;
        }
        layoutParams.leftMargin = DisplayUtil.dip2px(16);
        layoutParams.rightMargin = DisplayUtil.dip2px(16);
        layoutParams.bottomMargin = DisplayUtil.dip2px(16);
        holder.itemView.setLayoutParams(layoutParams);

        TextView tvName = (TextView) holder.getView(R.id.item_strategy_name);
        TextView tvAvg = (TextView) holder.getView(R.id.item_strategy_avg);
        TextView tvStockCount = (TextView) holder.getView(R.id.item_strategy_stoke_count);
        ImageView ivEdit = (ImageView) holder.getView(R.id.item_strategy_edit);
        tvName.setText(bean.getName());

        // The stock count is put into the strategy_stocks_num format string.
        tvStockCount.setText(String.format(mContext.getString(R.string.strategy_stocks_num), bean.getStockCount()));
        // getAvgYield must be non-null here. A leading "-", as in "-3.20%", picks
        // color_199D19_100. Any other text, including "0.00%", picks color_B10000_100.
        if (bean.getAvgYield().startsWith("-")) {
            tvAvg.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
        } else {
            tvAvg.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
        }
        tvAvg.setText(bean.getAvgYield());
        ivEdit.setOnClickListener(v -> showPopMenu(bean, holder, v));
    }

    private void showPopMenu(MyStrategyBean.Selection bean, RecyclerViewHolder holder, View view) {
        // The pop's callback sends the view of the tapped entry to onPopMenuClick, together with
        // the bean and holder of this row.
        MyStrategyEditPop popMenu = new MyStrategyEditPop(mContext, view, v -> onPopMenuClick(bean, holder, v));
    }

    private void onPopMenuClick(MyStrategyBean.Selection bean, RecyclerViewHolder holder, View v) {
        // The action is chosen by the id of the tapped pop entry. Ids not listed here do nothing.
        int id = v.getId();
        if (id == R.id.pop_edit_zb) {
            startToChangeZb(bean);

        } else if (id == R.id.pop_rename) {
            // The row is looked up again by selectionId when the rename reply arrives.
            rename(bean, holder.getLayoutPosition());
        } else if (id == R.id.pop_delete) {
            // The dialog is not cancelable. The user must pick a button before anything else.
            NoticeDialog dialog = new NoticeDialog(mContext);
            dialog.setCancelable(false);
            dialog.setTitleText(R.string.sure_strategy_delete);
            dialog.setPositiveListener(view -> confirmDelete(bean, holder, view));
            dialog.show();
        }
    }

    private void confirmDelete(MyStrategyBean.Selection bean, RecyclerViewHolder holder, View v) {
        // The row is found again by selectionId inside deleteStrategy once the reply arrives, not
        // by this layout position.
        deleteStrategy(bean.getSelectionId(), holder.getLayoutPosition());
    }

    /**
     * setMaxLength(8) limits what can be typed. submitRename checks the length again before
     * sending.
     */
    private void rename(MyStrategyBean.Selection bean, int position) {
        TitleEditDialog dialog = new TitleEditDialog(mContext);
        dialog.setHint("最多8个中文字符");
        dialog.setTitle("请输入策略名称");
        dialog.setMaxLength(8);
        dialog.setBtnColor(0xff457EF4);
        dialog.setPositiveListener(v -> {
            submitRename(dialog, bean, position, v);
        });
        dialog.show();
    }

    private void submitRename(TitleEditDialog dialog, MyStrategyBean.Selection bean, int position, View v) {
        // An empty name, or one longer than 8 chars, stops here with a toast and sends no request.
        // length counts UTF-16 units, so 8 Chinese characters pass.
        String name = dialog.getEditText();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortText("策略名称不能为空");
            return;
        }
        if (name.length() > 8) {
            ToastUtil.showShortText("名称过长,请重新输入");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("selectionId", bean.getSelectionId());
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("name", name);
        // Only onResponse is overridden, so the name changes on screen only after the server
        // accepts it. The first row whose selectionId matches is updated and redrawn. Its index is
        // looked up at reply time.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).modifyStrategy(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                bean.setName(name);
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(mData.get(i).getSelectionId(), bean.getSelectionId())) {
                        mData.get(i).setName(name);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * The request sends selectionId and aniuUid. Nothing in mData changes until onResponse runs.
     */
    private void deleteStrategy(String selectionId, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("selectionId", selectionId);
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).deleteStrategy(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                // This removes the row with the deleted selectionId, then redraws the whole
                // list. onEmpty fires once the last strategy is gone.
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.equals(mData.get(i).getSelectionId(), selectionId)) {
                        mData.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
                if (mData.isEmpty() && listener != null) {
                    listener.onEmpty();
                }
            }
        });
    }

    /**
     * new ArrayList copies only the references. The "id" keys added below go into the bean's own
     * cond maps, while the appended env entries stay out of the bean's list.
     */
    private void startToChangeZb(MyStrategyBean.Selection bean) {
        Intent intent = new Intent(mContext, QuickSelectStockActivity.class);
        intent.putExtra("id", bean.getSelectionId());
        List<HashMap<String, String>> conds = new ArrayList<>(bean.getConds());
        for (HashMap<String, String> cond : conds) {
            // Each condition gets "id" set to its "zbId". A map with no zbId gets a null id.
            cond.put("id", cond.get("zbId"));
        }
        // envChecks is a comma-separated list. For example, "noLimit,noST" appends two extra
        // conditions with typeId "0". Unknown tokens are skipped, and a repeated token adds its
        // entry twice.
        String check = bean.getEnvChecks();
        if (check != null && !check.isEmpty()) {
            String[] envChecks = check.split(",");
            for (String typeId : envChecks) {
                if ("noLimit".equals(typeId)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", "noLimit");
                    map.put("name", "涨跌停剔除");
                    map.put("typeId", "0");
                    conds.add(map);
                } else if ("noST".equals(typeId)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", "noST");
                    map.put("name", "ST剔除");
                    map.put("typeId", "0");
                    conds.add(map);
                }
            }
            // Both branches send the same "data" extra and start the activity. They differ only in
            // whether env entries were appended.
            intent.putExtra("data", new Gson().toJson(conds));
            mContext.startActivity(intent);
        } else {
            intent.putExtra("data", new Gson().toJson(conds));
            mContext.startActivity(intent);
        }
    }

    /**
     * Called once a successful delete leaves the list with no rows.
     */
    public interface OnStrategyDeleteListener {
        void onEmpty();
    }
}
