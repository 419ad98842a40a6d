/*
 * Lists funds given as string maps, showing each map's "code" and "name" values and opening a
 * detail screen on tap. Every map needs the keys "code", "name" and "lb2". setData either replaces
 * or appends rows, then redraws the list.
 */
package tv.aniu.dzlc.fund.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.fund.FundDetailActivity;
import tv.aniu.dzlc.fund.FundDetailActivity2;
import tv.aniu.dzlc.fund.R;

public class FundChildTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private Context mContext;
    private List<Map<String, String>> list = new ArrayList<>();
    public FundChildTitleAdapter(Context mContext) {
           this.mContext = mContext;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView codeView;
        public TitleHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_title_name);
            codeView = itemView.findViewById(R.id.item_title_code);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_fund_title, parent, false);
        return new TitleHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value passed at bind time, and the map is read from list again
                // at click time. An "lb2" equal to "货币型" opens FundDetailActivity2, and any other
                // value opens FundDetailActivity, with "code" passed as "id".
                if(list.get(position).get("lb2").equals("货币型")){
                    mContext.startActivity(new Intent(mContext, FundDetailActivity2.class).putExtra("id", list.get(position).get("code")));
                }else{
                    mContext.startActivity(new Intent(mContext, FundDetailActivity.class).putExtra("id", list.get(position).get("code")));
                }

            }
        });
        titleHolder.codeView.setText(list.get(position).get("code"));
        titleHolder.nameView.setText(list.get(position).get("name"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * HashMap rows are stored as Map. isRefresh true clears the list first, and false appends
     * after the current rows.
     */
    public void setData(List<HashMap<String, String>> data, boolean isRefresh) {
        if(isRefresh) {
            this.list.clear();
        }
        this.list.addAll(data);
        this.notifyDataSetChanged();
    }

}
