/*
 * Binds search results to recycler rows, choosing layout and rendering by the type code each
 * SearchBean reports. Types 0 and 7 are header and footer labels. Types 1 and 2 show up to two
 * stocks or indices per row from dash-joined name and code strings, and tapping a cell opens
 * AssembleActivity with symbol, name, market and type extras. Other types fill a single-line row.
 * Every displayed field goes through setRedText, which colours the first match of the key set by
 * setKeyText. Taps on a row's add icon go to the OnStockClickClickListener with the row position
 * and type.
 */
package tv.aniu.dzlc.wintrader.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.bean.SearchBean;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class SearchAdapter extends BaseRecyclerAdapter<SearchBean> {
    /**
     * Receives add-icon taps from single-line rows. It is read inside the click handler, so it
     * must be set before such a tap happens.
     */
    private OnStockClickClickListener onStockClickClickListener;
    /**
     * Search key to highlight, read at bind time, so only rows bound after setKeyText use a new
     * value; null or empty means nothing is highlighted.
     */
    private String keyText;

    public SearchAdapter(Context context, List<SearchBean> beaList) {
        super(context, beaList);
    }

    /**
     * Colours only the first occurrence of key, found case-sensitively with indexOf. Example: text
     * "600600" and key "60" give start 0 and end 2, so the first two characters turn red and the
     * second "60" stays plain. When text or key is empty or there is no match, plain text is set,
     * which also drops any span left from a recycled row.
     */
    private void setRedText(TextView textView, String text, String key) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(key) && text.contains(key)) {
            int start = text.indexOf(key);
            int end = start + key.length();
            SpannableStringBuilder textViewText = new SpannableStringBuilder(text);
            textViewText.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(textViewText);
        } else textView.setText(text);
    }

    /**
     * The numbers tested are the type codes convert switches on: 0 header, 7 footer, 1 and 2 the
     * two-cell layout, and anything else the single-line row with an add icon.
     */
    @Override
    public int getItemLayoutId(int position) {
        int layId;
        if (position == 0) {
            layId = R.layout.item_search_header;
        } else if (position == 7) {
            layId = R.layout.item_bottom;
        } else if (position == 1) {
            layId = R.layout.item_search_all;
        } else if (position == 2) {
            layId = R.layout.item_search_all;
        } else {
            layId = R.layout.wintrader_item_search;
        }
        return layId;
    }

    /**
     * The view type comes straight from the bean's own type code, so the data list decides each
     * row's layout.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final int position, int viewType, SearchBean item) {
        switch (viewType) {
            case 0:
                TextView tv_key = ((TextView) holder.getView(R.id.tv_key));
                tv_key.setText(item.getContent());
                break;
            case 1:
                TextView tv_name1 = holder.getView(R.id.tv_name1);
                TextView tv_code1 = holder.getView(R.id.tv_code1);
                TextView tv_name2 = holder.getView(R.id.tv_name2);
                TextView tv_code2 = holder.getView(R.id.tv_code2);
                SearchData.AniuGpjbxxesBean stock = item.getStock();

                // Names and codes are dash-joined in parallel. For example, gpmc "A-B" with gpdm
                // "600000-000001" puts A/600000 in the first cell and B/000001 in the second. Only
                // the name split decides whether a second cell is filled.
                String[] nameSpilt = stock.getGpmc().split("-");
                String[] codeSpilt = stock.getGpdm().split("-");
                if (nameSpilt.length > 1) {
                    setRedText(tv_name1, nameSpilt[0], keyText);
                    setRedText(tv_code1, codeSpilt[0], keyText);
                    setRedText(tv_name2, nameSpilt[1], keyText);
                    setRedText(tv_code2, codeSpilt[1], keyText);
                    holder.getView(R.id.ll_stock_content2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入组合详情
                            Intent intent = new Intent(mContext, AssembleActivity.class);
                            Bundle bu = new Bundle();
                            // Symbol and name are read back from the TextViews, so they are the
                            // strings setRedText displayed, as plain text without spans.
                            bu.putString("symbol", tv_code2.getText().toString());
                            bu.putString("name", tv_name2.getText().toString());
                            // Market code comes from the leading digit: 8 or 4 gives 2, 6 gives 0,
                            // anything else gives 1. For example, "830799" gives 2, "600000" gives
                            // 0 and "000001" gives 1.
                            if (tv_code2.getText().toString().startsWith("8") || tv_code2.getText().toString().startsWith("4")) {
                                bu.putInt("market", 2);
                            } else if (tv_code2.getText().toString().startsWith("6")) {
                                bu.putInt("market", 0);
                            } else {
                                bu.putInt("market", 1);
                            }
                            bu.putInt("type", 0);
                            intent.putExtras(bu);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    setRedText(tv_name1, nameSpilt[0], keyText);
                    setRedText(tv_code1, codeSpilt[0], keyText);
                    // Cleared explicitly because rows are recycled. Without this, a one-item row
                    // could still show, and open, the second item of an earlier row.
                    tv_name2.setText("");
                    tv_code2.setText("");
                    holder.getView(R.id.ll_stock_content2).setOnClickListener(null);
                }
                // The first cell is wired on every bind, whatever the split length.
                holder.getView(R.id.ll_stock_content1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入组合详情
                        Intent intent = new Intent(mContext, AssembleActivity.class);
                        Bundle bu = new Bundle();
                        bu.putString("symbol", tv_code1.getText().toString());
                        bu.putString("name", tv_name1.getText().toString());
                        if (tv_code1.getText().toString().startsWith("8") || tv_code1.getText().toString().startsWith("4")) {
                            bu.putInt("market", 2);
                        } else if (tv_code1.getText().toString().startsWith("6")) {
                            bu.putInt("market", 0);
                        } else {
                            bu.putInt("market", 1);
                        }
                        bu.putInt("type", 0);
                        intent.putExtras(bu);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 2: {
                TextView tv_name3 = holder.getView(R.id.tv_name1);
                TextView tv_code3 = holder.getView(R.id.tv_code1);
                TextView tv_name4 = holder.getView(R.id.tv_name2);
                TextView tv_code4 = holder.getView(R.id.tv_code2);
                SearchData.IndexBasePeriodsBean plate = item.getPlate();
                // Same dash-joined pairing as the stock case, but using the index name and code
                // fields.
                String[] plateNameSpilt = plate.getIndexname().split("-");
                String[] plateCodeSpilt = plate.getIndexcode().split("-");
                if (plateNameSpilt.length > 1) {
                    setRedText(tv_name3, plateNameSpilt[0], keyText);
                    setRedText(tv_code3, plateCodeSpilt[0], keyText);
                    setRedText(tv_name4, plateNameSpilt[1], keyText);
                    setRedText(tv_code4, plateCodeSpilt[1], keyText);
                    holder.getView(R.id.ll_stock_content2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入组合详情
                            Intent intent = new Intent(mContext, AssembleActivity.class);
                            Bundle bu = new Bundle();
                            bu.putString("symbol", tv_code4.getText().toString());
                            bu.putString("name", tv_name4.getText().toString());
                            // Indices use their own rule: codes starting with "000" give market 0
                            // and all others give 1, with type 3 instead of the stock rows' 0.
                            if (tv_code4.getText().toString().startsWith("000")) {
                                bu.putInt("market", 0);
                            } else {
                                bu.putInt("market", 1);
                            }
                            bu.putInt("type", 3);
                            intent.putExtras(bu);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    setRedText(tv_name3, plateNameSpilt[0], keyText);
                    setRedText(tv_code3, plateCodeSpilt[0], keyText);
                    tv_name4.setText("");
                    tv_code4.setText("");
                    holder.getView(R.id.ll_stock_content2).setOnClickListener(null);
                }
                holder.getView(R.id.ll_stock_content1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入组合详情
                        Intent intent = new Intent(mContext, AssembleActivity.class);
                        Bundle bu = new Bundle();
                        bu.putString("symbol", tv_code3.getText().toString());
                        bu.putString("name", tv_name3.getText().toString());
                        if (tv_code3.getText().toString().startsWith("000")) {
                            bu.putInt("market", 0);
                        } else {
                            bu.putInt("market", 1);
                        }
                        bu.putInt("type", 3);
                        intent.putExtras(bu);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
            case 7:
                // The footer layout hides its image and shows only the bean's content text.
                holder.getView(R.id.img).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.text)).setText(item.getContent());
                break;
            default:
                final ImageView iv_add = (ImageView) holder.getView(R.id.iv_add_self);
                final TextView tv_name = (TextView) holder.getView(R.id.text1);
                final TextView tv_code = (TextView) holder.getView(R.id.text2);

                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands over the bound position and view type; what adding means is left
                        // to the listener.
                        onStockClickClickListener.OnStockClick(position, viewType);
                    }
                });

                switch (viewType) {
                    case 1:
                        break;
                    case 2:
                        iv_add.setVisibility(View.VISIBLE);
                        SearchData.IndexBasePeriodsBean plate = item.getPlate();
                        setRedText(tv_name, plate.getIndexname(), keyText);
                        setRedText(tv_code, plate.getIndexcode(), keyText);
                        tv_code.setVisibility(View.VISIBLE);
                        // zxg 0 shows the add icon, and any other value shows the already-selected
                        // icon.
                        if (plate.getZxg() == 0) {
                            iv_add.setImageResource(R.mipmap.add_blue_big);
                        } else {
                            iv_add.setImageResource(R.mipmap.seleted_search_stock);
                        }
                        break;
                    case 3:
                        // Non-stock rows keep the icon's space with INVISIBLE but remove the code
                        // line with GONE, leaving only the name line.
                        iv_add.setVisibility(View.INVISIBLE);
                        setRedText(tv_name, item.getExpert().getUserNickname(), keyText);
                        tv_code.setVisibility(View.GONE);
                        break;
                    case 4:
                        iv_add.setVisibility(View.INVISIBLE);
                        setRedText(tv_name, item.getCourse().getPrgSubject(), keyText);
                        tv_code.setVisibility(View.GONE);
                        break;
                    case 5:
                        iv_add.setVisibility(View.INVISIBLE);
                        setRedText(tv_name, item.getTranscripts().getTitle(), keyText);
                        tv_code.setVisibility(View.GONE);
                        break;
                    case 6:
                        iv_add.setVisibility(View.INVISIBLE);
                        SearchData.NewsBean news = item.getNews();
                        String title = news.getTitle();
                        // News titles get a bracketed category prefix for type strings "1", "2"
                        // and "3"; any other type leaves the title bare.
                        if (TextUtils.equals("1", news.getType())) {
                            title = "【学园】" + title;
                        } else if (TextUtils.equals("2", news.getType())) {
                            title = "【公告】" + title;
                        } else if (TextUtils.equals("3", news.getType())) {
                            title = "【研报】" + title;
                        } else if (TextUtils.equals("2", news.getType())) {
                            title = "【消息】" + title;
                        }
                        setRedText(tv_name, title, keyText);
                        tv_code.setVisibility(View.GONE);
                        break;
                    case 8:
                        iv_add.setVisibility(View.INVISIBLE);
                        setRedText(tv_name, item.getDianPing().getTitle(), keyText);
                        tv_code.setVisibility(View.GONE);
                        break;
                    default:
                        // Unhandled types only hide the icon. Both text views keep whatever an
                        // earlier bind put in them.
                        iv_add.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
        }
    }

    public void setOnStockClickClickListener(OnStockClickClickListener onStockClickClickListener) {
        this.onStockClickClickListener = onStockClickClickListener;
    }

    /**
     * Implemented by the host screen to react to add-icon taps; type is the row's view type.
     */
    public interface OnStockClickClickListener {

        void OnStockClick(int position, int type);
    }
}
