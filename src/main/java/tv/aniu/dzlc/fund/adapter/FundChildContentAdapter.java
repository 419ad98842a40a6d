/*
 * Binds fund rows to a scrolling table. Each row shows the fund code and name, a small trend line
 * built from the fund's value history, and a run of cells whose contents follow the column titles
 * in the fund_content_column string array. getRealTitles picks the titles, rewriting two of them
 * when the adapter was built with type "货币型". onBindViewHolder matches each cell to one title by
 * position and fills it from the matching FundBean getter, colouring numbers by sign through
 * getColorByValue. Rows arrive through setData, and tapping a row opens one of two detail screens
 * keyed by the fund code.
 */
package tv.aniu.dzlc.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.aniu.dzlc.bean.FundListBean;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.AutoFitTextView;
import tv.aniu.dzlc.fund.FundDetailActivity;
import tv.aniu.dzlc.fund.FundDetailActivity2;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.wintrader.widget.SimpleFundTrendView;

public class FundChildContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<FundListBean.FundBean> mData = new ArrayList<>();
    /**
     * Read only by getRealTitles; it stays null with the one-argument constructor, which leaves
     * the resource titles unchanged.
     */
    private String type;

    public FundChildContentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public FundChildContentAdapter(Context mContext, String type) {
        this.type = type;
        this.mContext = mContext;
    }

    /**
     * The holder is an inner class, not a static one, so it can read mContext for colour
     * resources; the trend colours are set once here when the holder is created, not on each bind.
     */
    class ContentHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView codeView;
        public SimpleFundTrendView trendView;
        LinearLayout contentLayout;

        public ContentHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_fund_trend_name);
            codeView = itemView.findViewById(R.id.item_fund_trend_code);
            trendView = itemView.findViewById(R.id.item_fund_trend_view);
            contentLayout = itemView.findViewById(R.id.content_item_layout);
            trendView.setTopColor(mContext.getResources().getColor(R.color.color_E6952A_20), mContext.getResources().getColor(R.color.color_E6952A_0));
            trendView.setDrawColor(mContext.getResources().getColor(R.color.color_E6952A_100));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_fund_content, parent, false);
        return new ContentHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FundListBean.FundBean fund = mData.get(i);
        ContentHolder contentHolder = (ContentHolder) holder;
        // The listener is set again on every bind because a recycled holder may now show a
        // different fund.
        contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Funds whose getLb2 equals "货币型" open FundDetailActivity2, and all others open
                // FundDetailActivity; both get the fund code as the "id" extra.
                if (fund.getLb2().equals("货币型")) {
                    mContext.startActivity(new Intent(mContext, FundDetailActivity2.class).putExtra("id", fund.getJjdm()));
                } else {
                    mContext.startActivity(new Intent(mContext, FundDetailActivity.class).putExtra("id", fund.getJjdm()));
                }
            }
        });
        contentHolder.codeView.setText(fund.getJjdm());
        contentHolder.nameView.setText(fund.getJjmc());
        // An absent or empty list leaves data empty, but setData is still called, so a recycled
        // row drops the previous fund's line.
        List<SimpleFundTrendView.FundTrendBean> data = new ArrayList<>();
        ArrayList<String> jjjzList = fund.getJjjzList();
        // Nulls are removed before the first element is taken as the base, so a null first value
        // never reaches Float.parseFloat.
        if (jjjzList != null) {
            jjjzList.removeAll(Collections.singleton(null));
        }
        if (jjjzList != null && !jjjzList.isEmpty()) {
            float base = Float.parseFloat(jjjzList.get(0));
            for (String s : jjjzList) {
                SimpleFundTrendView.FundTrendBean bean = new SimpleFundTrendView.FundTrendBean();
                float curr = Float.parseFloat(s);
                // Each point is the percentage change from the first value. For "1.00", "1.05" and
                // "0.98" the base is 1.00 and the points are about 0, 5 and -2.
                bean.setFundRisk((curr - base) / base * 100);
                data.add(bean);
            }
        }
        contentHolder.trendView.setData(data);
        // Title 0 has no cell in this loop: child j shows title j+1. With five titles, children 0
        // to 3 show titles 1 to 4, and every child from index 4 on is hidden.
        String[] realTitles = getRealTitles();
        for (int j = 0; j < contentHolder.contentLayout.getChildCount(); j++) {
            View child = contentHolder.contentLayout.getChildAt(j);
            if (j >= (realTitles.length - 1)) {
                child.setVisibility(View.GONE);
            } else {
                AutoFitTextView autoTextView = child.findViewById(R.id.tabView);
                // A title with no matching case leaves the cell as it was. Percentage cases pass
                // the value to Tools.mul2Str with "100" and 2 decimals, append "%", and colour the
                // text by sign.
                switch (realTitles[j + 1]) {
                    case "净值":
                        autoTextView.setText(fund.getJz());
                        break;
                    case "最新":
                        autoTextView.setTextColor(getColorByValue(fund.getZdf()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdf(), "100", 2) + "%");
                        break;
                    // "--" is shown when getTzzdf is empty. The sign colour goes on the cell
                    // background, and the text gets a fixed colour and is centred.
                    case "估算":
                        autoTextView.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
                        if (TextUtils.isEmpty(fund.getTzzdf())) {
                            autoTextView.setText("--");
                        } else {
                            autoTextView.setText(Tools.mul2Str(fund.getTzzdf(), "100", 2) + "%");
                        }
                        autoTextView.setBackgroundColor(getColorByValue(fund.getTzzdf()));
                        autoTextView.setGravity(Gravity.CENTER);
                        break;
                    case "一周":
                        autoTextView.setTextColor(getColorByValue(fund.getZdf1w()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdf1w(), "100", 2) + "%");
                        break;
                    case "一个月":
                        autoTextView.setTextColor(getColorByValue(fund.getZdf1m()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdf1m(), "100", 2) + "%");
                        break;
                    case "三个月":
                        autoTextView.setTextColor(getColorByValue(fund.getZdf3m()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdf3m(), "100", 2) + "%");
                        break;
                    case "半年":
                        autoTextView.setTextColor(getColorByValue(fund.getZdf6m()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdf6m(), "100", 2) + "%");
                        break;
                    case "一年":
                        autoTextView.setTextColor(getColorByValue(fund.getZdf1y()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdf1y(), "100", 2) + "%");
                        break;
                    case "三年":
                        autoTextView.setTextColor(getColorByValue(fund.getZdf3y()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdf3y(), "100", 2) + "%");
                        break;
                    case "今年以来":
                        autoTextView.setTextColor(getColorByValue(fund.getZdfjy()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdfjy(), "100", 2) + "%");
                        break;
                    case "成立以来":
                        autoTextView.setTextColor(getColorByValue(fund.getZdfall()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdfall(), "100", 2) + "%");
                        break;
                    // The cell, its content_child_layout and the text view are all stretched to
                    // MATCH_PARENT height so that several lines of names fit.
                    case "基金经理":
                        ViewGroup.LayoutParams params = child.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        View content = child.findViewById(R.id.content_child_layout);
                        ViewGroup.LayoutParams textParams = autoTextView.getLayoutParams();
                        content.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        ((LinearLayout.LayoutParams)textParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                        autoTextView.setForbid(true);
                        autoTextView.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
                        StringBuilder jjjl = new StringBuilder();
                        // The names are split on single spaces. One part is shown as is, two parts
                        // go on two lines, and three or more show only the first three on separate
                        // lines, so "A B C D" shows A, B and C.
                        String[] split = fund.getJjjl().split(" ");
                        if (split.length == 1) {
                            jjjl.append(fund.getJjjl());
                        } else if (split.length == 2) {
                            jjjl.append(split[0]).append("\n").append(split[1]);
                        } else {
                            jjjl.append(split[0]).append("\n").append(split[1]).append("\n").append(split[2]);
                        }
                        autoTextView.setText(jjjl.toString());
                        break;
                    // The "每万份收益" value is passed with "1" and 4 decimals and gets no "%". The
                    // "七日年化" value below uses "100", 4 decimals and a "%".
                    case "每万份收益":
                        autoTextView.setText(Tools.mul2Str(fund.getDrsy(), "1", 4));
                        autoTextView.setTextColor(getColorByValue(fund.getNhsy()));
                        break;
                    case "七日年化":
                        autoTextView.setText(Tools.mul2Str(fund.getNhsy(), "100", 4) + "%");
                        autoTextView.setTextColor(getColorByValue(fund.getNhsy()));
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public  boolean isEmpty(){
        return mData.isEmpty();
    }


    /**
     * Titles at indices 1 and 2 are overwritten for "货币型", so the resource array must hold at
     * least three entries. Any other non-empty type keeps the resource titles.
     */
    private String[] getRealTitles(){
        String[] array = mContext.getResources().getStringArray(R.array.fund_content_column);
        if(TextUtils.isEmpty(type)) {
            return array;
        }
        if("货币型".equals(type)) {
            array[1] = "七日年化";
            array[2] = "每万份收益";
        }
        return array;
    }

    /**
     * The colour depends only on the text. Empty, "--", "-" or a value Tools.compare rates equal
     * to "0" gives color_666666_100; a leading "-" gives color_199D19_100; anything else gives
     * color_C03C33_100. For example, "-0.012" gets the second and "0.034" the third.
     */
    private int getColorByValue(String value){
        // The empty and dash checks come first, so the short-circuit keeps placeholder strings
        // away from Tools.compare.
        if(TextUtils.isEmpty(value) || "--".equals(value) || "-".equals(value) || Tools.compare(value, "0") == 0) {
            return mContext.getResources().getColor(R.color.color_666666_100);
        }
        if(value.startsWith("-")) {
            return mContext.getResources().getColor(R.color.color_199D19_100);
        }
        return mContext.getResources().getColor(R.color.color_C03C33_100);
    }

    /**
     * isRefres true replaces all rows; false appends after the existing ones. In both cases
     * notifyDataSetChanged redraws every row, and lists must not be null.
     */
    public void setData(List<FundListBean.FundBean> lists, boolean isRefres) {
        if (isRefres) {
            this.mData.clear();
        }
        this.mData.addAll(lists);
        this.notifyDataSetChanged();
    }
}
