/*
 * Binds a collected course into an item_cclasses row with cover, buyer count, subject, teacher and
 * price, applying the same strike-through paint to the original price view as the search list
 * does. Unlike the search adapter, it never sets text on tv_ctype or tv_origin_money, and it marks
 * tv_find_same as selected. CollectionClassFragment creates it over that fragment's mData list, so
 * changes to that list show up after the fragment calls notifyDataSetChanged.
 */
package tv.aniu.dzlc.dzcj.university.classes;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.bean.CpllectionClassBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.dzcj.R;

public class CollectionClassAdapter extends BaseRecyclerAdapter<CpllectionClassBean.DataBean.ContentBean> {

    public CollectionClassAdapter(Context context, List<CpllectionClassBean.DataBean.ContentBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_cclasses;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemLayoutId, CpllectionClassBean.DataBean.ContentBean classesBean) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_hasbuy = holder.getView(R.id.tv_hasbuy);
        TextView tv_cname = holder.getView(R.id.tv_cname);
        TextView tv_cuser = holder.getView(R.id.tv_cuser);
        TextView tv_ctype = holder.getView(R.id.tv_ctype);
        TextView tv_money = holder.getView(R.id.tv_money);
        TextView tv_origin_money = holder.getView(R.id.tv_origin_money);
        TextView tv_find_same = holder.getView(R.id.tv_find_same);
        // Nothing here clears the selected state, so setting it on every bind keeps all rows
        // alike.
        tv_find_same.setSelected(true);
        tv_origin_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        tv_origin_money.getPaint().setAntiAlias(true); // 去锯齿
        ImageLoader.with(mContext)
                .url(classesBean.getIconaddress())
                .error(R.drawable.course_placeholder)
                .into(iv_img);
        // The buy count arrives as a String and goes through Integer.parseInt, so a null or
        // non-numeric value throws NumberFormatException while the row binds.
        tv_hasbuy.setText(mContext.getString(R.string.has_buy, Integer.parseInt(classesBean.getBuycount())));
        tv_cname.setText(classesBean.getPrgsubject());
        tv_cuser.setText(mContext.getString(R.string.main_teach, classesBean.getTeachername()));
        // Zero or negative prices show the free string, and positive ones are formatted into
        // cost_niu.
        int iMoney = classesBean.getPrice();
        if (iMoney > 0) {
            tv_money.setText(mContext.getString(R.string.cost_niu, iMoney));
        } else {
            tv_money.setText(R.string.free);
        }
    }
}
