/*
 * Binds live class entries into list rows: cover image, title with HTML turned into plain text, a
 * time range built by getLivingTime, and up to two hosts or guests with avatar and name. Rows are
 * recycled, so each branch of the guest logic sets the visibility of the second guest slot itself.
 */
package tv.aniu.dzlc.dzcj.dzcjfind;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.bean.DzcjVipClassBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.dzcj.R;

public class DzcjHomeClassAdapter extends BaseRecyclerAdapter<DzcjVipClassBean.ClassContent> {
    public DzcjHomeClassAdapter(Context context, List<DzcjVipClassBean.ClassContent> data) {
        super(context, data);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dz_home_class;
    }


    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, DzcjVipClassBean.ClassContent classContent) {
        ImageView liveCover = (ImageView) holder.getView(R.id.find_vip_living_cover);
        TextView liveTitle = (TextView) holder.getView(R.id.find_vip_living_title);
        TextView liveTime = (TextView) holder.getView(R.id.find_vip_living_time);
        ImageView livingImg = (ImageView) holder.getView(R.id.find_living_img);

        //直播封面
        Glide.with(mContext).load(classContent.getIconaddress()).into(liveCover);
        //直播标题
        liveTitle.setText(HtmlUtil.htmlToText(classContent.getPrgsubject()));
        //直播时间
        liveTime.setText(getLivingTime(classContent.getFirstbegintime(), classContent.getFirstendtime()));

        ImageView liveAvatarFirst = (ImageView) holder.getView(R.id.find_vip_living_img_1);
        TextView liveNameFirst = (TextView) holder.getView(R.id.find_vip_living_name_1);
        ImageView liveAvatarSecond = (ImageView) holder.getView(R.id.find_vip_living_img_2);
        TextView liveNameSecond = (TextView) holder.getView(R.id.find_vip_living_name_2);

        // With two or more users, only the first two are shown, by nickname. Otherwise the first
        // user is shown by username and the second slot is made INVISIBLE, which keeps its space
        // in the layout. The else branch reads index 0, so it expects at least one user in the
        // list.
        if (classContent.getEsAniuProductUsers().size() > 1) {
            //直播主持人及嘉宾 1
            DzcjVipClassBean.GuestInfoBean guestInfoBean1 = classContent.getEsAniuProductUsers().get(0);
            Glide.with(mContext).load(guestInfoBean1.getAvatar()).into(liveAvatarFirst);
            liveNameFirst.setText(guestInfoBean1.getUsernickname());
            //直播主持人及嘉宾 2
            DzcjVipClassBean.GuestInfoBean guestInfoBean2 = classContent.getEsAniuProductUsers().get(1);
            Glide.with(mContext).load(guestInfoBean2.getAvatar()).into(liveAvatarSecond);
            liveNameSecond.setText(guestInfoBean2.getUsernickname());
            liveAvatarSecond.setVisibility(View.VISIBLE);
            liveNameSecond.setVisibility(View.VISIBLE);
        } else {
            DzcjVipClassBean.GuestInfoBean guestInfoBean1 = classContent.getEsAniuProductUsers().get(0);
            Glide.with(mContext).load(guestInfoBean1.getAvatar()).into(liveAvatarFirst);
            liveNameFirst.setText(guestInfoBean1.getUsername());
            liveAvatarSecond.setVisibility(View.INVISIBLE);
            liveNameSecond.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both strings are split on a space and the part after it is used as the clock time. For
     * example, begin "D 09:30" and end "D 11:00", with D outside the current week, give "D
     * 09:30—11:00". Inside the week, the date is replaced by what DateUtils.getWeek returns for
     * the begin string with ":00" appended and "本周" as the label, followed by "09:30—11:00". Each
     * string needs a space, or index 1 is out of range.
     */
    private String getLivingTime(String firstbegintime, String firstendtime) {
        String[] livingStart = firstbegintime.split(" ");
        String startTime = livingStart[0];
        String start = livingStart[1];
        String end = firstendtime.split(" ")[1];
        if (DateUtils.isInWeek(startTime)) {
            return DateUtils.getWeek(firstbegintime + ":00", "本周") + start + "—" + end;
        } else {
            return startTime + " " + start + "—" + end;
        }
    }
}
