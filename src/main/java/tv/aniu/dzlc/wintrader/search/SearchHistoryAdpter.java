/*
 * Shows search history as a list whose first entry becomes a header row and whose last entry
 * becomes a "clear search history" footer row. Every entry between them becomes a row of two
 * tappable cells. Each middle entry is a dash-joined pair of terms that convert splits across the
 * two cells. Tapping a non-empty cell hands its text to the OnTVClickListener; header and footer
 * rows get no handlers here.
 */
package tv.aniu.dzlc.wintrader.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class SearchHistoryAdpter extends BaseRecyclerAdapter<String> {

    private OnTVClickListener mClickListener;

    /**
     * View-type codes returned by getItemViewType and matched in getItemLayoutId and convert.
     */
    private static final int DATA = 0;
    private static final int HEAD = 1;
    private static final int BOTTOM = 2;

    public SearchHistoryAdpter(Context context, List<String> beaList) {
        super(context, beaList);
    }


    @Override
    public int getItemLayoutId(int position) {
        // Cases use the view-type constants: HEAD and BOTTOM get their own layouts, and DATA gets
        // the two-cell row.
        switch (position) {
            case HEAD:
                return R.layout.item_search_header;
            case BOTTOM:
                return R.layout.item_search_bottom;
            default:
                return R.layout.item_search;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type, so the strings stored in the first and last slots are
        // never displayed. Because 0 is checked first, a one-entry list yields only a header, and
        // a two-entry list yields a header and footer with no data rows.
        if (position == 0) {
            return HEAD;
        } else if (position == (mData.size() - 1)) {
            return BOTTOM;
        } else {
            return DATA;
        }
    }

    public void setOnTVClickListener(OnTVClickListener clickListener) {
        this.mClickListener = clickListener;
    }


    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, String item) {
        // The header label means "search history" and the footer label means "clear search
        // history".
        switch (viewType) {
            case HEAD:
                ((TextView) holder.getView(R.id.tv_key)).setText("历史搜索");
                break;
            case BOTTOM:
                ((TextView) holder.getView(R.id.tv_key)).setText("清除搜索历史");
                break;
            default:
                final TextView tv1 = (TextView) holder.getView(R.id.tv_text1);
                final TextView tv2 = (TextView) holder.getView(R.id.tv_text2);

                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty cells, such as the cleared second cell of a single-term entry,
                        // ignore taps.
                        if (TextUtils.isEmpty(tv1.getText().toString())) {
                            return;
                        }
                        // Requires setOnTVClickListener to have been called before a non-empty
                        // cell is tapped.
                        mClickListener.ontvClick(tv1.getText().toString());
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(tv2.getText().toString())) {
                            return;
                        }
                        mClickListener.ontvClick(tv2.getText().toString());
                    }
                });

                // A stored entry "a-b" fills both cells. Without a "-", only the first cell gets
                // text and the second is cleared.
                String[] text = item.split("-");
                if (text.length > 1) {
                    tv1.setText(text[0]);
                    tv2.setText(text[1]);
                } else {
                    tv1.setText(text[0]);
                    tv2.setText("");
                }
                break;
        }
    }

    public interface OnTVClickListener {
        void ontvClick(String name);
    }
}
