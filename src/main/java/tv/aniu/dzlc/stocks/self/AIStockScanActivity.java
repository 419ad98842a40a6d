/*
 * Shows the stocks recognised in one image as a checkable list and adds the checked ones to the
 * user's stock group. initView parses the have_stock_list names from the data extra, looks them up
 * by name, and fills the adapter; taps toggle a check flag stored on each bean. changeCheckNum
 * recounts the flags into num, which caps selection at 15. A tap on the footer runs addSelfStock,
 * which splits the list into checked and unchecked items and, after the server accepts the checked
 * ones, lets the user leave or go on with the rest.
 */
package tv.aniu.dzlc.stocks.self;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.bean.StockScanBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.AIAddStocksDialog;
import tv.aniu.dzlc.wintrader.https.callback.SBCallBack;

//扫描结果
public class AIStockScanActivity extends BaseActivity {
    ShimmerRecyclerView recyclerView;
    TextView tv_check_nums;
    TextView tv_scan_num;
    TextView tv_reset;
    /**
     * Number of checked items, recomputed from the adapter data by changeCheckNum rather than
     * adjusted per tap.
     */
    int num;
    AIStockScanAdapter aiStockScanAdapter;
    /**
     * Checked and unchecked items from the last addSelfStock split; residue is what the dialog's
     * negative button shows again.
     */
    List<StockByNamesBean.DataBean> addData;
    List<StockByNamesBean.DataBean> residue;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_ai_stock;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        tv_check_nums = findViewById(R.id.tv_check_nums);
        tv_scan_num = findViewById(R.id.tv_scan_num);
        tv_reset = findViewById(R.id.tv_reset);
        setTitleText("AI识别结果");
        // The shimmer placeholder is hidden at once, so the empty real adapter shows until the
        // lookup returns.
        recyclerView.hideShimmerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        aiStockScanAdapter = new AIStockScanAdapter();
        recyclerView.setAdapter(aiStockScanAdapter);
        View footView = View.inflate(activity, R.layout.item_recyclerview_foot, null);
        // The footer acts as the add button and does nothing while the list is empty.
        aiStockScanAdapter.addFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aiStockScanAdapter.getData().size() < 1)
                    return;
                addSelfStock();
            }
        });

        String data = getIntent().getStringExtra("data");
        // Without the extra the list stays empty and no lookup is sent.
        if (TextUtils.isEmpty(data)) return;
        List<String> have_stock_list = GsonUtils.getObject(data, StockScanBean.class).getHave_stock_list();
        String strs = "";
        // Each name gets a comma before it, so names A and B become ",A,B" with a leading comma.
        for (int i = 0; i < have_stock_list.size(); i++) {
            strs += "," + have_stock_list.get(i);
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("names", strs + "");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryStockByNames(map).execute(new Callback4Data<List<StockByNamesBean.DataBean>>() {
            @Override
            public void onResponse(List<StockByNamesBean.DataBean> data) {
                aiStockScanAdapter.setList(data);
                // The count shown is the number of stocks the lookup returned, which can differ
                // from the number of recognised names.
                tv_scan_num.setText("共上传一张图片,识别出" + data.size() + "只股票");
            }

            @Override
            public void onError(BaseResponse error) {
                toast("识别失败");
            }

            @Override
            public void onAfter() {

            }
        });

        aiStockScanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick())
                    return;
                StockByNamesBean.DataBean item = aiStockScanAdapter.getData().get(position);
                // Checking another item is refused when num is 15; unchecking is always allowed,
                // so a user at the cap can still deselect.
                if (item.isCheck() == false && num == 15) {
                    toast("一次最多勾选15只股票");
                    return;
                }
                // Flips the flag on the bean itself, then redraws only that row and recounts.
                item.setCheck(!item.isCheck());
                aiStockScanAdapter.notifyItemChanged(position);
                changeCheckNum();
            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick())
                    return;
                // Reset clears every flag and redraws the whole list.
                for (int i = 0; i < aiStockScanAdapter.getData().size(); i++) {
                    aiStockScanAdapter.getData().get(i).setCheck(false);
                }
                aiStockScanAdapter.notifyDataSetChanged();
                changeCheckNum();
            }
        });
    }

    private void addSelfStock() {

        // Both lists are rebuilt on each call from the checks at the time of the tap; the request
        // goes out even when nothing is checked.
        addData = new ArrayList<>();
        residue = new ArrayList<>();
        for (int i = 0; i < aiStockScanAdapter.getData().size(); i++) {
            if (aiStockScanAdapter.getData().get(i).isCheck()) {
                addData.add(aiStockScanAdapter.getData().get(i));
            } else {
                residue.add(aiStockScanAdapter.getData().get(i));
            }
        }

        loadingDialog();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        try {
            // Checked beans are serialised to JSON and URL-encoded as the stocks parameter; if
            // encoding threw, the request would go out without that parameter.
            params.put("stocks", URLEncoder.encode(new Gson().toJson(addData), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.get().url("https://stockapi2.example/algoquote-api//api/v2/addStockListToGroup").signNoneParams(params).build().execute(new SBCallBack(String.class) {
            @Override
            public void onResponse(Object response) {
                closeLoadingDialog();
                // On success the list shows only the stocks just added, and the dialog reports
                // their count.
                aiStockScanAdapter.setList(addData);
                AIAddStocksDialog addStocksDialog = new AIAddStocksDialog(activity, addData.size() + "");
                addStocksDialog.show();
                addStocksDialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button swaps in the unchecked remainder, whose flags are
                        // all false, so the recount gives 0.
                        aiStockScanAdapter.setList(residue);
                        changeCheckNum();
                    }
                });
                addStocksDialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addStocksDialog.dismiss();
                        finish();
                    }
                });
            }

            @Override
            public void onError(BaseResponse errorMsg) {
                // A failure only closes the loading dialog and leaves the list and checks as they
                // were.
                closeLoadingDialog();
            }
        });

    }

    /**
     * Counts the flags across the adapter data and updates both num and the label; it must run
     * after any change to check state or the 15 cap drifts.
     */
    private void changeCheckNum() {
        num = 0;
        for (int i = 0; i < aiStockScanAdapter.getData().size(); i++) {
            if (aiStockScanAdapter.getData().get(i).isCheck()) {
                num++;
            }
        }
        tv_check_nums.setText("选中" + num + "项");
    }

}
