/*
 * Binds rows of NewFundBean to the same table layout as the older fund adapter. Each row shows
 * code, name, a trend line and column cells chosen by position from getRealTitles. That method
 * rewrites titles for the "货币型" and "股票型" types. onBindViewHolder fills each cell from the getter
 * matching its title and colours it by sign through getColorByValue. setData replaces or appends
 * rows, and a tap opens one of two detail screens chosen by the fund's getJjlx.
 */
package tv.aniu.dzlc.fund.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.aniu.dzlc.bean.FundListNewBean;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.AutoFitTextView;
import tv.aniu.dzlc.fund.FundDetailActivity;
import tv.aniu.dzlc.fund.FundDetailActivity2;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.wintrader.widget.SimpleFundTrendView;

public class FundChildContentNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<FundListNewBean.NewFundBean> mData = new ArrayList<>();
    private String type;

    public FundChildContentNewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public FundChildContentNewAdapter(Context mContext, String type) {
        this.type = type;
        this.mContext = mContext;
    }

    /**
     * The holder is an inner class so its constructor can read colour resources from mContext; the
     * trend colours are set once per holder.
     */
    class NewContentHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView codeView;
        public SimpleFundTrendView trendView;
        LinearLayout contentLayout;

        public NewContentHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_fund_trend_name);
            codeView = itemView.findViewById(R.id.item_fund_trend_code);
            trendView = itemView.findViewById(R.id.item_fund_trend_view);
            contentLayout = itemView.findViewById(R.id.content_item_layout);
            trendView.setTopColor(mContext.getResources().getColor(R.color.color_DD2200_20), mContext.getResources().getColor(R.color.color_DD2200_0));
            trendView.setDrawColor(mContext.getResources().getColor(R.color.color_DD2200_100));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_fund_content, parent, false);
        return new NewContentHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FundListNewBean.NewFundBean fund = mData.get(i);
        NewContentHolder contentHolder = (NewContentHolder) holder;
        // The listener is re-set on each bind because holders are recycled across funds.
        contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A getJjlx equal to "货币型" opens FundDetailActivity2, and any other value opens
                // FundDetailActivity; both get the fund code as "id".
                if (fund.getJjlx().equals("货币型")) {
                    mContext.startActivity(new Intent(mContext, FundDetailActivity2.class).putExtra("id", fund.getJjdm()));
                } else {
                    mContext.startActivity(new Intent(mContext, FundDetailActivity.class).putExtra("id", fund.getJjdm()));
                }
            }
        });
        contentHolder.codeView.setText(fund.getJjdm());
        contentHolder.nameView.setText(fund.getJjmc());
        // An empty data list is still passed to the trend view, so a recycled row loses the
        // previous fund's line.
        List<SimpleFundTrendView.FundTrendBean> data = new ArrayList<>();
        if (fund.getYnzs() != null && !fund.getYnzs().isEmpty()) {
            // The list is copied before nulls are removed, so the bean's own list is left
            // untouched.
            ArrayList<String> jjjzList = new ArrayList<>(fund.getYnzs());
            jjjzList.removeAll(Collections.singleton(null));
            // If only nulls were present, the list is now empty: base falls back to 0 and the loop
            // below does not run.
            float base = jjjzList.isEmpty() ? 0 : Float.parseFloat(jjjzList.get(0));
            for (String s : jjjzList) {
                SimpleFundTrendView.FundTrendBean bean = new SimpleFundTrendView.FundTrendBean();
                float curr = Float.parseFloat(s);
                // Each point is the change from the first value in percent. For "2.0", "2.2" and
                // "1.9" the points are about 0, 10 and -5.
                bean.setFundRisk((curr - base) / base * 100);
                data.add(bean);
            }
        }
        contentHolder.trendView.setData(data);

        String[] realTitles = getRealTitles();
        // Child j shows title j+1, and title 0 has no cell here. Children at index titles.length-1
        // and beyond are hidden.
        for (int j = 0; j < contentHolder.contentLayout.getChildCount(); j++) {
            View child = contentHolder.contentLayout.getChildAt(j);
            if (j >= (realTitles.length - 1)) {
                child.setVisibility(View.GONE);
            } else {
                AutoFitTextView autoTextView = child.findViewById(R.id.tabView);
                // A title without a case leaves the cell unchanged. Percentage columns pass the
                // value to Tools.mul2Str with "100" and 2 decimals and append "%".
                switch (realTitles[j + 1]) {
                    case "净值":
                        autoTextView.setText(fund.getDwjz());
                        break;
                    case "最新":
                        autoTextView.setTextColor(getColorByValue(fund.getDrzdf()));
                        autoTextView.setText(Tools.mul2Str(fund.getDrzdf(), "100", 2) + "%");
                        break;
                    // The estimate is coloured by the sign of getGszdf. When that value is empty,
                    // "-- " is shown instead of a percentage.
                    case "估算":
                        autoTextView.setTextColor(getColorByValue(fund.getGszdf()));
                        if (TextUtils.isEmpty(fund.getGszdf())) {
                            autoTextView.setText("-- ");
                        } else {
                            autoTextView.setText(Tools.mul2Str(fund.getGszdf(), "100", 2) + "%");
                        }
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
                        autoTextView.setTextColor(getColorByValue(fund.getZdfdn()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdfdn(), "100", 2) + "%");
                        break;
                    case "成立以来":
                        autoTextView.setTextColor(getColorByValue(fund.getZdfall()));
                        autoTextView.setText(Tools.mul2Str(fund.getZdfall(), "100", 2) + "%");
                        break;
                    // All three heights become MATCH_PARENT so a multi-line name string can fill
                    // the cell. The text comes ready-made from getJjjlNameStr, with no splitting
                    // here.
                    case "基金经理":
                        ViewGroup.LayoutParams params = child.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        View content = child.findViewById(R.id.content_child_layout);
                        ViewGroup.LayoutParams textParams = autoTextView.getLayoutParams();
                        content.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        ((LinearLayout.LayoutParams)textParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                        autoTextView.setForbid(true);
                        autoTextView.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
                        autoTextView.setText(fund.getJjjlNameStr());
                        break;
                    // These two columns, used for "货币型", show four decimals: "七日年化" is scaled with
                    // "100" and ends with "%", while "每万份收益" is passed with "1" and has no "%".
                    case "七日年化":
                        autoTextView.setTextColor(getColorByValue(fund.getNhsy()));
                        autoTextView.setText(Tools.mul2Str(fund.getNhsy(), "100", 4) + "%");
                        break;
                    case "每万份收益":
                        autoTextView.setTextColor(getColorByValue(fund.getDrsy()));
                        autoTextView.setText(Tools.mul2Str(fund.getDrsy(), "1", 4));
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
     * For "货币型", titles 1 and 2 are replaced. For "股票型", title 1 becomes "估算" and title 3 becomes
     * "最新", so the resource array needs at least four entries. Other types keep the resource
     * titles.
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
        if(type.equals("股票型")) {
            array[1] = "估算";
            array[3] = "最新";
        }
        return array;
    }

    /**
     * Empty, "--", "-" or a value Tools.compare rates equal to "0" gets color_666666_100; a
     * leading "-" gets color_199D19_100; anything else gets color_C03C33_100. The placeholder
     * checks run first, so Tools.compare never sees them.
     */
    private int getColorByValue(String value){
        if(TextUtils.isEmpty(value) || "--".equals(value) || "-".equals(value) || Tools.compare(value, "0") == 0) {
            return mContext.getResources().getColor(R.color.color_666666_100);
        }
        if(value.startsWith("-")) {
            return mContext.getResources().getColor(R.color.color_199D19_100);
        }
        return mContext.getResources().getColor(R.color.color_C03C33_100);
    }


    /**
     * isRefres true clears the rows before adding; false appends. notifyDataSetChanged then
     * redraws the whole list.
     */
    public void setData(List<FundListNewBean.NewFundBean> lists, boolean isRefres) {
        if (isRefres) {
            this.mData.clear();
        }
        this.mData.addAll(lists);
        this.notifyDataSetChanged();
    }
}
