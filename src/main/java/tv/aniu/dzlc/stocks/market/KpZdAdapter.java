/*
 * Shows a row of labelled choices, each with a colour swatch, and keeps whether each one is chosen
 * in a public flag array that starts with positions 1 and 3 chosen. Binding paints each item from
 * its flag. A tap flips that flag, repaints just that item without a rebind, and reports the
 * position and new state to the listener. choseText turns the current choices into one string for
 * callers.
 */
package tv.aniu.dzlc.stocks.market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class KpZdAdapter extends BaseRecyclerAdapter<String> {
    private OnItemClickListener listener;
    /**
     * Swatch colours by position. convert parses colors[position], so each bound position needs an
     * entry here as well as in choseS.
     */
    public static final String[] colors = {"#FF0014", "#930000", "#5DD600", "#0E6D00", "#00BFFF", "#1373C0"};
    public final boolean[] choseS = {false, true, false, true, false, false, false};
    private int unChoseColor;


    public KpZdAdapter(Context context) {
        super(context, null);
        unChoseColor = context.getResources().getColor(R.color.color_CCCCCC_100);
    }

    /**
     * Joins the chosen labels with commas, then deletes the trailing comma. For example, labels a,
     * b, c, d with the default flags give "b,d", and no choices give an empty string.
     */
    public String choseText() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            if (choseS[i]) {
                stringBuilder.append(mData.get(i)).append(",");
            }
        }
        if (stringBuilder.length() > 0) {
            return stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        }
        return "";
    }

    /**
     * Returns the live array, so a caller's change to it shows at the next bind.
     */
    public boolean[] getChoseS() {
        return choseS;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_kp_zd;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public void setData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int viewType, String data) {
        final int color = Color.parseColor(colors[position]);
        TextView textView = (TextView) holder.getView(R.id.kp_zd_text);
        textView.setText(data);
        if (choseS[position]) {
            holder.getView(R.id.kp_zd_color).setBackgroundColor(color);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_484B5A_100));
        } else {
            holder.getView(R.id.kp_zd_color).setBackgroundColor(unChoseColor);
            textView.setTextColor(unChoseColor);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first so that the repaint and the listener both see the new
                // state. The chosen text colour here is color_333333_100, while binding uses
                // color_484B5A_100.
                choseS[position] = !choseS[position];
                TextView view = (TextView) v;


                if (choseS[position]) {
                    holder.getView(R.id.kp_zd_color).setBackgroundColor(color);
                    view.setTextColor(mContext.getResources().getColor(R.color.color_333333_100));
                } else {
                    holder.getView(R.id.kp_zd_color).setBackgroundColor(unChoseColor);
                    view.setTextColor(unChoseColor);
                }
                if (listener != null) {
                    listener.onItemClick(position, choseS[position]);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isChose);
    }
}
