/*
 * Shows the content of a FundNoticeBean passed as the serializable "data" extra, with placeholder
 * text when the content is empty.
 */
package tv.aniu.dzlc.fund;

import android.text.TextUtils;
import android.widget.TextView;

import tv.aniu.dzlc.bean.FundNoticeBean;
import tv.aniu.dzlc.common.base.BaseActivity;

public class FundNoticeDetailActivity extends BaseActivity {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_fund_notice_detail;
    }

    @Override
    protected void initView() {
        FundNoticeBean data = (FundNoticeBean) getIntent().getSerializableExtra("data");
        // Without the extra, nothing is set, not even the title.
        if (data==null){
            return;
        }
        setTitleText("公告详情");
        TextView content = findViewById(R.id.fund_notice_content);
        if (TextUtils.isEmpty(data.getContent())) {
            content.setText("暂无内容");
        } else {
            content.setText(data.getContent());
        }
    }
}
