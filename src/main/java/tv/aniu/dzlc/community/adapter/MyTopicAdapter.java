/*
 * Lists the topics the user has applied for. Each row shows the cover, the name, the application
 * time and a coloured status label. setRequestStatus maps the server's status string to that
 * label. Only approved rows, status "0", get a button that opens TopicSetDingActivity with the
 * topic's group image, group id and topic name.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.UserManagerTopicBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.community.activity.TopicSetDingActivity;

public class MyTopicAdapter extends BaseRecyclerAdapter<UserManagerTopicBean.ManagerTopic> {

    public MyTopicAdapter(Context context, List<UserManagerTopicBean.ManagerTopic> list) {
        super(context, list);
    }

    /**
     * "-1" maps to "审核中", "0" to "已通过" and "-2" to "已拒绝". "-4", "1" and "-3" all map to "已过期" in
     * the same colour. Any other string blanks the text but leaves the text colour as it was, so a
     * reused holder keeps the previous row's colour. Switching on a null status throws
     * NullPointerException.
     */
    private void setRequestStatus(String status, TextView textView) {
        switch (status) {
            case "-1":
                textView.setText("审核中");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_E88330_100));
                break;
            case "0":
                textView.setText("已通过");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_49AB57_100));
                break;
            case "-2":
                textView.setText("已拒绝");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                break;
            case "-4":
                textView.setText("已过期");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
                break;
            case "1":
                textView.setText("已过期");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
                break;
            case "-3":
                textView.setText("已过期");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
                break;
            default:
                textView.setText("");
                break;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_topic_master;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, final UserManagerTopicBean.ManagerTopic topic) {
        ImageView img = holder.getView(R.id.manager_topic_img);
        TextView topicName = holder.getView(R.id.manager_topic_name);
        TextView requestTime = holder.getView(R.id.manager_topic_request_time);
        TextView status = holder.getView(R.id.manager_topic_status);
        TextView setDd = holder.getView(R.id.manager_topic_set_dd);
        // If the cover fails to load, zhanweitu is shown in its place.
        Glide.with(mContext).load(topic.getCover()).error(R.mipmap.zhanweitu).into(img);
        topicName.setText(topic.getTopicName());
        requestTime.setText("申请时间：" + topic.getCreateTime());
        setRequestStatus(topic.getStatus(), status);
        // The set button's visibility is reset on every bind, so a reused holder from an approved
        // row does not leave the button showing on other rows.
        if ("0".equals(topic.getStatus())) {
            setDd.setVisibility(View.VISIBLE);
            setDd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicSetDingActivity.startToTopicSetDingActivity(mContext,
                            topic.getDdGroupImgurl(),
                            topic.getDdGroupId(),
                            topic.getTopicName());
                }
            });
        } else {
            setDd.setVisibility(View.GONE);
        }
    }
}
