/*
 * Holds the image URLs for the post editor grid, with an empty string kept at the end as the "add
 * image" tile. addNewItem inserts before that tile and caps the list, and deleteItemAt restores
 * the tile after a removal. convert draws empty entries as the add tile and the others as images
 * with an optional delete badge. getPicStr joins every entry with commas.
 */
package tv.aniu.dzlc.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class EditPostsImageAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Shows the delete badge, and also makes image rows clickable only when the badge is hidden.
     */
    private boolean showDel = true;

    public EditPostsImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public EditPostsImageAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public EditPostsImageAdapter(Context context, List<String> list, boolean showDel) {
        super(context, list);
        this.showDel = showDel;
    }

    @Override public int getItemLayoutId(int viewType) { return R.layout.item_edit_posts_img; }

    @SuppressLint("NotifyDataSetChanged")
    public void addNewItem(String imgUrl) {
        // The first image creates [url, ""], so the add tile follows it.
        if (mData.isEmpty()) {
            mData.add(imgUrl);
            mData.add("");
        } else {
            // Inserts before the last entry, which is assumed to be the add tile.
            mData.add(mData.size() - 1, imgUrl);
        }
        // Caps the grid at nine images: 8 images plus the tile become 10 entries after an add, and
        // remove(9) drops the tile. Adding again to 9 images inserts at index 8, and remove(9)
        // then drops the image that was previously last.
        if (mData.size() >= 10) {
            mData.remove(9);
        }
        notifyDataSetChanged();
    }

    /**
     * Every entry is joined, the add tile included: ["a","b",""] yields "a,b,".
     */
    public String getPicStr() {
        if (mData.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String s : mData) {
            builder.append(s);
            builder.append(",");
        }
        // Drops the trailing comma; the list is known to be non-empty here.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    @Override public void convert(RecyclerViewHolder holder, int position, int viewType, String data) {
        ImageView del = holder.getView(R.id.item_posts_delete);
        ImageView img = holder.getView(R.id.item_posts_img);
        // An empty entry is the add tile; its row stays clickable so taps reach the item click
        // handling.
        if (TextUtils.isEmpty(data)) {
            img.setImageResource(R.mipmap.ic_posts_add_img);
            del.setVisibility(View.GONE);
            holder.itemView.setClickable(true);
        } else {
            Glide.with(mContext).load(data).into(img);
            // The delete badge works on the position captured at bind time.
            del.setVisibility(showDel ? View.VISIBLE : View.GONE);
            del.setOnClickListener(v -> deleteItemAt(position, v));
            holder.itemView.setClickable(!showDel);
        }
    }

    /**
     * After a removal the tile is appended again if the last entry is an image: 9 images with no
     * tile become 8 images plus the tile.
     */
    private void deleteItemAt(int position, View v) {
        delete(position);
        // The "" is appended after delete has already notified, so it shows up on the next refresh
        // of the list.
        String indexOf = mData.get(mData.size() - 1);
        if (!TextUtils.isEmpty(indexOf)) {
            mData.add("");
        }
    }
}
