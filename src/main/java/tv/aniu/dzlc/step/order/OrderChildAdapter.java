/*
 * Binds one order's products into item_order_child rows showing name, creation time, original and
 * paid prices, quantity and a Glide-loaded thumbnail. The thumbnail URL comes from the smallImg
 * field of the product's productPic JSON, and that field may itself hold a JSON array whose first
 * object carries a url. The original price and the type label appear only for buy type 2. Row taps
 * go to a no-argument listener, which OrderAdapter points at its own order click.
 */
package tv.aniu.dzlc.step.order;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewOrderBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.StringUtil;

public class OrderChildAdapter extends BaseRecyclerAdapter<NewOrderBean.DataBean.ListBean.OrderItemsBean> {
    private OnItemClickClickListener onItemClickClickListener;

    RequestOptions options;
    private LayoutInflater mInflater;

    OrderChildAdapter(Context context, List<NewOrderBean.DataBean.ListBean.OrderItemsBean> list) {
        super(context, list);
        // One set of options is shared by every row: centre crop, rounding by
        // GlideRoundTransform(5), the same image as placeholder and error, high priority and no
        // disk cache.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.order_error_image)
                .error(R.mipmap.order_error_image)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁止GLide缓存机制
                .transform(new GlideRoundTransform(5));
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_child;
    }

    public void setOnItemClickClickListener(OnItemClickClickListener onItemClickClickListener) {
        this.onItemClickClickListener = onItemClickClickListener;
    }
    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, NewOrderBean.DataBean.ListBean.OrderItemsBean item) {
        // This default image stays only for products skipped by the name check below, because
        // every other path overwrites img_url.
        String img_url = "https://ucenter.example/Public/User/images/addnb_icon.jpg";
        ImageView imageView = (ImageView) holder.getView(R.id.iv);
        holder.setText(R.id.tv_name, item.getProductName());
        // createTime is parsed with Long.valueOf before formatting, so a non-numeric value throws
        // NumberFormatException here.
        holder.setText(R.id.tv_time, "创建时间：" + DateUtils.FORMAT_MINUTE_DATE_TIME.format(Long.valueOf(item.getCreateTime())));
        holder.setText(R.id.tv_old, "原价：" + StringUtil.double2String(String.valueOf(item.getProductPrice())));
        TextView priceOld = (TextView) holder.getView(R.id.tv_old);
        // setFlags replaces the paint's whole flag set with strike-through rather than adding to
        // it.
        priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.setText(R.id.tv_amount, "金额：" + StringUtil.double2String(String.valueOf(item.getActualPrice())));
        holder.setText(R.id.tv_count, "数量：" + item.getTotal());
        // The formatted original price is kept for the "0" test that hides a zero original price.
        String type = StringUtil.double2String(String.valueOf(item.getProductPrice()));

        // 图片解析失败时使用的地址
        String fallbackUrl = item.getProductName().contains("充值")
                ? "https://ucenter.example/Public/User/images/addnb_icon.jpg" : "";
        // Names with either question phrase skip parsing. When parsing fails, names containing the
        // recharge word fall back to the default icon and all others fall back to an empty string.
        if(item.getProductName().contains("老师的回答")||item.getProductName().contains("老师提问")){
            //nothing to do
        }else{
            try {
                // A productPic that is not a JSON object, a missing or non-string smallImg, or an
                // empty array all land in the catch and use fallbackUrl.
                JSONObject jsonObject = new JSONObject(item.getProductPic());
                img_url = (String) jsonObject.get("smallImg");
                // A smallImg that starts with "[" is parsed as a JSON array, and the "url" of its first
                // element is used.
                if(img_url.trim().startsWith("[")){
                    JSONArray jsonArray = new JSONArray(img_url);
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    img_url = (String) jsonObject1.get("url");
                }
            } catch (Exception e) {
                e.printStackTrace();
                img_url = fallbackUrl;
            }
        }
        //原价打开
        if (item.getBuyType() == 2) {
            // For buy type 2 the type label shows, and the original price is hidden only when it
            // formats to "0". Any other buy type hides both.
            holder.getView(R.id.tv_type).setVisibility(View.VISIBLE);
            if (type.equals("0")) {
                priceOld.setVisibility(View.GONE);
            } else {
                priceOld.setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.tv_type).setVisibility(View.GONE);
            holder.getView(R.id.tv_old).setVisibility(View.GONE);
        }
        //图片显示
        Glide.with(mContext).load(img_url).apply(options).into(imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener takes no arguments; OrderAdapter supplies the order and position
                // itself.
                onItemClickClickListener.OnItemClickClick();
            }
        });
    }

    public interface OnItemClickClickListener {
        void OnItemClickClick();
    }

}
