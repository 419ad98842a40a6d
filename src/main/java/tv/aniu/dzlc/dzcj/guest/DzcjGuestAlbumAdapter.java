/*
 * Binds a teacher's album entries into list rows: cover image, a title with date-like text
 * removed, an optional description, a VIP badge, and the show time cut to its first ten
 * characters.
 */
package tv.aniu.dzlc.dzcj.guest;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.aniu.dzlc.bean.AnchorAlbum;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.dzcj.R;

public class DzcjGuestAlbumAdapter extends BaseRecyclerAdapter<AnchorAlbum> {
    public DzcjGuestAlbumAdapter(Context context, List<AnchorAlbum> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_anchor_detail_album;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, AnchorAlbum anchorAlbum) {

        ImageView vipFlag = (ImageView) holder.getView(tv.aniu.dzlc.R.id.iv_anchor_album_vip);

        ImageView imageView = (ImageView) holder.getView(tv.aniu.dzlc.R.id.iv_anchor_album);

        Glide.with(mContext).load(anchorAlbum.getShowImg()).into(imageView);

        TextView mTitle = (TextView) holder.getView(tv.aniu.dzlc.R.id.tv_album_title);

        TextView mContent = (TextView) holder.getView(tv.aniu.dzlc.R.id.tv_course_content);
        // Hidden first so a reused row does not keep the previous album's description; it is shown
        // again only when this album has one.
        mContent.setVisibility(View.GONE);
        String title = anchorAlbum.getShowTitle();
        // 去掉标题中的日期
        Pattern pattern = Pattern.compile("([0-9]{4}-[0-9]{2}-[0-9]{2})");
        Matcher matcher = pattern.matcher(title);
        String newTitle = matcher.replaceAll("");
        mTitle.setText(newTitle);

        if (anchorAlbum instanceof AnchorAlbum) {
            if (!TextUtils.isEmpty(anchorAlbum.getDescription())) {
                mContent.setText(anchorAlbum.getDescription());
                mContent.setVisibility(View.VISIBLE);
            }
            // The badge shows when the type text contains "VIP" anywhere, the same check the album
            // fragment makes before allowing playback.
            if (!TextUtils.isEmpty(anchorAlbum.getType()) && anchorAlbum.getType().contains("VIP")) {
                vipFlag.setVisibility(View.VISIBLE);
            } else {
                vipFlag.setVisibility(View.GONE);
            }
        }

        TextView mTime = (TextView) holder.getView(tv.aniu.dzlc.R.id.tv_album_time);
        // Keeps characters 0 to 9 of the show time; a shorter string makes substring throw.
        mTime.setText(anchorAlbum.getShowTime().substring(0, 10));
    }

}
