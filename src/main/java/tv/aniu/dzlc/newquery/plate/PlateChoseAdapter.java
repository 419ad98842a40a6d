/*
 * Binds each plate entry of the chooser list to a row showing a selection icon, name, price,
 * change percent and board name, and lets a tap toggle that entry's chosen flag. The tap changes
 * the bean in place and redraws only the icon. It then posts a PlateEvent on the default EventBus
 * with the code, the new chosen state, the board type, the name and a fixed label, so subscribers
 * elsewhere can track the selection. The percent text is colored flat, down or up, using
 * isZeroPercent and a leading minus sign.
 */
package tv.aniu.dzlc.newquery.plate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PlateChoseBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class PlateChoseAdapter extends BaseRecyclerAdapter<PlateChoseBean.PlateBean> {
    public PlateChoseAdapter(Context context, List<PlateChoseBean.PlateBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_plate_chose;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, PlateChoseBean.PlateBean item) {
        ImageView chose = holder.getView(R.id.item_plate_chose);
        TextView name = holder.getView(R.id.item_plate_name);
        TextView price = holder.getView(R.id.item_plate_price);
        TextView percent = holder.getView(R.id.item_plate_up);
        TextView type = holder.getView(R.id.item_plate_type);
        // The icon must be set in both branches because recycled rows keep the image of whichever
        // item they showed before.
        if (item.isChose()) {
            chose.setImageResource(R.mipmap.ksxg1);
        } else {
            chose.setImageResource(R.mipmap.ksxg2);
        }
        name.setText(item.getName());
        price.setText(item.getPrice());
        percent.setText(item.getZdf());
        // Order matters here. The zero test runs before any value starting with "-" is colored
        // as a fall, so "-0.00%" shows as flat.
        if (isZeroPercent(item.getZdf())) {
            percent.setTextColor(0xFF2D2E38);
        } else if (item.getZdf() != null && item.getZdf().startsWith("-")) {
            percent.setTextColor(mContext.getResources().getColor(R.color.color_199D19_100));
        } else {
            percent.setTextColor(mContext.getResources().getColor(R.color.color_C03C33_100));
        }
        type.setText(item.getBoardName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the list's own bean, so the state outlives scrolling and
                // later convert calls draw the same icon.
                item.setChose(!item.isChose());
                if (item.isChose()) {
                    chose.setImageResource(R.mipmap.ksxg1);
                } else {
                    chose.setImageResource(R.mipmap.ksxg2);
                }
                // The event carries the state after the flip, so a second tap on the same row
                // posts false for that code.
                PlateEvent plateEvent = new PlateEvent(item.getCode(), item.isChose(), item.getBoardType(), item.getName(), "热门");
                EventBus.getDefault().post(plateEvent);
            }
        });
    }

    /**
     * Returns true for null, empty or a lone "-", so missing data gets the flat color. Otherwise
     * it removes every "%" and compares numerically with compareTo, which ignores scale: "0.00%"
     * and "-0.00%" both count as zero, and "1.25%" becomes 1.25, which does not. A remainder that
     * BigDecimal cannot parse, such as "N/A", throws NumberFormatException out of convert.
     */
    private boolean isZeroPercent(String zdf) {
        if (zdf == null || zdf.isEmpty() || "-".equals(zdf)) {
            return true; // 默认为平盘色
        }
        // 使用 BigDecimal 处理浮点精度问题
        String cleanPercent = zdf.replace("%", "");
        BigDecimal percent = new BigDecimal(cleanPercent);

        // 判断涨跌幅是否为 ±0.00%
        return BigDecimal.ZERO.compareTo(percent) == 0;
    }
}
