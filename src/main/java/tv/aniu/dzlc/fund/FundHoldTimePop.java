/*
 * Presents a list of date-time strings as tappable rows in a full-width dialog at the bottom of
 * the screen. The constructor inflates the layout and sets up the dialog, setData rebuilds the
 * rows in chronological order, and showAsDropDown displays it. A row tap dismisses the dialog and
 * hands the tapped TextView to the caller's listener, which can read the chosen time from its
 * text.
 */
package tv.aniu.dzlc.fund;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class FundHoldTimePop {

    private LinearLayout rootView;
    private View.OnClickListener listener;
    private Context mContext;
    private Dialog dialog;

    public FundHoldTimePop(Context context, View.OnClickListener onClickListener) {
        this.listener = onClickListener;
        this.mContext = context;
        View view =LayoutInflater.from(context).inflate(R.layout.dialog_hold_time,null);
        rootView = view.findViewById(R.id.dialog_hold_time_layout);

        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A full-width sheet anchored at the bottom.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // A tap outside the sheet dismisses it without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        this.dialog=dialog;
    }

    /**
     * Dismisses before forwarding, so the listener runs with the dialog already closed and
     * receives the row view whose text is the chosen time.
     */
    private void onItemClick(final View v){
        dialog.dismiss();
        listener.onClick(v);
    }

    public void setData(List<String> datas) {
        // Null or empty input returns early and keeps any rows from the previous call.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        rootView.removeAllViews();
        // Sorts the caller's list in place, earliest first, parsing each entry with
        // FORMAT_DAY_DATE_TIME; the sort is stable, so entries with the same time keep their
        // order.
        Collections.sort(datas, (f1, f2) -> {
            Calendar c1 = DateUtils.parseDate(DateUtils.FORMAT_DAY_DATE_TIME, f1);
            Calendar c2 = DateUtils.parseDate(DateUtils.FORMAT_DAY_DATE_TIME, f2);
            return Long.compare(c1.getTimeInMillis(), c2.getTimeInMillis());
        });
        for (String time : datas) {
            TextView textView = new TextView(mContext);
            // Each row spans the full width at a fixed 54dp height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(54));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
            textView.setText(time);
            textView.setOnClickListener(v -> {
                onItemClick(v);
            });
            rootView.addView(textView);
        }
    }

    /**
     * The anchor view is not used; placement comes from the dialog's bottom gravity.
     */
    public void showAsDropDown(View v) {
        dialog.show();
    }
}
