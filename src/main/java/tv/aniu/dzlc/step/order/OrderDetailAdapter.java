/*
 * Binds the items of one order into a RecyclerView, folding long lists to a few rows plus a toggle
 * row that expands or collapses them. The constructor keeps the full list, with a blank item
 * appended, in allData and shows only the first alertSize entries through mData. getItemViewType
 * turns the last visible row into the toggle, and onFoldClick swaps mData between the short and
 * the full view. For completed orders of type 2 or 3, an item row may show a button whose clicks
 * go to the ItemCallback set by setCallback.
 */
package tv.aniu.dzlc.step.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.OrderItem;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.MathUtil;

public class OrderDetailAdapter extends BaseRecyclerAdapter<OrderItem> {

    private int orderStatus;
    private int orderType;
    private ItemCallback callback;
    /**
     * View type for the fold toggle row. It must differ from every value super.getItemViewType
     * returns, or ordinary rows would get the toggle layout.
     */
    private static final int TYPE_HEAD = 9527;
    /**
     * Number of rows shown while folded. Lists with at least this many items start out folded.
     */
    private static final int alertSize = 4;

    /**
     * Full item list used by the fold toggle. It stays empty when the list is shorter than
     * alertSize, which keeps getItemViewType from ever producing a toggle row.
     */
    private List<OrderItem> allData = new ArrayList<>();

    //Color
    private int colorBrown;
    private int colorRed;
    private int colorYellow;
    private int colorGray;
    private int colorBlue;

    OrderDetailAdapter(Context context, List<OrderItem> list, int orderStatus, int orderType) {
        super(context, list);
        this.orderStatus = orderStatus;
        this.orderType = orderType;
        // Example: if mData holds the same 6 items as list, allData receives 7 entries (the 6 plus
        // a blank OrderItem) and mData is cut to list positions 0 to 3. The blank entry becomes
        // the last row when the full list is shown, where getItemViewType gives it the toggle
        // layout.
        if (list.size() >= alertSize) {
            mData.add(new OrderItem());
            allData.addAll(mData);
            mData = list.subList(0, alertSize);
        }
        colorBrown = ContextCompat.getColor(mContext, R.color.color_8B6B4C_100);
        colorRed = ContextCompat.getColor(mContext, R.color.color_931111_100);
        colorYellow = ContextCompat.getColor(mContext, R.color.color_FF6A00_100);
        colorGray = ContextCompat.getColor(mContext, R.color.color_999999_100);
        colorBlue = ContextCompat.getColor(mContext, R.color.color_4180FF_100);
    }

    @Override
    public int getItemViewType(int position) {
        // The toggle is always the last row of whatever mData currently holds. In the folded view
        // that is position alertSize - 1; in the expanded view it is the blank item appended in
        // the constructor.
        if (allData.size() > alertSize && position == (mData.size() - 1)) {
            return TYPE_HEAD;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_HEAD) {
            return R.layout.item_order_item_header;
        }
        return R.layout.item_order_item;
    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    /**
     * One listener instance is shared by every bind of a toggle row and forwards to onFoldClick.
     */
    private View.OnClickListener listener = OrderDetailAdapter.this::onFoldClick;

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, final OrderItem item) {
        if (itemViewType == TYPE_HEAD) {
            // Only the label gets a listener. onFoldClick reads the label's current text to decide
            // which way to toggle.
            holder.getView(R.id.tv_value).setOnClickListener(listener);
        } else {
            TextView tvPrice = (TextView) holder.getView(R.id.tv_item_price);
            TextView tvServiceTime = (TextView) holder.getView(R.id.tv_service_time);
            TextView tvName = (TextView) holder.getView(R.id.tv_order_item_name);
            TextView tvSign = (TextView) holder.getView(R.id.tv_sign);

            tvName.setText(item.getName());
            tvPrice.setText(mContext.getResources().getString(R.string.item_price, MathUtil.halfEvenToString(item.getPrice())));

            tvServiceTime.setText(mContext.getResources().getString(R.string.on_service_term, item.getTerm()));

            if (position == 0) {
                String orderStatusName;
                Drawable tagBackgroundDrawable;

                if (orderStatus == 1) {
                    orderStatusName = mContext.getResources().getString(R.string.wait_pay);
                    tagBackgroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_tag_wait_pay);
                } else if (orderStatus == 3) {
                    orderStatusName = mContext.getResources().getString(R.string.finished);
                    tagBackgroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_tag_on_service);
                } else if (orderStatus == 10 || orderStatus == 7) {
                    orderStatusName = mContext.getResources().getString(R.string.canceled);
                    tagBackgroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_tag_finished);
                }
            }

            // 复用行时恢复按钮的初始文字与隐藏状态
            if (tvSign.getTag(R.id.tv_sign) == null) {
                // The first bind of a view stores the layout's original button text as a tag keyed
                // by the tv_sign id. Later binds restore that text after status 5 has replaced it
                // with the contract text.
                tvSign.setTag(R.id.tv_sign, tvSign.getText());
            }
            tvSign.setText((CharSequence) tvSign.getTag(R.id.tv_sign));
            tvSign.setVisibility(View.GONE);

            // 仅在 已完成 的订单才需要显示状态
            if (orderStatus == 3 && (orderType == 2 || orderType == 3)) {
                String statusStr;
                Drawable backGroundDrawable;
                // The item status picks the label. Only statuses 1 and 5 can reveal the button,
                // and only when more than one row is shown.
                switch (item.getStatus()) {
                    case 0:
                        statusStr = mContext.getResources().getString(R.string.procesing);
                        backGroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_yellow);
                        break;
                    //等待成交
                    case 1:
                        statusStr = mContext.getResources().getString(R.string.wait_sign);
                        backGroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_red);
                        // Tapping the button reports this item through ItemCallback; the lambda
                        // captures the item bound at this moment.
                        if (mData.size() > 1) {
                            tvSign.setVisibility(View.VISIBLE);
                            tvSign.setOnClickListener(v -> onSignClick(item, v));
                        }
                        break;
                    //定期审核中
                    case 2:
                        statusStr = mContext.getResources().getString(R.string.on_check);
                        backGroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_blue);
                        break;
                    //定期执行中
                    case 3:
                        statusStr = mContext.getResources().getString(R.string.on_service);
                        backGroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_brown);
                        break;
                    //定期订单完成
                    case 4:
                        statusStr = mContext.getResources().getString(R.string.complete);
                        backGroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_gray);
                        break;
                    //审核未通过
                    case 5:
                        statusStr = mContext.getResources().getString(R.string.no_pass);
                        backGroundDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_9_red);
                        if (mData.size() > 1) {
                            tvSign.setVisibility(View.VISIBLE);
                            tvSign.setText(mContext.getResources().getString(R.string.check_contract_detail));
                            tvSign.setOnClickListener(v -> onCheckContractClick(item, v));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Receives the item whose sign or contract button was tapped; both buttons report through this
     * same method.
     */
    interface ItemCallback {
        void onOrderItemClick(OrderItem entity);
    }

    /**
     * With no callback set, the click is ignored.
     */
    private void onCheckContractClick(OrderItem entity, View v) {
        if (callback != null) {
            callback.onOrderItemClick(entity);
        }
    }

    private void onSignClick(OrderItem item, View v) {
        if (callback != null) {
            callback.onOrderItemClick(item);
        }
    }

    /**
     * Decides the direction from the label's current text rather than from stored state, so the
     * label text and mData must stay in step. Only a click on the tv_value view does anything.
     */
    private void onFoldClick(View view) {
        if (view.getId() == R.id.tv_value) {
            TextView label = (TextView) view;
            String textValue = label.getText().toString();
            Drawable drawable;
            if (TextUtils.equals(textValue, mContext.getString(R.string.fold))) {
                label.setText(R.string.all_unfold);
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_dropup);
                // Collapse: the label reads all_unfold with an up arrow, and only the first
                // alertSize entries of allData remain visible.
                mData = allData.subList(0, alertSize);
                notifyDataSetChanged();
            } else {
                label.setText(R.string.fold);
                drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_dropdown);
                // Expand: every entry of allData is shown, including the blank one that now serves
                // as the toggle row.
                mData = allData;
                notifyDataSetChanged();
            }
            if (drawable != null) {
                // setCompoundDrawables requires the drawable's bounds to be set beforehand, so the
                // drawable's minimum size is applied first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                label.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

}
