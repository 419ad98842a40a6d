/*
 * Renders one push message per item_action_message row. Each row is first reset and then styled by
 * read status. Its time comes from the message itself. Title, content and category icon come from
 * the JSON in hiddenContent, parsed into HiddenContentPushBean.
 */
package tv.aniu.dzlc.main.user.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HiddenContentPushBean;
import tv.aniu.dzlc.bean.NewsBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GsonUtils;

class MessageAdapter extends BaseQuickSLDAdapter<NewsBean.DataBean.ListBean, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_action_message);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, NewsBean.DataBean.ListBean listBean) {
        // An exception in one row (time, JSON or type) is caught and printed. The row's fields are
        // cleared first, so it then shows only what was set before the failure.
        try {

            ImageView iv_type = baseViewHolder.getView(R.id.iv_type);
            TextView tv_title = baseViewHolder.getView(R.id.tv_title);
            TextView tv_content = baseViewHolder.getView(R.id.tv_content);
            TextView tv_read = baseViewHolder.getView(R.id.tv_read);
            // Rows are recycled, so text and icon are reset to defaults before anything can fail.
            // Otherwise a row that throws would keep the previous message's text.
            tv_title.setText("");
            tv_content.setText("");
            baseViewHolder.setText(R.id.tv_time, "");
            iv_type.setImageResource(R.mipmap.ic_msg_center_qita);
            int readStatus = listBean.getReadStatus();
            // A readStatus of -1 marks an unread message: the unread marker shows and the text is
            // dark. Any other value is styled as read and greyed. MessageFragment sets 0 after a
            // click, which turns the row grey.
            if (readStatus == -1) {
                tv_read.setVisibility(View.VISIBLE);
                tv_title.setTextColor(0xff212121);
                tv_content.setTextColor(0xff333333);
            } else {
                tv_title.setTextColor(0xff999999);
                tv_content.setTextColor(0xff999999);
                tv_read.setVisibility(View.GONE);
            }

            listBean.getHiddenContent();
            // The time string is parsed by DateUtils.sqlDateStringToDate and reformatted with
            // FORMAT_MINUTE_DATE_TIME.
            baseViewHolder.setText(R.id.tv_time, DateUtils.FORMAT_MINUTE_DATE_TIME.format(DateUtils.sqlDateStringToDate(listBean.getTime())));

            HiddenContentPushBean hiddenContentPushBean = GsonUtils.getObject(listBean.getHiddenContent(), HiddenContentPushBean.class);

            tv_content.setText(hiddenContentPushBean.getContent());
            tv_title.setText(hiddenContentPushBean.getTitle());

            // A null type or ztType makes the string switch throw. The catch below absorbs it,
            // leaving the generic icon set above.
            switch (hiddenContentPushBean.getType()) {
                case "ztxx":
                    String ztType = hiddenContentPushBean.getZtType();
                    // ztType is mapped to an index first, then the index to an icon. The index
                    // stays -1 for any ztType other than "2", "3" or "4". Example: "3" gives 1 and
                    // the ic_msg_center_tou icon, while "7" keeps -1 and falls to
                    // ic_msg_center_ce.
                    int tp = -1;
                    switch (ztType) {
                        case "2":
                            tp = 0;
                            break;
                        case "3":
                            tp = 1;
                            break;
                        case "4":
                            tp = 2;
                            break;
                    }
                    switch (tp) {
                        case 0:
                            iv_type.setImageResource(R.mipmap.ic_msg_center_zhi);
                            break;
                        case 1:
                            iv_type.setImageResource(R.mipmap.ic_msg_center_tou);
                            break;
                        case 2:
                            iv_type.setImageResource(R.mipmap.ic_msg_center_duan);
                            break;
                        default:
                            iv_type.setImageResource(R.mipmap.ic_msg_center_ce);
                            break;
                    }
                    break;
                case "ANZT_JGW":
                case "ANZT_JGB":
                    iv_type.setImageResource(R.mipmap.ic_msg_center_gu);
                    break;
                case "DZCJ_TZK":
                case "DZCJ_TZKLive":
                    iv_type.setImageResource(R.mipmap.ic_msg_center_ke);
                    break;
                case "ANZT_COUPON":
                    iv_type.setImageResource(R.mipmap.ic_msg_center_coupon);
                    break;
                case "ANZT_TGFWTZ":
                    iv_type.setImageResource(R.mipmap.ic_msg_center_fu);
                    break;
                default:
                    iv_type.setImageResource(R.mipmap.ic_msg_center_qita);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
