/*
 * Shows a pop-up card for a product offered during a live session, filled from an ArticleInfo
 * bean, with a 30-second countdown that closes it. The constructor builds and shows the window,
 * then starts the handler loop. Each tick decrements maxSecond and schedules the next one, and the
 * dismiss listener clears any pending tick, so the loop stops however the window closes. Tapping
 * the card closes it and opens an order page whose address depends on AppUtils.appName().
 */
package tv.aniu.dzlc.main.live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.base.BasePopWindow;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;

public class LivingBuyDialog extends BasePopWindow {

    /**
     * Each tick runs on the thread whose looper built this handler, one second after the previous
     * one. From 30, the first tick shows 00:29, and a value of 9 shows 00:09 with the padding
     * zero. The tick that reaches 0 dismisses the window instead of rescheduling, so the window
     * lives about 30 seconds.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            maxSecond--;
            if (maxSecond == 0) {
                LivingBuyDialog.this.dismiss();
                return false;
            }
            String count = "";
            if (maxSecond >= 10) {
                count = "00:" + maxSecond;
            } else {
                count = "00:0" + maxSecond;
            }
            countDownTv.setText(count);
            handler.sendEmptyMessageDelayed(0, 1000);
            return false;
        }
    });

    /**
     * Seconds left before the window closes itself; only the handler callback changes it.
     */
    private int maxSecond = 30;
    private final TextView countDownTv;

    public LivingBuyDialog(Context context, LiveChatBean.DataBean.ArticleInfo articce, View parent) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_living_buy, null);
        setContentView(view);
        ImageView dialog_living_pic = view.findViewById(R.id.dialog_living_pic);
        Glide.with(context).load(articce.getActPic()).error(R.mipmap.ic_living_pic).into(dialog_living_pic);
        TextView dialog_living_name = view.findViewById(R.id.dialog_living_name);
        dialog_living_name.setText(articce.getProductName());

        TextView dialog_living_desc = view.findViewById(R.id.dialog_living_desc);
        dialog_living_desc.setText(articce.getActDesc());


        countDownTv = view.findViewById(R.id.dialog_living_count_down);
        view.findViewById(R.id.dialog_living_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_living_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Query string built from the bean's getters, for example actId=7&courseType=... A
                // getter that returns null is appended as the text null by string concatenation.
                String actID = "actId=" + articce.getActId()
                        + "&courseType=" + articce.getCourseType()
                        + "&priceId=" + articce.getPriceId()
                        + "&productId=" + articce.getProductId()
                        + "&productType=" + articce.getProductType();
                String url;
                if (AppUtils.appName() == 2) {
                    url = AppConstant.AN_HOST + "anzt/FillOrderCourse.html?" + actID;
                } else {
                    url = AppConstant.DZ_HOST + "android/SettlementDetail.html?" + actID;
                }
                IntentUtil.openActivity(context, url);
            }
        });
        setOutsideTouchable(false);
        // Positioned against parent and shifted up by 240dp, with Gravity.END aligning it to the
        // anchor's end edge.
        showAsDropDown(parent, 0, -DisplayUtil.dip2px(240), Gravity.TOP | Gravity.END);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Drops the queued tick so the countdown does not keep running, or reach dismiss
                // again, after the window has closed.
                handler.removeMessages(0);
            }
        });
        // The first tick comes one second later, so until then the countdown view shows whatever
        // text the layout gives it.
        handler.sendEmptyMessageDelayed(0, 1000);
    }


}
