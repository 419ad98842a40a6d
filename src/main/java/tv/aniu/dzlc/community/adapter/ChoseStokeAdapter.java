/*
 * Binds fund search results, showing each fund name with every occurrence of the current search
 * text in red and the code as plain text. setChoseText only stores the text and triggers no
 * redraw, so the caller has to refresh the list to apply a new highlight.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HotFundBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class ChoseStokeAdapter extends BaseRecyclerAdapter<HotFundBean> {

    /**
     * Empty by default, which means no highlighting until setChoseText is called.
     */
    private String choseText = "";

    public ChoseStokeAdapter(Context context, List<HotFundBean> list) {
        super(context, list);
    }

    /**
     * Each search starts one character after the previous match, so overlapping matches are all
     * marked: "aaa" with "aa" gets spans at 0–2 and 1–3.
     */
    public SpannableStringBuilder buildText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (TextUtils.isEmpty(choseText)) {
            return builder;
        }
        int indexOf = -1;
        while ((indexOf = text.indexOf(choseText, indexOf + 1)) != -1) {
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#B10000"));
            builder.setSpan(span, indexOf, indexOf + choseText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override public int getItemLayoutId(int viewType) { return R.layout.item_chose_fund; }

    /**
     * Does not notify the adapter; rows rebound after this call use the new text.
     */
    public void setChoseText(String choseText) {
        this.choseText = choseText;
    }

    @Override public void convert(RecyclerViewHolder holder, int position, int viewType, HotFundBean data) {
        TextView name = holder.getView(R.id.item_fund_name);
        TextView code = holder.getView(R.id.item_fund_code);
        name.setText(buildText(data.getJjmc()));
        code.setText(data.getId());
    }
}
