/*
 * Binds each order in mDataList to an item_order row, showing prices, a status label coloured by
 * status code, a nested list of the order's products and an optional underlined buy-again link.
 * The list is set through notifyDataSetChanged(list), and every bind builds a new
 * OrderChildAdapter for the nested RecyclerView. Row taps and product taps both go to the
 * OnItemClickClickListener with the row's position and order. The buy-again target depends on the
 * first product's course type or the order's type, and on AppUtils.appName(). For courses, the
 * adapter first queries the course by id and opens its detail page only when that request
 * succeeds.
 */
package tv.aniu.dzlc.step.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.Constant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewOrderBean;
import tv.aniu.dzlc.bean.TeZhanKeTabsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;

public class OrderAdapter extends BaseAdapter<OrderAdapter.OrderViewHolder, NewOrderBean.DataBean.ListBean> {
    /**
     * Used for the nested layout managers and child adapters and as the context for opening pages.
     */
    Context mContext;
    /**
     * 数据集合
     */
    List<NewOrderBean.DataBean.ListBean> mDataList = new ArrayList<>();
    private OnTOPClickClickListener onTOPClickClickListener;
    private OnItemClickClickListener onItemClickClickListener;

    public OrderAdapter(Context context) {
        super(context);
        mContext = context;

    }

    /**
     * Removes one trailing zero or trailing dot per recursive call until the string has no dot or
     * ends in another digit. For example, "12.50" gives "12.5", and "10.0" becomes "10." and then
     * "10". "100" is returned as is because it has no dot. Callers pass value + "", so the input
     * is never null.
     */
    private String double2String(String dts) {
        if (!dts.contains(".")) {
            return dts;
        } else if (dts.contains(".") && (dts.endsWith("0") || dts.endsWith("."))) {
            if (dts.endsWith("0") || dts.endsWith(".")) {
                dts = dts.substring(0, dts.length() - 1);
            }
            return double2String(dts);
        }
        return dts;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void notifyDataSetChanged(List<NewOrderBean.DataBean.ListBean> list) {
        // Keeps the caller's list itself rather than a copy, so later changes by the caller show
        // up only after another notify.
        mDataList = list;
        super.notifyDataSetChanged();
    }

    public interface OnTOPClickClickListener {
        void OnRenameGroupClick(int position, NewOrderBean.DataBean.ListBean item);
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }

    public void setOnTOPClickClickListener(OnTOPClickClickListener onTOPClickClickListener) {
        this.onTOPClickClickListener = onTOPClickClickListener;
    }

    public interface OnItemClickClickListener {
        void OnItemClickClick(int position, NewOrderBean.DataBean.ListBean item);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        NewOrderBean.DataBean.ListBean bean = mDataList.get(position);
        // A new layout manager and child adapter are created on every bind, so a recycled holder
        // never keeps another order's product list.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<NewOrderBean.DataBean.ListBean.OrderItemsBean> userlist = mDataList.get(position).getOrderItems();
        OrderChildAdapter courseAdapter = new OrderChildAdapter(mContext, userlist);
        holder.recyclerView.setAdapter(courseAdapter);
        //实际支付金额
        holder.actualPriceText.setText(double2String(bean.getPayableAmount() + "") + "牛");
        // Status and delete visibility are reset on every bind because a recycled holder may still
        // carry an earlier order's state, such as a status hidden by the -66 check below.
        holder.statusText.setVisibility(View.VISIBLE);
        holder.deleteText.setVisibility(View.GONE);
        // Both prices pass through double2String, so an amount of 30.0 shows as "30" followed by
        // the unit text.
        holder.totalPriceText.setText(double2String(bean.getProductAmount() + "") + "牛");

        // Status 1 gets the icon and its own colour, status 7 a second colour, and every other
        // code a grey colour with no icon. The label text is set separately by the switch below.
        if (bean.getOrderStatus() == 1) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(0xffff2600);
        } else if (bean.getOrderStatus() == 7) {
            holder.iconView.setVisibility(View.GONE);
            holder.statusText.setTextColor(0xff212121);
        } else {
            holder.iconView.setVisibility(View.GONE);
            holder.statusText.setTextColor(0xff999999);
        }
        // Only the listed codes set label text; for any other code the text is left as it was.
        switch (bean.getOrderStatus()) {
            case 1:
                holder.statusText.setText("待付款");
                break;
            case 2:
                holder.statusText.setText("支付中");
                break;
            case 3:
                holder.statusText.setText("交易成功");
                break;
            case 5:
                holder.statusText.setText("完成");
                break;
            case 6:
                holder.statusText.setText("申请退款");
                break;
            case 7:
                holder.statusText.setText("已取消");
                break;
            case 8:
                holder.statusText.setText("交易失败");
                break;
            case 9:
                holder.statusText.setText("订单删除");
                break;
            case 10:
                holder.statusText.setText("订单延时");
                break;
            case 13:
                holder.statusText.setText("订单已退款");
                break;
            case 14:
                holder.statusText.setText("订单部分退款");
                break;
        }
        // The link is hidden by default and shown only when the checks below match, so a recycled
        // row never keeps a link from another order.
        holder.buyAgainText.setVisibility(View.GONE);

        // Only the first product is tested. Orders with no products skip both checks and keep the
        // link hidden.
        if (userlist != null && userlist.size() >= 1) {
            // When the first product id is -66 and the status is 1, neither the status label nor
            // the icon is shown.
            if (userlist.get(0).getProductId() == -66 && (bean.getOrderStatus() == 1)) {
                holder.statusText.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.GONE);
            }
            // Course types 1 and 2 or order types 1, 4 and 5 show the link, and the click handler
            // repeats these tests in the same order to pick a target.
            if (userlist.get(0).getCourseType() == 1 ||
                    userlist.get(0).getCourseType() == 2 ||
                    bean.getOrderType() == 4 ||
                    bean.getOrderType() == 5 ||
                    bean.getOrderType() == 1) {
                holder.buyAgainText.setVisibility(View.VISIBLE);
                //显示下划线和抗锯齿
                holder.buyAgainText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.buyAgainText.getPaint().setAntiAlias(true);
                holder.buyAgainText.setOnClickListener(new View.OnClickListener() { // 再次购买点击跳转
                    @Override
                    public void onClick(View v) {
                        // Course type is checked before order type, so a course order opens the
                        // course check even if its order type is also 1, 4 or 5. Within each
                        // branch, appName 1, 2 or 3 picks the host. For order types 4 and 1 any
                        // other value opens nothing, while order type 5 sends every value other
                        // than 2 or 3 to the DZ_HOST page.
                        if (userlist.get(0).getCourseType() == 1 || userlist.get(0).getCourseType() == 2) {
                            String classRoomId = userlist.get(0).getProductId() + "";
                            getCourseStatus(classRoomId);
                        }  else if (bean.getOrderType() == 4) {
                            if (3 == AppUtils.appName()) {
                                IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html?index=1#/");
                            } else if (AppUtils.appName() == 2) {
                                IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
                            } else if (1 == AppUtils.appName()) { // 跳转到服务
                                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=1");
                            }
                        } else if (bean.getOrderType() == 5) {
                            if (AppUtils.appName() == 2) {
                                IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=2");
                            }else if(AppUtils.appName() ==3){
                                IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "anzt/RechargeUser.html?index=2");
                            }else {
                                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/SelectingTime.html");
                            }
                        } else if (bean.getOrderType() == 1) {
                            if (2 == AppUtils.appName()) {
                                IntentUtil.openActivity(mContext, Constant.USER_RECHARGE);
                            } else if (1 == AppUtils.appName()) { // 跳转到服务
                                IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=0");
                            } else if (3 == AppUtils.appName()) {
                                IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "wgp_vue/RechargeUser.html");
                            }
                        }
                    }
                });
            }
        }
        // 点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position and bean captured when this row was bound.
                onItemClickClickListener.OnItemClickClick(position, bean);
            }
        });
        // Taps on a product row report the enclosing order, so both kinds of tap reach the same
        // handler.
        courseAdapter.setOnItemClickClickListener(new OrderChildAdapter.OnItemClickClickListener() {
            @Override
            public void OnItemClickClick() {
                onItemClickClickListener.OnItemClickClick(position, bean);
            }
        });
    }

    /**
     * 查询课程状态，可用时跳转到课程详情
     */
    private void getCourseStatus(String classRoomId) {
        // The request carries only the current user's aniuUid and the course id.
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("id", classRoomId);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchById(map)
                .execute(new Callback4Data<TeZhanKeTabsBean>() {
                    @Override
                    public void onResponse(TeZhanKeTabsBean searchByIdBean) {
                        // The response body is not read. Any successful response opens the detail
                        // page, whose URL is the app-specific prefix followed by the id, and an
                        // appName other than 1, 2 or 3 opens nothing.
                        super.onResponse(searchByIdBean);
                        if (3 == AppUtils.appName()) {
                            IntentUtil.openActivity(mContext, AppConstant.COURSE_DETAIL_WGP + classRoomId);
                        } else if (AppUtils.appName() == 2) {
                            IntentUtil.openActivity(mContext, AppConstant.COURSE_DETAIL_AN + classRoomId);
                        } else if (1 == AppUtils.appName()) { // 跳转到课程详情
                            IntentUtil.openActivity(mContext, AppConstant.COURSEDETAIL + classRoomId);
                        }
                    }

                    // Any error, whatever its cause, only shows a toast and opens nothing.
                    @Override
                    public void onError(BaseResponse error) {
                        //课程已下架请勿购买
                        ToastUtil.showShortText("课程已下架，请勿购买");
                    }
                });
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching so that the RecyclerView adds it to the parent
        // itself.
        return new OrderViewHolder(getInflater().inflate(R.layout.item_order, parent, false));
    }

    /**
     * Looks up the item_order views once per holder so that each bind reuses the references.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView actualPriceText;
        TextView statusText;
        ImageView iconView;
        TextView actualUnitText;
        TextView totalPriceText;
        TextView deleteText;
        TextView buyAgainText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            actualPriceText = itemView.findViewById(R.id.tvactual);
            statusText = itemView.findViewById(R.id.tv_status);
            iconView = itemView.findViewById(R.id.iv);
            actualUnitText = itemView.findViewById(R.id.tv_actual_unit);
            totalPriceText = itemView.findViewById(R.id.tv_total_price);
            deleteText = itemView.findViewById(R.id.tv_delete);
            buyAgainText = itemView.findViewById(R.id.tv_buy_again);
        }
    }
}
