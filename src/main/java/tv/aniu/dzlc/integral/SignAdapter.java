/*
 * Draws a fixed seven-day sign-in strip, Monday to Sunday, marking today's cell and each day that
 * has a sign-in record. Cells come from item_integral_sign, and setList swaps in the records and
 * redraws. Every bind compares the weekday of each record's createTime with the cell's weekday.
 */
package tv.aniu.dzlc.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IntegralDetailBean;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class SignAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so binds before setList show every day as unsigned; setList may also pass
     * null, which isSign treats as empty.
     */
    private List<IntegralDetailBean.DetailBean> mList = new ArrayList<>();

    public SignAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first cell gets a 16dp left margin, and the last (position 6) gets a 16dp right
        // margin. The rest get an 8dp left gap between cells.
        if (position == 0) {
            layoutParams.leftMargin = DisplayUtil.dip2px(16.0);
            layoutParams.rightMargin = 0;
        } else if (position == 6) {
            layoutParams.leftMargin = DisplayUtil.dip2px(8.0);
            layoutParams.rightMargin = DisplayUtil.dip2px(16.0);
        } else {
            layoutParams.leftMargin = DisplayUtil.dip2px(8.0);
            layoutParams.rightMargin = 0;
        }

        // Read on every bind; today is the cell at index - 1, so a getDayOfWeek of 3 highlights
        // position 2, 周三.
        int index = DateUtils.getDayOfWeek(new Date());

        TextView textView = (TextView) holder.getView(R.id.item_sign_week);
        TextView status = (TextView) holder.getView(R.id.item_sign_status);
        ImageView statusImg = (ImageView) holder.getView(R.id.item_sign_status_img);

        if (position == index - 1) {
            textView.setText("今天");
            textView.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
            holder.getView(R.id.item_bg).setBackgroundResource(R.drawable.shape_sign_today);
            status.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
        } else {
            textView.setText(getWeekText(position));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_929292_100));
            holder.getView(R.id.item_bg).setBackgroundResource(R.drawable.shape_sign_normal);
            status.setTextColor(mContext.getResources().getColor(R.color.color_919191_100));
        }

        // Cells ask by 1-based weekday, matching how today is found above; position 4 asks
        // isSign(5).
        if (isSign(position + 1)) {
            statusImg.setImageResource(R.mipmap.ic_sign_yes);
            status.setText("已签到");
        } else {
            statusImg.setImageResource(R.mipmap.ic_sign_not);
            status.setText("未签到");
        }
    }

    @Override
    public int getItemCount() {
        // Always seven cells, whatever mList's size.
        return 7;
    }

    public void setList(List<IntegralDetailBean.DetailBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    private String getWeekText(int position) {
        switch (position) {
            case 0:
                return "周一";
            case 1:
                return "周二";
            case 2:
                return "周三";
            case 3:
                return "周四";
            case 4:
                return "周五";
            case 5:
                return "周六";
            default:
                return "周日";
        }
    }

    /**
     * Matches by weekday only, not by full date, so a record from any week whose weekday equals
     * index marks that cell. createTime is parsed with FORMAT_DAY_T.
     */
    private boolean isSign(int index) {
        if (mList == null || mList.isEmpty()) {
            return false;
        }

        for (IntegralDetailBean.DetailBean bean : mList) {
            if (DateUtils.getDayOfWeek(DateUtils.stringToDate(bean.getCreateTime(), DateUtils.FORMAT_DAY_T)) == index) {
                return true;
            }
        }
        return false;
    }

}
