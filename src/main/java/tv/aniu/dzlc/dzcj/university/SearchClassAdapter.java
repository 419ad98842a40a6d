/*
 * Binds each course from a search result list into an item_search_classes row, showing the cover
 * image (with a placeholder on load failure), buyer count, title, host, label text, current price,
 * struck-through original price and comment count. The base adapter supplies mContext, uses
 * getItemLayoutId to inflate the row and calls convert for each position. No state is kept between
 * rows. Each view whose content varies is set on every bind, including both branches of each
 * condition, so a recycled row never keeps values from an earlier course.
 */
package tv.aniu.dzlc.dzcj.university;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.dzcj.R;

/**
 * 类描述:  搜索课程的适配类
 */
class SearchClassAdapter extends BaseRecyclerAdapter<ClassesBean> {

    public SearchClassAdapter(Context context, List<ClassesBean> list) {
        super(context, list);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemLayoutId, ClassesBean classesBean) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_hasbuy = holder.getView(R.id.tv_hasbuy);
        TextView tv_cname = holder.getView(R.id.tv_cname);
        TextView tv_cuser = holder.getView(R.id.tv_cuser);
        TextView tv_ctype = holder.getView(R.id.tv_ctype);
        TextView tv_money = holder.getView(R.id.tv_money);
        TextView tv_origin_money = holder.getView(R.id.tv_origin_money);
        TextView tv_viewed = holder.getView(R.id.tv_viewed);
        // setFlags replaces the whole paint flag set, so the next line turns anti-aliasing back on
        // after this call clears it.
        tv_origin_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        tv_origin_money.getPaint().setAntiAlias(true); // 去锯齿
        ImageLoader.with(mContext)
                .url(classesBean.getCover())
                .error(R.drawable.course_placeholder)
                .into(iv_img);
        tv_hasbuy.setText(mContext.getString(R.string.has_buy, classesBean.getBuyCount()));
        tv_cname.setText(classesBean.getTitle());
        tv_cuser.setText(mContext.getString(R.string.main_teach, classesBean.getHostName()));
        Map<String, String> labelMap = classesBean.getLabel();
        // Label values are joined with a space after each one; for example, values "A" and "B"
        // give "A B ". When the map is null, the text view is cleared.
        if (labelMap != null) {
            StringBuilder sb = new StringBuilder();
            for (String key : labelMap.keySet()) {
                sb.append(labelMap.get(key)).append(" ");
            }
            tv_ctype.setText(sb.toString());
        } else {
            tv_ctype.setText("");
        }
        // Prices of zero or below show the free string, while a positive price such as 30 is
        // formatted into cost_niu as an int.
        int iMoney = classesBean.getPrice();
        if (iMoney > 0) {
            tv_money.setText(mContext.getString(R.string.cost_niu, iMoney));
        } else {
            tv_money.setText(R.string.free);
        }
        int iOMoney = classesBean.getOriginalPrice();
        // The original price is hidden with GONE so it takes no space, and it is made VISIBLE
        // again in the positive branch because a recycled row may have hidden it. The value is
        // passed as a String.
        if (iOMoney > 0) {
            tv_origin_money.setVisibility(View.VISIBLE);
            tv_origin_money.setText(mContext.getString(R.string.origin_money_s, String.valueOf(iOMoney)));
        } else {
            tv_origin_money.setVisibility(View.GONE);
        }
        // This field shows getCommentCount as plain digits.
        tv_viewed.setText(String.valueOf(classesBean.getCommentCount()));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_classes;
    }
}
