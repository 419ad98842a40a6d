/*
 * Binds stocks into plain result rows showing name, code, latest price and change, with a star
 * that adds the stock to the user's watchlist. The change cell is colored by the sign of its text,
 * and positive values gain a "+" prefix. The watchlist request is a GET built with signNoneParams,
 * and the stock's flag is flipped and its row rebound only after a successful reply. changeData
 * swaps in a new backing list.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SearchStockBean;
import tv.aniu.dzlc.bean.SortHeadBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.StringUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class ResultStockAdapter extends BaseRecyclerAdapter<SearchStockBean> {

    /**
     * Colors resolved once from resources: green for a leading "-", gray for exactly "0.00%", red
     * otherwise.
     */
    private int colorRed;
    private int colorGreen;
    private int colorGray;

    public ResultStockAdapter(Context context, List<SearchStockBean> list) {
        super(context, list);
        colorRed = ContextCompat.getColor(mContext, R.color.color_C03C33_100);
        colorGreen = ContextCompat.getColor(mContext, R.color.color_30A630_100);
        colorGray = ContextCompat.getColor(mContext, R.color.color_898B95_100);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_resut_stock;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int baseItemType, final SearchStockBean stock) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvCode = holder.getView(R.id.tv_code);
        TextView tvNewPrice = holder.getView(R.id.tv_new_price);
        TextView tvNewUp = holder.getView(R.id.tv_new_up);
        ImageView ivChoose = holder.getView(R.id.iv_add_self);

        // The star's selected state mirrors isSelfStock and is refreshed on every bind.
        ivChoose.setSelected(stock.isSelfStock());
        if (!TextUtils.isEmpty(stock.getName())) {
            tvName.setText(stock.getName());
        }
        if (!TextUtils.isEmpty(stock.getCode())) {
            tvCode.setText(stock.getCode());
        }
        tvNewPrice.setText(StringUtil.long2(stock.getNewPrice()));

        // "-0.50%" is green, and "0.00%" is gray with no prefix. Any other text is red with "+"
        // added, so "1.20%" shows as "+1.20%" and "0.0%" as "+0.0%". An empty value leaves the
        // cell's text and color as they were.
        String upStr = stock.getNewUp();
        if (!TextUtils.isEmpty(upStr)) {
            if (upStr.startsWith("-")) {
                tvNewUp.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", upStr)){
                tvNewUp.setTextColor(colorGray);
            } else {
                upStr = "+" + upStr;
                tvNewUp.setTextColor(colorRed);
            }
            tvNewUp.setText(upStr);
        }

        // The listener captures this bind's stock and position, and each rebind replaces it.
        ivChoose.setOnClickListener(v -> {
            onSelfStockClick(stock, position ,v);
        });

    }

    private void onSelfStockClick(SearchStockBean stock, int position ,View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // A logged-out user gets the login screen instead of a request, and nothing is sent after
        // logging in.
        if (UserManager.getInstance().isLogined()) {
            changeSelfStock(stock, position);
        } else {
            LoginManager.getInstance().showLogin(mContext);
        }
    }


    private void changeSelfStock(SearchStockBean stock, int position) {
        String code = stock.getCode();
        // This only adds: a stock already in the watchlist makes the method do nothing.
        if (!stock.isSelfStock()) {
            // TreeMap keeps the query parameters in key order before signNoneParams receives them.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            // Market code from the first digit: "8" or "4" gives "2", "6" gives "0", anything else
            // "1". For example "600000" gives "0" and "000001" gives "1".
            if (stock.getCode().startsWith("8") || stock.getCode().startsWith("4")) {
                params.put("market", "2");
            } else if (stock.getCode().startsWith("6")) {
                params.put("market", "0");
            } else {
                params.put("market", "1");
            }
            params.put("stocktype", "0");
            params.put("symbol", code);
            OkHttpUtils.get().url("https://quote-api.example/algoquote-api/api/v2/addStockToGroup2")
                    .signNoneParams(params)
                    .build()
                    .execute(new SBCallBack<String>(String.class) {
                        @Override
                        public void onResponse(String json) {
                            try {
                                SortHeadBean sortHeadBean = GsonUtils.getObject(json, SortHeadBean.class);
                                if (sortHeadBean != null && sortHeadBean.isSuccess()) {
                                    // On success the points call and the "refresh" event on the
                                    // default EventBus come before the flag flip and the rebind of
                                    // the row.
                                    IntegralUtils.addIntegral("ADDSTOCK", null);
                                    //操作成功刷新自选列表
                                    BaseEventBusBean eventBusBean = new BaseEventBusBean();
                                    eventBusBean.tag = "refresh";
                                    EventBus.getDefault().post(eventBusBean);
                                    // The flag flips only after the server accepts, so the star
                                    // changes only on a successful reply.
                                    stock.setSelfStock(!stock.isSelfStock());
                                    // Uses the position captured when this row was last bound.
                                    notifyItemChanged(position);

                                } else {
                                    ToastUtil.showLongText("添加自选失败，请稍后再试");
                                }
                            } catch (Exception ex) {
                                // Any exception thrown while handling the reply is printed, and no
                                // toast appears.
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(BaseResponse bposBaseResponse) {
                            // Network or server errors show the same toast as an unsuccessful
                            // reply.
                            ToastUtil.showLongText("添加自选失败，请稍后再试");
                        }
                    });
        }

    }

    public void changeData(List<SearchStockBean> list){
        // Replaces only the list reference and notifies nothing, so the caller must call a notify
        // method before the rows show the new data.
        mData = list;
    }

}
