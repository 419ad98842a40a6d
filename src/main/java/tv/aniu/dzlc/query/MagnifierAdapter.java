/*
 * Binds each stock of the magnifier table into a row whose detail cells sit in a horizontal scroll
 * view that moves in step with the activity's header. Percentage cells are colored by the sign of
 * their text, the star icon shows and adds watchlist membership, and tapping a row opens the stock
 * detail screen. The header passed to the constructor is shared by every row, and each row view is
 * tied to it once through two ScrollSyncListener objects, one per direction. Adding to the
 * watchlist is a GET built with signNoneParams, and the stock's flag is flipped and its row
 * rebound only after a successful reply.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

public class MagnifierAdapter extends BaseRecyclerAdapter<SearchStockBean> {

    /**
     * Colors resolved once from resources: green for values starting with "-", gray for exactly
     * "0.00%", red otherwise.
     */
    private int colorRed;
    private int colorGreen;
    private int colorGray;
    /**
     * Header scroll view from the activity that every row view is linked to.
     */
    private CustomHScrollView csRvTitle;

    public MagnifierAdapter(Context context, List<SearchStockBean> list, CustomHScrollView mHScrollView) {
        super(context, list);
        colorRed = ContextCompat.getColor(mContext, R.color.color_C03C33_100);
        colorGreen = ContextCompat.getColor(mContext, R.color.color_30A630_100);
        colorGray = ContextCompat.getColor(mContext, R.color.color_898B95_100);
        this.csRvTitle = mHScrollView;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.layout_magnifier_stock;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int baseItemType, final SearchStockBean stock) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvCode = holder.getView(R.id.tv_code);
        TextView tvNewPrice = holder.getView(R.id.tv_new_price);
        TextView tvNewUp = holder.getView(R.id.tv_new_up);
        ImageView ivChoose = holder.getView(R.id.iv_add_self);
        CustomHScrollView mHScrollView = holder.getView(R.id.cs_stock_content);
        LinearLayout llContent = holder.getView(R.id.ll_stock_content);

        TextView tvIndustryBelong = holder.getView(R.id.tv_industry_belong);
        TextView tvFundamentalDate = holder.getView(R.id.tv_fundamental_date);
        TextView tvHsl = holder.getView(R.id.tv_hsl);
        TextView tvTotalMarketValue = holder.getView(R.id.tv_total_market_value);
        TextView tvOneYearChange = holder.getView(R.id.tv_one_year_change);
        TextView tvCompareRevenue = holder.getView(R.id.tv_compare_revenue);
        TextView tvSyl = holder.getView(R.id.tv_syl);

        // These four cells are set on every bind without an empty check; market value and getSYL
        // go through StringUtil.long2, as the price does.
        tvIndustryBelong.setText(stock.getPlate());
        tvFundamentalDate.setText(stock.getIssuedTime());
        tvTotalMarketValue.setText(StringUtil.long2(stock.getZSZ()));
        tvSyl.setText(StringUtil.long2(stock.getSYL()));

        // The star's selected state mirrors isSelfStock and is refreshed on every bind, including
        // the one after notifyItemChanged.
        ivChoose.setSelected(stock.isSelfStock());
        if (!TextUtils.isEmpty(stock.getName())) {
            tvName.setText(stock.getName());
        }
        if (!TextUtils.isEmpty(stock.getCode())) {
            tvCode.setText(stock.getCode());
        }
        tvNewPrice.setText(StringUtil.long2(stock.getNewPrice()));

        // The same sign rule is repeated for the four percentage cells: "-1.25%" is green, "0.00%"
        // is gray, and "0.0%" is red because only the exact string matches. An empty value leaves
        // that cell's text and color as they were.
        String upStr = stock.getNewUp();
        if (!TextUtils.isEmpty(upStr)) {
            if (upStr.startsWith("-")) {
                tvNewUp.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", upStr)) {
                tvNewUp.setTextColor(colorGray);
            } else {
                tvNewUp.setTextColor(colorRed);
            }
            tvNewUp.setText(upStr);
        }

        String hwl = stock.getHSL();
        if (!TextUtils.isEmpty(hwl)) {
            if (hwl.startsWith("-")) {
                tvHsl.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", hwl)) {
                tvHsl.setTextColor(colorGray);
            } else {
                tvHsl.setTextColor(colorRed);
            }
            tvHsl.setText(stock.getHSL());
        }

        String oneYearChange = stock.getZDF12M();
        if (!TextUtils.isEmpty(oneYearChange)) {
            if (oneYearChange.startsWith("-")) {
                tvOneYearChange.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", oneYearChange)) {
                tvOneYearChange.setTextColor(colorGray);
            } else {
                tvOneYearChange.setTextColor(colorRed);
            }
            tvOneYearChange.setText(stock.getZDF12M());
        }

        String compareRevenue = stock.getZYSRZZ();
        if (!TextUtils.isEmpty(compareRevenue)) {
            if (compareRevenue.startsWith("-")) {
                tvCompareRevenue.setTextColor(colorGreen);
            } else if (TextUtils.equals("0.00%", compareRevenue)) {
                tvCompareRevenue.setTextColor(colorGray);
            } else {
                tvCompareRevenue.setTextColor(colorRed);
            }
            tvCompareRevenue.setText(stock.getZYSRZZ());
        }
        // The listeners capture this bind's stock and position, and each rebind replaces them.
        ivChoose.setOnClickListener(v -> {
            onSelfStockClick(stock, position, v);
        });

        // The first bind of a row view registers a listener pair, header to row and row to header,
        // so scrolling either one moves the other; rebinding a recycled row adds none.
        if (mHScrollView.getTag(R.id.cs_stock_content) == null) {
            // The header is stored under the row view's own id key and serves as the marker
            // checked above.
            mHScrollView.setTag(R.id.cs_stock_content, csRvTitle);
            // Recycled views skip this block, so the header holds one listener per row view
            // created rather than one per stock, and a header scroll smooth-scrolls each of those
            // row views.
            csRvTitle.AddOnScrollChangedListener(new ScrollSyncListener(mHScrollView));
            // Reverse link, so scrolling a row also moves the header.
            mHScrollView.AddOnScrollChangedListener(new ScrollSyncListener(csRvTitle));
        }

        llContent.setOnClickListener(v -> {
            openStockDetail(stock, v);

        });
    }

    /**
     * A logged-out user gets the login screen instead of a request, and nothing is sent after
     * logging in.
     */
    private void onSelfStockClick(SearchStockBean stock, int position, View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (UserManager.getInstance().isLogined()) {
            changeSelfStock(stock, position);
        } else {
            LoginManager.getInstance().showLogin(mContext);
        }
    }


    private void changeSelfStock(SearchStockBean stock, int position) {
        String code = stock.getCode();
        // This only adds: for a stock already in the watchlist the method does nothing, so the
        // star cannot remove it here.
        if (!stock.isSelfStock()) {
            // TreeMap keeps the query parameters in key order before signNoneParams receives them.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
            // Market code from the first digit: "8" or "4" gives "2", "6" gives "0", anything else
            // "1". For example "430001" gives "2" and "000001" gives "1".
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
                                    // On success the points call, the "refresh" event on the
                                    // default EventBus and the flag flip all happen before the row
                                    // is rebound.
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
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(BaseResponse bposBaseResponse) {
                            ToastUtil.showLongText("添加自选失败，请稍后再试");
                        }
                    });
        }

    }

    private void openStockDetail(SearchStockBean stock, View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(mContext, AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", stock.getCode());
        bundle.putString("name", stock.getName());
        // Same prefix rule as the watchlist request, passed here as an int: "8" or "4" gives 2,
        // "6" gives 0, anything else 1.
        if (stock.getCode().startsWith("8") || stock.getCode().startsWith("4")) {
            bundle.putInt("market", 2);
        } else if (stock.getCode().startsWith("6")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        // Started from the adapter's context, with no request code.
        mContext.startActivity(intent);
    }

    /**
     * Copies one scroll view's movement onto another; convert creates two per row view to link it
     * both ways with the header.
     */
    static class ScrollSyncListener implements CustomHScrollView.OnScrollChangedListener {
        CustomHScrollView target;

        public ScrollSyncListener(CustomHScrollView target) {
            this.target = target;
        }

        @Override
        public void onScrollChanged(int l, int t, int old1, int oldt) {
            // Animates the target to the source's new left and top offsets.
            target.smoothScrollTo(l, t);
        }
    }


}
