/*
 * Shows the strategy stock list that MyWelfareAdapter.getStocksData passes in as a JSON extra. A
 * header shows the product name, start date and free code, and a footer shows the adviser and
 * certificate number. initView builds the list, header and footer and then calls getData, which
 * parses the extra and fills them in; getData has to run after the views are found because it
 * writes into them.
 */
package tv.aniu.dzlc.welfare;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.WelfareStocksBean;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GsonUtils;

public class MyWelfareStocksActivity extends BaseActivity {
    RecyclerView recyclerView;
    MyWelfareStocksAdapter mAdapter;
    TextView tvName;
    TextView tvTime;
    TextView tv_free_code;
    TextView tv1;
    TextView tv2;
    View head;
    View foot;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_recyclerview_no_refresh;
    }

    @Override
    protected void initView() {
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new MyWelfareStocksAdapter();
        recyclerView.setAdapter(mAdapter);
        setTitleText("策略包");
        // Header and footer are inflated without a parent and given to the adapter, which places
        // them before and after the stock rows.
        head = View.inflate(activity, R.layout.head_welfare_stocks, null);
        foot = View.inflate(activity, R.layout.foot_welfare_stocks, null);

        TextView textView = foot.findViewById(R.id.tv_dzcj);
        // The tv_dzcj line is made visible only for app code 1; otherwise it keeps the visibility
        // set in the layout.
        if (AppUtils.appName() == 1) {
            textView.setVisibility(View.VISIBLE);
        }


        tvName = head.findViewById(R.id.tvName);
        tv_free_code = head.findViewById(R.id.tv_free_code);
        tvTime = head.findViewById(R.id.tvTime);
        tv1 = foot.findViewById(R.id.tv1);
        tv2 = foot.findViewById(R.id.tv2);
        mAdapter.addHeaderView(head);
        mAdapter.addFooterView(foot);
        getData();
    }

    protected void getData() {

        // Without a data extra the list stays empty and the header and footer keep their layout
        // text.
        if (TextUtils.isEmpty(getIntent().getStringExtra("data"))) {
            return;
        }

        try {
            // A null anywhere along the getUserAuthority().getData() chain, or JSON that cannot be
            // parsed, throws here, and the catch shows a data error toast in place of a crash.
            WelfareStocksBean.DataX data = GsonUtils.getObject(getIntent().getStringExtra("data"), WelfareStocksBean.DataX.class);
            List<WelfareStocksBean.DataX.UserAuthority.Data.StockList> list = data.getUserAuthority().getData().getStockList();
            Gson gson = new Gson();
            String s1 = gson.toJson(data);
            tvTime.setText("发布日期: " + DateUtils.getTimeByLongMYMD(data.getUserAuthority().getStartDate()));
            tvName.setText(data.getUserAuthority().getProductName());
            tv_free_code.setText("编号: " + getIntent().getStringExtra("freecode"));
            // Adviser and certificate lines are set only when their values are non-empty;
            // otherwise they keep the layout text.
            if (!TextUtils.isEmpty(data.getUserAuthority().getData().getAdvisorName())) {
                tv1.setText("投资顾问: " + data.getUserAuthority().getData().getAdvisorName());
            }

            if (!TextUtils.isEmpty(data.getUserAuthority().getData().getCertificateCode())) {
                tv2.setText("证书编号: " + data.getUserAuthority().getData().getCertificateCode());
            }

            if (mAdapter == null) return;
            mAdapter.setList(list);
        } catch (Exception e) {
            Gson gson = new Gson();
            String s1 = gson.toJson(e);
            e.printStackTrace();
            e.getMessage();
            toast("数据异常,请稍微再试");
        }
    }


}
