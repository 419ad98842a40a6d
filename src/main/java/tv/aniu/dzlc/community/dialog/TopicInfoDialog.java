/*
 * Shows a topic's cover, title, counts and description, with a button to follow or unfollow the
 * topic. The constructor only builds the dialog; show must be called separately. The button's
 * selected state is the single record of whether the topic is followed. setCollectBtnStatus writes
 * it, and only after the server reports success. getCollect reads it back, so a caller can pick up
 * the final state from the dismiss listener set through setDismissListener.
 */
package tv.aniu.dzlc.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class TopicInfoDialog
{
    private Dialog dialog;
    private Context mContext;
    /**
     * Its selected flag holds the follow state, so it must be assigned before setCollectBtnStatus
     * is first called.
     */
    private Button collectBtn;

    public TopicInfoDialog(Context context, TopicBean.Topic topic, boolean isCollect)
    {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_topic_info, null);
        ImageView cover = view.findViewById(R.id.topic_detail_cover);
        TextView title = view.findViewById(R.id.topic_detail_title);
        TextView number = view.findViewById(R.id.topic_detail_number);
        TextView content = view.findViewById(R.id.topic_detail_content);

        Glide.with(context).load(topic.getCover()).into(cover);
        // The title goes through two passes: Html.fromHtml turns markup into styled text, then
        // HtmlUtil.htmlToText is run on the plain string of that result.
        title.setText(Html.fromHtml(topic.getTitle()));
        title.setText(HtmlUtil.htmlToText(title.getText().toString()));
        // Shows the attention count, a "people following" label, the related post count and a
        // "posts" label on one line.
        number.setText(topic.getTrans().getAttention() + "人关注  " + topic.getBeRelatedCount() + "帖子");
        content.setText(topic.getDescription());
        collectBtn = view.findViewById(R.id.topic_detail_collect);

        // The starting state comes from the caller and is not fetched from the server.
        setCollectBtnStatus(isCollect);

        collectBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A user who is not logged in is sent to login, and no request is made.
                if (!UserManager.getInstance().isLogined())
                {
                    LoginManager.getInstance().showLogin(context);
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("aniuUid", UserManager.getInstance().getAniuUid());
                params.put("uid", String.valueOf(UserManager.getInstance().getId()));
                params.put("dataId", topic.getId());
                // The data type is sent as a fixed string together with the user and topic IDs.
                // The same parameter set is used to follow and to unfollow.
                params.put("dataType", "126");

                // The current selected flag picks the request: a followed topic is unfollowed, and
                // any other topic is followed.
                if (collectBtn.isSelected())
                {
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).cancelCollect(params).execute(new Callback4Data<String>()
                    {
                        @Override
                        public void onResponse(String body)
                        {
                            super.onResponse(body);
                            // The button changes only in the success callback, so a failed request
                            // leaves it as it was.
                            setCollectBtnStatus(false);
                        }
                    });

                }
                else
                {
                    RetrofitHelper.getInstance().getNewApi(AnztApi.class).setCollect(params).execute(new Callback4Data<String>()
                    {
                        @Override
                        public void onResponse(String body)
                        {
                            super.onResponse(body);
                            setCollectBtnStatus(true);
                        }
                    });
                }
            }
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> closeDialog(v));
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams vs = dialog.getWindow().getAttributes();
        vs.width = DisplayUtil.dip2px(315);
        vs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);
    }

    private void closeDialog(View v)
    {
        dialog.dismiss();
    }

    public boolean getCollect()
    {
        return collectBtn.isSelected();
    }

    /**
     * Sets the selected flag, the background, the label and the text colour together, so the look
     * always matches getCollect.
     */
    public void setCollectBtnStatus(boolean isCollect)
    {
        if (!isCollect)
        {
            collectBtn.setSelected(false);
            collectBtn.setBackgroundResource(R.drawable.bg_red_b1_radius_13);
            collectBtn.setText("关注");
            collectBtn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF_100));
        }
        else
        {
            collectBtn.setSelected(true);
            collectBtn.setBackgroundResource(R.drawable.bg_solid_12_f5);
            collectBtn.setText("已关注");
            collectBtn.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
        }
    }

    /**
     * Passed straight to the Dialog, so it also fires when the dialog is closed by tapping outside
     * or with the close button.
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener)
    {
        dialog.setOnDismissListener(dismissListener);
    }

    public void show()
    {
        dialog.show();
    }
}
