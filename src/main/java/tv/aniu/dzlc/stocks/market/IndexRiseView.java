/*
 * Shows the rise/fall distribution for one market category. The constructor inflates the layout,
 * turns the category label into the code the request sends, and starts the request right away.
 * When the response arrives, the nine bucket values go to the KPRiseFallView in label order. The
 * up, flat and down counts fill three captions and set the widths of three bars side by side.
 * getRiseData is public, so calling it again reloads the same category.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.IndexRiseBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.wintrader.widget.KPRiseFallView;

/**
 * 指数涨跌分布
 */
public class IndexRiseView extends LinearLayout {

    private Context mContext;
    private String mType;
    /**
     * The nine bucket labels serve twice: as the chart's labels and as the keys looked up in the
     * response map. Their spelling and order must match the server's keys, or the value for a
     * bucket comes back null.
     */
    private String[] textArray = {">5%", "5~3%", "3~1%", "1~0%", "平", "0~1%", "1~3%", "3~5%", "5%<"};

    private KPRiseFallView kpRiseFallView;

    private View redView, grayView, greenView;
    private TextView redText, grayText, greenText;

    public IndexRiseView(Context context, String type) {
        super(context);
        mContext = context;
        // mType has to be set before getRiseData runs at the end of the constructor, because the
        // request sends it.
        mType = getRealType(type);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_stoke_rise, this);
        kpRiseFallView = view.findViewById(R.id.kp_zd_fb_view);
        // The labels go to the chart when the view is built, so they show before any data arrives.
        kpRiseFallView.setTextArray(textArray);

        redView = view.findViewById(R.id.kp_zd_fb_red);
        grayView = view.findViewById(R.id.kp_zd_fb_gray);
        greenView = view.findViewById(R.id.kp_zd_fb_green);
        redText = view.findViewById(R.id.kp_zd_fb_rise);
        grayText = view.findViewById(R.id.kp_zd_fb_ping);
        greenText = view.findViewById(R.id.kp_zd_fb_fall);
        // Runs as the last step, after every view field is found, because the response callback
        // writes to all of them.
        getRiseData();
    }

    /**
     * 板块0 指数4 主题2 行业1 地域3，其余为0
     */
    private String getRealType(String type) {
        // type must not be null, because a switch on a null String throws NullPointerException.
        switch (type) {
            case "板块":
                return "0";
            case "指数":
                return "4";
            case "主题":
                return "2";
            case "行业":
                return "1";
            case "地域":
                return "3";
            // Any unknown label falls back to "0", the same code as 板块.
            default:
                return "0";
        }
    }

    public void getRiseData() {
        RetrofitHelper.getInstance().getStockApi(AnztApi.class)
                .getIndexZdf(mType)
                .execute(new Callback4Data<IndexRiseBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(IndexRiseBean data) {
                        super.onResponse(data);
                        // A missing or empty map returns early, so the chart and bars keep
                        // whatever they showed before.
                        if (data == null ||
                                data.getDataMap() == null ||
                                data.getDataMap().isEmpty())
                            return;
                        List<String> dataStrings = new ArrayList<>();
                        HashMap<String, String> hashMap = data.getDataMap();
                        // A key missing from the map adds null rather than being skipped, so list
                        // position i still matches textArray[i].
                        for (String key : textArray) {
                            dataStrings.add(hashMap.get(key));
                        }
                        kpRiseFallView.setData(dataStrings);
                        redText.setText("涨" + data.getUpCount() + "家");
                        grayText.setText("平" + data.getDrawCount() + "家");
                        greenText.setText("跌" + data.getDownCount() + "家");
                        // Each bar gets zero width and a weight equal to its count, so the row is
                        // split in proportion. For example, 30 up, 10 flat and 60 down give the
                        // red, gray and green bars 30%, 10% and 60% of the width.
                        LinearLayout.LayoutParams redParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, data.getUpCount());
                        LinearLayout.LayoutParams grayParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, data.getDrawCount());
                        LinearLayout.LayoutParams greenParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, data.getDownCount());
                        redView.setLayoutParams(redParams);
                        grayView.setLayoutParams(grayParams);
                        greenView.setLayoutParams(greenParams);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

}
