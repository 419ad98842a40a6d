/*
 * Shows one research report fetched by the id in the intent: title, time, adviser name, avatar and
 * certificate number, with the body as a column of images built from a comma-separated URL list.
 * initView starts the request and the response callback fills the layout. Tapping an image opens a
 * viewer on the whole list at that position. onResume shows the header views in portrait and swaps
 * them for a separate back button in landscape.
 */
package tv.aniu.dzlc.welfare;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ReportBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.web.formjs.PictureActivity;

/**
 * 说明：研究报告详情
 */
public class AnztReportDetailActivity extends BaseActivity {

    private int imgHeight = 100;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void initView() {
        setTitleText("研究报告");
        // Screen width minus 32dp at a 4:3 ratio. Dividing by 4 before multiplying by 3 truncates,
        // e.g. 1048px gives 262 * 3 = 786.
        imgHeight = (DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(32)) / 4 * 3;
        getReportData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the header matches the current orientation each time the screen
        // returns.
        if(!isPortrait()) {
            findViewById(R.id.report_author_layout).setVisibility(View.GONE);
            findViewById(R.id.report_title).setVisibility(View.GONE);
            findViewById(R.id.head).setVisibility(View.GONE);
            findViewById(R.id.activity_header_back_landscape).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.report_author_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.report_title).setVisibility(View.VISIBLE);
            findViewById(R.id.head).setVisibility(View.VISIBLE);
            findViewById(R.id.activity_header_back_landscape).setVisibility(View.GONE);
        }
    }

    private void getReportData() {
        String id = getIntent().getStringExtra("id");

        // Without an id there is nothing to load, so the screen closes at once.
        if(TextUtils.isEmpty(id)) {
            finish();
            return;
        }

        RetrofitHelper.getInstance().getApi(AnztApi.class).getReportDetail(id).execute(new Callback4Data<ReportBean.ReportData>() {

            @Override
            public void onResponse(ReportBean.ReportData data) {
                super.onResponse(data);
                // The response can arrive after the activity is destroyed, and its views must not
                // be touched then.
                if (isDestroyed()) return;
                initLayoutData(data);

            }
        });

    }

    private void initLayoutData(final ReportBean.ReportData data) {
        TextView title = (TextView) findViewById(R.id.report_title);
        TextView time = (TextView) findViewById(R.id.report_time);
        TextView guestName = (TextView) findViewById(R.id.report_guest_name);
        TextView bottomName = (TextView) findViewById(R.id.report_bottom_name);
        TextView bottomCode = (TextView) findViewById(R.id.report_bottom_code);

        ImageView guestHead = (ImageView) findViewById(R.id.report_guest_head);

        // The landscape back button gets its listener only here, so it closes the screen only
        // after the report has loaded.
        findViewById(R.id.activity_header_back_landscape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each comma-separated entry becomes one full-width image, in order.
        final String[] urls = data.getContent().split(",");

        LinearLayout contentGroup = findViewById(R.id.report_content);
        for(int i = 0; i < urls.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView img = new ImageView(this);
            img.setLayoutParams(params);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Copied into a final local so each click listener keeps its own position.
            final int index = i;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets the full URL list as a Serializable extra under "url" plus
                    // the tapped index, so it can page through all the images.
                    startActivity(new Intent(activity, PictureActivity.class).putExtra("url",
                            (Serializable) Arrays.asList(urls)).putExtra("index", index));
                }
            });
            Glide.with(this).load(urls[i]).into(img);

            contentGroup.addView(img);
        }

        // Falls back to the default head image if the avatar fails to load.
        Glide.with(this).load(data.getUface()).error(R.drawable.img_default_head).into(guestHead);

        title.setText(data.getTitle());
        time.setText(data.getPublishTime());
        guestName.setText(data.getUname());

        bottomName.setText("投资顾问：" + data.getUname());
        bottomCode.setText("证书编号：" + data.getCertificateNo());

        guestHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
