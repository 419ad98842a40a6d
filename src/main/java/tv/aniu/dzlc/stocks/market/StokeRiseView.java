/*
 * Draws the market breadth row. The constructor inflates the layout into this LinearLayout and
 * calls getRiseData at once, and the hosting fragment calls getRiseData again on every refresh
 * tick. getRiseData takes the last row of the home stock response and reorders eleven of its
 * columns for KPRiseFallView. It then sums the up and down counts for the labels and sizes the
 * red, gray and green bars by weight.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeStockBean;
import tv.aniu.dzlc.common.http.NewStockApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.wintrader.widget.KPRiseFallView;

public class StokeRiseView extends LinearLayout {
    private KPRiseFallView kpRiseFallView;
    private View redView;
    private View grayView;
    private View greenView;
    private TextView redText;
    private TextView grayText;
    private TextView greenText;
    private Context mContext;

    public StokeRiseView(Context context) {
        super(context);

        this.mContext = context;
        // Passing this as the parent attaches the inflated children to this view, so findViewById
        // on the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_stoke_rise, this);
        kpRiseFallView = view.findViewById(R.id.kp_zd_fb_view);

        redView = view.findViewById(R.id.kp_zd_fb_red);
        grayView = view.findViewById(R.id.kp_zd_fb_gray);
        greenView = view.findViewById(R.id.kp_zd_fb_green);
        redText = view.findViewById(R.id.kp_zd_fb_rise);
        grayText = view.findViewById(R.id.kp_zd_fb_ping);
        greenText = view.findViewById(R.id.kp_zd_fb_fall);

        getRiseData();
    }
	
    public void getRiseData() {
        //  home page  hangqing data
        RetrofitHelper.getInstance().getStockApi(NewStockApi.class).getHomeStockData()
                .execute(new Callback4Data<HomeStockBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(HomeStockBean response) {
                        super.onResponse(response);
                        // A null response or an empty row list leaves the previous display
                        // untouched.
                        if (null == response || null == response.getGphqtjdata() || response.getGphqtjdata().isEmpty()) {
                            return;
                        }
                        List<String> list = new ArrayList<>();
                        // Only the last row is used, and it must hold at least 22 entries. Every
                        // picked entry except list position 5 must parse as an integer; position 5
                        // must parse as a float for its bar weight.
                        List<String> dataBean = response.getGphqtjdata().get(response.getGphqtjdata().size() - 1);
                        list.add(dataBean.get(9));
                        list.add(dataBean.get(14));
                        list.add(dataBean.get(15));
                        list.add(dataBean.get(16));
                        list.add(dataBean.get(17));
                        list.add(dataBean.get(8));
                        list.add(dataBean.get(18));
                        list.add(dataBean.get(19));
                        list.add(dataBean.get(20));
                        list.add(dataBean.get(21));
                        list.add(dataBean.get(10));
                        kpRiseFallView.setData(list);

                        // Positions 1 to 4 sum to the up count and positions 6 to 9 to the down
                        // count, while 0 and 10 are shown as the limit-up and limit-down counts.
                        // For example, columns 14 to 17 holding 800, 600, 400 and 200 give 涨2000家.
                        int hongshu = Integer.parseInt(list.get(1)) + Integer.parseInt(list.get(2)) + Integer.parseInt(list.get(3)) + Integer.parseInt(list.get(4));
                        int lvshu = Integer.parseInt(list.get(6)) + Integer.parseInt(list.get(7)) + Integer.parseInt(list.get(8)) + Integer.parseInt(list.get(9));
                        redText.setText("涨" + hongshu + "家\n涨停" + Integer.parseInt(list.get(0)) + "家");
                        grayText.setText("平" + list.get(5) + "家");
                        greenText.setText("跌" + lvshu + "家\n跌停" + Integer.parseInt(list.get(10)) + "家");

                        // Zero width plus a weight lets the three bars share the row by count. For
                        // example, 2000 up, 100 flat and 2900 down give 40%, 2% and 58%.
                        LinearLayout.LayoutParams params1 = new LayoutParams(0, LayoutParams.MATCH_PARENT, hongshu);
                        LinearLayout.LayoutParams params2 = new LayoutParams(0, LayoutParams.MATCH_PARENT, Float.parseFloat(list.get(5)));
                        LinearLayout.LayoutParams params3 = new LayoutParams(0, LayoutParams.MATCH_PARENT, lvshu);
                        redView.setLayoutParams(params1);
                        grayView.setLayoutParams(params2);
                        greenView.setLayoutParams(params3);
                    }

                    @Override
                    public void onAfter() {

                    }
                });


    }
}
