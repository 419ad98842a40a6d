/*
 * Emoji panel whose items are drawable names, generated once in the constructor from bq001 to
 * bq021. At bind time each name is resolved to a drawable id and shown in the row's image view.
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

/**
 * 直播互动输入框的表情面板：每项是表情图片的资源名（bq001起），点击后由SpecialTextUtils.addEmoji以"/bqNNN/"插入输入框。
 */
public class EmojiAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Number of names generated; each name needs a drawable of the same name.
     */
    private static final int EMOJI_COUNT = 21;

    public EmojiAdapter(Context context) {
        super(context, emojiNames());
    }

    private static List<String> emojiNames() {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= EMOJI_COUNT; i++) {
            // %03d pads the number to three digits: 7 becomes "bq007" and 21 becomes "bq021".
            names.add(String.format("bq%03d", i));
        }
        return names;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_emoji;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, String data) {
        ImageView emoji = holder.getView(R.id.iv_emoji_item);
        // getIdentifier returns 0 if no drawable has this name.
        int resId = mContext.getResources().getIdentifier(data, "drawable", mContext.getPackageName());
        emoji.setImageResource(resId);
    }
}
