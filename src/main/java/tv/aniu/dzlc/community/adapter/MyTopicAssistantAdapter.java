/*
 * Shows a list of assistant uids, each with one button styled by the invited flag fixed at
 * construction: red outline when invited, solid fill otherwise. Tapping the button removes that
 * row from the list at once. In the non-invited mode the uid is then passed to the OnAddListener
 * registered through setOnAddListener; in invited mode it goes to removeAssistant.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class MyTopicAssistantAdapter extends BaseRecyclerAdapter<String> {

    private boolean invited;

    private OnAddListener onAddListener;

    public MyTopicAssistantAdapter(Context context, List<String> list, boolean invited) {
        super(context, list);
        this.invited = invited;
    }

    /**
     * With no listener registered, the call does nothing, yet the row has already been taken out
     * of the list by the click handler.
     */
    private void addAssistant(String uid) {
        if (onAddListener != null) {
            onAddListener.addAssistant(uid);
        }
    }
    private void removeAssistant(String uid) {
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_topic_assistant;
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public interface OnAddListener {
        void addAssistant(String uid);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, final String assistant) {
        Button btn = holder.getView(R.id.item_topic_assistant_btn);
        // Colour, background and click action are all set in both branches, so a reused holder
        // never keeps the other mode's style.
        if (invited) {
            btn.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            btn.setBackgroundResource(R.drawable.bg_red_stroke_radius4);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItem(assistant);
                    removeAssistant(assistant);
                }
            });
        } else {
            btn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
            btn.setBackgroundResource(R.drawable.bg_red_b10000_4dp);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row leaves the list before the listener is told, and nothing in this
                    // adapter puts it back if the caller's add does not go through.
                    removeItem(assistant);
                    addAssistant(assistant);
                }
            });
        }
    }
}
