/*
 * Binds each quick-comment item into an item_fast_discuss row: a rounded cover, a round avatar, an
 * icon chosen from the emotion score, keyword tags and a timeline whose day header appears only
 * where the day changes. Video taps are not played here. They go through OnVideoClickListener with
 * the row position, its prepare view and its player_container, so the host decides how to play.
 * Tag taps open TopHomeActivity with SearchKeyFastDiscussFragment, and avatar taps open the
 * guest_home route. The constructor builds the Glide options and pixel sizes once, and every
 * convert call reuses them.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FastDiscussBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.tophome.TopHomeActivity;

public class FastDiscussAdapter extends BaseRecyclerAdapter<FastDiscussBean.DataBean.KuaipingBean> {
    /**
     * Stays null until setListener is called; while null, taps on the video area do nothing.
     */
    private OnVideoClickListener listener;
    /**
     * Shared options for the cover thumbnail: center crop with a radius-5 rounded transform, high
     * priority, no disk cache, and zhanweitu shown while loading and on error.
     */
    RequestOptions options;
    /**
     * Pixel values of 8dp and 3dp, converted once and used for tag padding and tag margins.
     */
    int dp8, dp3;

    public FastDiscussAdapter(Context context, List<FastDiscussBean.DataBean.KuaipingBean> data) {
        super(context, data);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority( Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
        dp8= DisplayUtil.dip2px(8);
        dp3= DisplayUtil.dip2px(3);

    }

    /**
     * Builds the day header text. The current time, formatted with FORMAT_DATE_TIME, is compared
     * with date through isSameDay. A match gives "今天 | " followed by the week name with the "星期"
     * prefix. Any other day gives the month-day from getCurrentMD, then " | ", then the week name.
     * The date string must be in a format DateUtils can parse.
     */
    private String getTitleText(String date) {
        String day;
        String nowTime = DateUtils.FORMAT_DATE_TIME.format(new Date());
        if (DateUtils.isSameDay(nowTime, date)) {    //判断是不是当天
            day = "今天 | ";
            day += DateUtils.getWeek(date, "星期");
        } else {
            day = DateUtils.getCurrentMD(date) + " | " + DateUtils.getWeek(date, "星期");
        }
        return day;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_fast_discuss;
    }

    /**
     * Replaces any earlier listener; only the last one set receives video taps.
     */
    public void setListener(OnVideoClickListener onVideoClickListener) {
        listener = onVideoClickListener;
    }

    /**
     * Runs for every bound row. Holders are recycled, so tags, header visibility, colours and
     * click listeners are all set again here for each item.
     */
    @Override
    public void convert(final RecyclerViewHolder holder, final int position, int viewType,
                        final FastDiscussBean.DataBean.KuaipingBean item) {
        ImageView head = (ImageView) holder.getView(R.id.fast_discuss_head);
        TextView name = (TextView) holder.getView(R.id.fast_discuss_name);
        TextView subscribeNumber = (TextView) holder.getView(R.id.fast_discuss_subscribe_number);
        TextView title = (TextView) holder.getView(R.id.fast_discuss_title);
        TextView content = (TextView) holder.getView(R.id.fast_discuss_content);
        TextView day = (TextView) holder.getView(R.id.fast_discuss_day);
        LinearLayout dayLayout = (LinearLayout) holder.getView(R.id.fast_discuss_day_layout);
        View point = holder.getView(R.id.item_msg_point);
        TextView time = (TextView) holder.getView(R.id.item_msg_time);
        CustomPrepareView iv = (CustomPrepareView) holder.getView(R.id.prepare_view);
        FlexboxLayout flexboxLayout=(FlexboxLayout) holder.getView(R.id.fl_select_tab);
        ImageView iv2 = (ImageView) holder.getView(R.id.iv);
        double emotion = item.emotion;
        // Score bands: 30 and above gives emotion1, 22 up to 30 gives emotion2, 10 up to 22 gives
        // emotion3, and below 10 gives emotion4. For example, 25 falls in the second band and
        // loads emotion2.
        if (emotion >= 30) {
            Glide.with(mContext).load(R.mipmap.emotion1).into(iv2);
        } else if (emotion >= 22 && emotion < 30) {
            Glide.with(mContext).load(R.mipmap.emotion2).into(iv2);
        } else if (emotion >= 10 && emotion < 22) {
            Glide.with(mContext).load(R.mipmap.emotion3).into(iv2);
        } else if (emotion < 10) {
            Glide.with(mContext).load(R.mipmap.emotion4).into(iv2);
        }
        // A recycled holder still holds the previous row's tags, so the flexbox is emptied first.
        // A row without keywords ends up with no tags.
        flexboxLayout.removeAllViews();
        if(!TextUtils.isEmpty(item.getEditorkeyword())){
            // Each space-separated piece of editorkeyword becomes one tag. For example, "A B"
            // gives two tags.
            String[] datas = item.getEditorkeyword().split(" ");
            // One LayoutParams object serves every tag. It gives an 8dp top and right margin, so
            // the tags wrap with gaps between them.
            FlexboxLayout.LayoutParams layoutParams=new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,dp8,dp8,0);
            flexboxLayout.removeAllViews();
            for (int i = 0; i < datas.length; i++) {
                String data = datas[i];
                TextView textView=new TextView(mContext);
                textView.setPadding(dp8,dp3,dp8,dp3);
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tag_bg));
                textView.setText(data);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                textView.setTextColor(0xff999999);
                textView.setSingleLine();
                flexboxLayout.addView(textView,layoutParams);
                // The listener captures this tag's text. It opens TopHomeActivity hosting
                // SearchKeyFastDiscussFragment, with the keyword passed as both title and id and
                // with tag set to false.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, TopHomeActivity.class)
                                .putExtra("tag", false)
                                .putExtra("name", SearchKeyFastDiscussFragment.class.getName())
                                .putExtra("title", data)
                                .putExtra("id", data));
                    }
                });
            }
        }
        // The cover goes into the thumb view inside the prepare view, using the shared options.
        // The avatar is circle-cropped, with ugc_icon_anzt used for the placeholder, the error
        // image and a null URL (fallback).
        ImageView mCoverIv = iv.findViewById(R.id.thumb);
        Glide.with(mContext).load(item.getIcon()).apply(options).into(mCoverIv);
        Glide.with(mContext).load(item.getAvatar()).transform(new CircleCrop())
                .placeholder(R.drawable.ugc_icon_anzt).error(R.drawable.ugc_icon_anzt)
                .fallback(R.drawable.ugc_icon_anzt).
                into(head);

        name.setText(item.getMaster());
        title.setText(item.getTitle());
        content.setText(item.getContent());
        // The row shows the hour and minute of addtime. The header text is always filled in, and
        // the branch below decides whether the header is visible.
        time.setText(DateUtils.getCurrentHM(item.getAddtime()));
        day.setText(getTitleText(item.getAddtime()));
        // The first row always shows its header and uses the B10000 dot and time colour. Every
        // other row uses the A3917D colours and shows its header only when its addtime falls on a
        // different day from the previous item's. For example, two items from the same day show
        // one header, above the first item.
        if (position == 0) {
            dayLayout.setVisibility(View.VISIBLE);
            point.setBackgroundResource(R.drawable.bg_solid_12_b10000);
            time.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
        } else {
            if (DateUtils.isSameDay(getItemAtPosition(position - 1).getAddtime(), item.getAddtime())) {    //判断是不是当天
                dayLayout.setVisibility(View.GONE);
            } else {
                dayLayout.setVisibility(View.VISIBLE);
            }
            point.setBackgroundResource(R.drawable.bg_solid_12_a3917d);
            time.setTextColor(mContext.getResources().getColor(R.color.color_A3917D_100));
        }
        // isFastDoubleClick drops rapid repeat taps. The row's player_container is passed along so
        // the host can attach its player inside this row. The position is the one captured at bind
        // time.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    FrameLayout playerContainer = (FrameLayout) holder.getView(R.id.player_container);
                    listener.onVideoClick(position, iv, playerContainer);
                }
            }
        });
        // Sends masteraniuuid as guestId and masteruid as a string uid. The target is built as
        // "<APPLABEL>://guest_home" and opened through IntentUtil.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("guestId", item.getMasteraniuuid());
                bundle.putString("uid", String.valueOf(item.getMasteruid()));
                IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
            }
        });

    }


    /**
     * Implemented by the host to start playback in the tapped row, using the given prepare view
     * and container.
     */
    public interface OnVideoClickListener {
        void onVideoClick(int position, CustomPrepareView prepareView, FrameLayout playerContainer);
    }
}
