/*
 * Renders a mixed list of anchor items in which each bean's showType chooses the row: 1 is a short
 * post, 3 an album, and 2 or any other value uses the course layout. getItemViewType reads
 * showType, getItemLayoutId maps it to a layout, and convert binds the views for that type. For
 * each type, convert casts the item to its concrete bean when it matches, to read fields the base
 * bean lacks. When the cast does not match, it falls back to zero counts, empty text or default
 * visibility.
 */
package tv.aniu.dzlc.main.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AnchorAlbum;
import tv.aniu.dzlc.bean.AnchorCourse;
import tv.aniu.dzlc.bean.AnchorShouShou;
import tv.aniu.dzlc.bean.UgcAnchorBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.CollectionUtils;

public class AnchorDetailAdapter extends BaseRecyclerAdapter<UgcAnchorBean> {

    public AnchorDetailAdapter(Context context, List<UgcAnchorBean> mData) {
        super(context, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // These numbers must match the showType values returned by getItemViewType; type 2 and any
        // unlisted type get the course layout.
        if (viewType == 1) {
            return R.layout.item_anchor_detail_shoushou;
        } else if (viewType == 3) {
            return R.layout.item_anchor_detail_album;
        }
        return R.layout.item_anchor_detail_course;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean is only read for a valid position; out-of-range positions fall back to the base
        // class view type.
        if (CollectionUtils.isItemInCollection(position, mData)) {
            UgcAnchorBean bean = mData.get(position);
            return bean.getShowType();
        }
        return super.getItemViewType(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, UgcAnchorBean item) {
        if (viewType == 1) {
            // Stays null when the item is not an AnchorShouShou, so the counts stay 0 and the
            // sub-content stays empty.
            AnchorShouShou anchorShouShou = null;
            if (item instanceof AnchorShouShou) {
                anchorShouShou = (AnchorShouShou) item;
            }
            TextView tvTitle = holder.getView(R.id.tv_ss_title);
            TextView tvSubContent = holder.getView(R.id.tv_ss_sub_content);
            tvTitle.setText(item.getShowTitle());
            ImageView ivSS = holder.getView(R.id.iv_ss);
            TextView tvTime = holder.getView(R.id.tv_release_time);
            TextView tvUp = holder.getView(R.id.tv_zan);
            TextView tvComment = holder.getView(R.id.tv_comment);
            int zan = 0;
            int comment = 0;
            String content = "";
            // The sub-content is read only when interaction info is present, so a post with text
            // but no interaction info shows empty text.
            if (anchorShouShou != null && anchorShouShou.getInteractionInfo() != null) {
                zan = anchorShouShou.getInteractionInfo().getUpCount();
                comment = anchorShouShou.getInteractionInfo().getCommentCount();
                content = anchorShouShou.getSubContent();
            }
            // A zero count shows the label in place of the number: 0 likes shows 点赞, while 12
            // shows "12".
            tvUp.setText(zan == 0 ? "点赞" : zan + "");
            tvComment.setText(comment == 0 ? "评论" : comment + "");

            new Gson().toJson(anchorShouShou);
            tvTime.setText(item.getShowTime());
            // Shows either the image or the sub-content text, never both; both visibilities are
            // set on every bind because rows are recycled.
            if (!TextUtils.isEmpty(item.getShowImg())) {
                ivSS.setVisibility(View.VISIBLE);
                tvSubContent.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getShowImg()).into(ivSS);
            } else {
                ivSS.setVisibility(View.GONE);
                tvSubContent.setVisibility(View.VISIBLE);
                tvSubContent.setText(content);
            }
        } else if (viewType == 3) {
            ImageView ivVip = holder.getView(R.id.iv_anchor_album_vip);
            ImageView anchorAlbum = holder.getView(R.id.iv_anchor_album);
            Glide.with(mContext).load(item.getShowImg()).into(anchorAlbum);
            TextView albumTitle = holder.getView(R.id.tv_album_title);
            TextView tvAlbumContent = holder.getView(R.id.tv_course_content);
            // Hidden by default and shown again only for an AnchorAlbum with a non-empty
            // description, so a recycled row does not keep an old description.
            tvAlbumContent.setVisibility(View.GONE);
            String oriTitle = item.getShowTitle();
            // Strips every substring of the form 4 digits, dash, 2 digits, dash, 2 digits; for
            // example "Review 1234-56-78" becomes "Review " and keeps the trailing space.
            String regEx = "([0-9]{4}-[0-9]{2}-[0-9]{2})";
            Pattern pat = Pattern.compile(regEx);
            Matcher mat = pat.matcher(oriTitle);
            String result = mat.replaceAll("");
            albumTitle.setText(result);
            if (item instanceof AnchorAlbum) {
                AnchorAlbum anchorAlbum1 = (AnchorAlbum) item;
                if (!TextUtils.isEmpty(anchorAlbum1.getDescription())) {
                    tvAlbumContent.setText(anchorAlbum1.getDescription());
                    tvAlbumContent.setVisibility(View.VISIBLE);
                }

                // The VIP badge needs the type to contain the exact, case-sensitive text "VIP".
                if (!TextUtils.isEmpty(anchorAlbum1.getType()) && anchorAlbum1.getType().contains("VIP")) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
            }
            TextView albumTime = holder.getView(R.id.tv_album_time);
            // Keeps the first ten characters, which fits a yyyy-MM-dd prefix; a showTime shorter
            // than ten characters throws StringIndexOutOfBoundsException.
            albumTime.setText(item.getShowTime().substring(0, 10));
        } else if (viewType == 2) {
            ImageView anchorCourse = holder.getView(R.id.iv_anchor_course);
            Glide.with(mContext).load(item.getShowImg()).into(anchorCourse);
            TextView courseTitle = holder.getView(R.id.tv_course_title);
            courseTitle.setText(item.getShowTitle());
            TextView courseFee = holder.getView(R.id.tv_course_fee);
            TextView coursePerson = holder.getView(R.id.tv_course_person);
            AnchorCourse anchorCourse1 = null;
            if (item instanceof AnchorCourse) {
                anchorCourse1 = (AnchorCourse) item;
            }
            if (anchorCourse1 != null) {
                // Shows the price with the 牛 suffix and the buyer count with 人购买, e.g. price 30
                // shows "30牛". Items that are not AnchorCourse get empty text so recycled rows do
                // not keep old values.
                courseFee.setText(anchorCourse1.getPrice() + "牛");
                coursePerson.setText(anchorCourse1.getBuyCount() + "人购买");
            } else {
                courseFee.setText("");
                coursePerson.setText("");
            }
        }
    }
}
