/*
 * Binds each collected short-post entry to a row of item_csaysay. The base adapter asks
 * getItemLayoutId for the row layout and calls convert for each position. convert loads the author
 * avatar and fills the name, title and insert date from the entry's content map. getPraiseRate is
 * a separate helper that turns a JSON string into a percentage label.
 */
package tv.aniu.dzlc.main.user.saysay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.bean.NewCollectsBean;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

/**
 * 说一说收藏列表适配器
 */
public class CollectionSaysayAdapter extends BaseRecyclerAdapter<NewCollectsBean.DataBean.ListBean> {

    /**
     * Rounded-corner image options, built once in the constructor. They center-crop, show the same
     * placeholder while loading and on error, load at high priority and keep no disk cache, so
     * each load goes back to the source.
     */
    RequestOptions options1;

    public CollectionSaysayAdapter(Context context, List<NewCollectsBean.DataBean.ListBean> list) {
        super(context, list);
        options1 = new RequestOptions().centerCrop().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideRoundTransform(5));

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_csaysay;
    }

    /**
     * 获取赞率
     */
    public String getPraiseRate(String str) {
        // Null or empty input returns "0%" without any parsing.
        if (TextUtils.isEmpty(str)) {
            return "0%";
        }
        try {
            // Reads "praiserate" as a fraction, scales it and rounds: "0.856" becomes 85.6, which
            // rounds to 86 and gives "86%". A missing key, a non-numeric value or malformed JSON
            // throws here and falls through to "0%".
            return Math.round(Double.parseDouble(JSON.parseObject(str).getString("praiserate")) * 100) + "%";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0%";
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, NewCollectsBean.DataBean.ListBean item) {
        ImageView avatar = (ImageView) holder.getView(R.id.iv_avatar);
        TextView tv_uname = (TextView) holder.getView(R.id.tv_uname);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);

        //头像
        Glide.with(mContext)
                .load(item.getDataContentMap().getUface())
                .transform(new CircleCrop())
                .placeholder(R.drawable.ugc_icon_anzt)
                .error(R.drawable.ugc_icon_anzt)
                .fallback(R.drawable.ugc_icon_anzt)
                .into(avatar);

        tv_uname.setText(item.getDataContentMap().getUname());
        tv_title.setText(item.getDataContentMap().getTitle());
        tv_time.setText(item.getDataContentMap().getInsertDate());
    }

}
