/*
 * Binds each draft post to a list row showing its insert time, an optional title, rendered content
 * with topic and stock tags coloured, and a horizontal strip of its pictures. While select mode is
 * on, each row shows a check mark whose picks go into a set held by the adapter, so a pick follows
 * the item when rows are recycled. Each delete button gets a DeleteClickListener built from this
 * adapter, the item and its bound position.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.community.SpecialTextUtils;

public class UserDraftAdapter extends BaseRecyclerAdapter<PostBean> {
    public UserDraftAdapter(Context context, List<PostBean> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_user_draft;
    }

    /**
     * Read only in convert, so a change shows on each row the next time that row is bound.
     */
    private boolean isShowSelect = false;

    /**
     * Membership uses PostBean's equals and hashCode, so picks are tied to items, not row
     * positions.
     */
    private final Set<PostBean> checkedItems = new HashSet<>();

    /**
     * Stores the new flag only when it differs; no rebind is requested here.
     */
    public void showSelectImg(boolean isShow) {
        if (isShowSelect == isShow) {
            return;
        }
        this.isShowSelect = isShow;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int viewType, final PostBean item) {

        ImageView itemCheck = holder.getView(R.id.item_user_draft_check);
        TextView itemTitle = holder.getView(R.id.item_user_draft_title);
        TextView itemTime = holder.getView(R.id.item_user_draft_time);
        TextView itemContent = holder.getView(R.id.item_user_draft_content);
        RecyclerView recyclerView = holder.getView(R.id.item_user_draft_rec);
        // Keeps characters 5 through 15 of the insert date, and throws if the string is shorter
        // than 16 characters; for a yyyy-MM-dd HH:mm:ss layout this keeps MM-dd HH:mm.
        itemTime.setText(item.getInsertDate().substring(5, 16));
        itemCheck.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        // The check state is kept per item in the adapter and mirrored on the view's selected flag.
        boolean checked = checkedItems.contains(item);
        itemCheck.setSelected(checked);
        itemCheck.setImageResource(checked ? R.mipmap.ic_check_red : R.drawable.uncheck);
        // Reads the view's selected flag rather than the set; bind and every click update both
        // together, so they stay in step.
        itemCheck.setOnClickListener(v -> {
            if (itemCheck.isSelected()) {
                checkedItems.remove(item);
                itemCheck.setSelected(false);
                itemCheck.setImageResource(R.drawable.uncheck);
            } else {
                checkedItems.add(item);
                itemCheck.setSelected(true);
                itemCheck.setImageResource(R.mipmap.ic_check_red);
            }
        });
        if (TextUtils.isEmpty(item.getTitle())) {
            itemTitle.setVisibility(View.GONE);
        } else {
            itemTitle.setVisibility(View.VISIBLE);
            itemTitle.setText(item.getTitle());
        }
        holder.getView(R.id.item_user_draft_delete).setOnClickListener(new DeleteClickListener(this, item, position));
        // The HTML is rendered into the view first, then its text is read back and run through
        // htmlToText to get the plain string that tags are matched against.
        itemContent.setText(Html.fromHtml(item.getContent()));
        String content = HtmlUtil.htmlToText(itemContent.getText().toString());
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Each comma-separated topic is wrapped as #name# and coloured wherever buildColorText
        // finds it in content; empty pieces are skipped, so "a,,b" colours #a# and #b#.
        if (!TextUtils.isEmpty(item.getTopicTagList())) {
            String[] topicTagList = item.getTopicTagList().split(",");
            for (String s : topicTagList) {
                if (!TextUtils.isEmpty(s)) {
                    String topic = "#" + s + "#";
                    SpecialTextUtils.buildColorText(builder, content, topic, SpecialTextUtils.TOPIC_COLOR);
                }
            }
        }
        // Same pass for stock tags, wrapped as $name$ and given the fund colour.
        if (!TextUtils.isEmpty(item.getStockTags())) {
            String[] stockTags = item.getStockTags().split(",");
            for (String s : stockTags) {
                if (!TextUtils.isEmpty(s)) {
                    String stock = "$" + s + "$";
                    SpecialTextUtils.buildColorText(builder, content, stock, SpecialTextUtils.FUND_COLOR);
                }
            }
        }
        itemContent.setText(builder);
        if (TextUtils.isEmpty(item.getPicUrls())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // A fresh layout manager and image adapter are set on every bind because the nested
            // list is reused by rows with different pictures.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            List<String> imgs = Arrays.asList(item.getPicUrls().split(","));
            recyclerView.setAdapter(new EditPostsImageAdapter(mContext, imgs, false));
        }

    }


}
