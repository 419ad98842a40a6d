/*
 * Shows a list of image URLs loaded with Glide, each with a delete icon whose visibility follows
 * the showPlay flag given at construction. The one-argument constructor starts with an empty list
 * and showPlay false, so its rows never show the icon.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class PostsImageNewAdapter extends BaseRecyclerAdapter<String> {

    private boolean showPlay = false;

    public PostsImageNewAdapter(Context context) {
        super(context, new ArrayList<String>());
    }

    public PostsImageNewAdapter(Context context, List<String> list,boolean showPlay) {
        super(context, list);
        this.showPlay = showPlay;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_posts_new_img;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, String s) {
        ImageView deleteImg = (ImageView) holder.getView(R.id.item_posts_delete);
        // The flag belongs to the whole adapter, so every row shows or hides the delete icon
        // together.
        deleteImg.setVisibility(showPlay?View.VISIBLE:View.GONE);
        ImageView imageView = (ImageView) holder.getView(R.id.item_posts_img);
        Glide.with(mContext).load(s).into(imageView);

    }
}
