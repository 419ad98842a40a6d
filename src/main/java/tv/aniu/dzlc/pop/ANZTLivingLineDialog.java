package tv.aniu.dzlc.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;

public class ANZTLivingLineDialog {

    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;

    private TextView textView1;
    private TextView textView2;
    private TextView textView3;

    private ImageView check1;
    private ImageView check2;
    private ImageView check3;

    private OnLineChangeListener changeListener;
    private Dialog dialog;

    private Context mContext;

    public interface OnLineChangeListener {
        void onLineChange(String url, int line);
    }

    public ANZTLivingLineDialog(Context context, OnLineChangeListener listener) {
        this.changeListener = listener;
        mContext = context;
        // The view is inflated with no parent because the Dialog created below becomes its
        // container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_living_line, null);

        initView(view);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        // Width, height and gravity are written into the window's attribute object before the
        // dialog is first shown.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Returns false and touches no view when the row is already selected, so tapping the current
     * line never fires a callback. Otherwise it clears all three rows, highlights this one and
     * returns true.
     */
    private boolean checkLayout(LinearLayout layout, TextView textView, ImageView imageView) {
        if (layout.isSelected()) {
            return false;
        }

        resetAllTab();
        layout.setSelected(true);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_806000_100));
        imageView.setImageResource(R.mipmap.check);
        return true;
    }

    private void initView(View view) {
        layout1 = view.findViewById(R.id.living_line_layout_1);
        textView1 = view.findViewById(R.id.living_line_layout_1_text);
        check1 = view.findViewById(R.id.living_line_layout_1_check);

        layout2 = view.findViewById(R.id.living_line_layout_2);
        textView2 = view.findViewById(R.id.living_line_layout_2_text);
        check2 = view.findViewById(R.id.living_line_layout_2_check);

        layout3 = view.findViewById(R.id.living_line_layout_3);
        layout3.setVisibility(View.GONE);
        textView3 = view.findViewById(R.id.living_line_layout_3_text);
        check3 = view.findViewById(R.id.living_line_layout_3_check);

        checkLayout(layout1, textView1, check1);

        view.findViewById(R.id.living_line_cancel).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_1).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_2).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_3).setOnClickListener(this::onClick);
    }

    /**
     * All three rows are reset, including the hidden one, so exactly one row is selected after
     * each checkLayout call.
     */
    private void resetAllTab() {
        layout1.setSelected(false);
        textView1.setTextColor(mContext.getResources().getColor(R.color.color_666666_100));
        check1.setImageResource(R.drawable.uncheck);

        layout2.setSelected(false);
        textView2.setTextColor(mContext.getResources().getColor(R.color.color_666666_100));
        check2.setImageResource(R.drawable.uncheck);

        layout3.setSelected(false);
        textView3.setTextColor(mContext.getResources().getColor(R.color.color_666666_100));
        check3.setImageResource(R.drawable.uncheck);
    }

    public void onClick(View v) {
        // Rapid repeat taps are dropped before any state changes or the dialog closes.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();

        if (id == R.id.living_line_cancel) {
            dialog.dismiss();
        } else if (id == R.id.living_line_layout_1) {

            // The dialog closes on every row tap, even when the line is unchanged and no callback
            // follows.
            dialog.dismiss();
            if (checkLayout(layout1, textView1, check1)) {
                String finalUrl = "https://live-a.stream.example/live/channel2/playlist.m3u8";
                changeListener.onLineChange(finalUrl, 1);
            }
        } else if (id == R.id.living_line_layout_2) {
            dialog.dismiss();
            if (checkLayout(layout2, textView2, check2)) {
                String finalUrl = "https://live-b.stream.example/stream/channel2/playlist.m3u8";
                changeListener.onLineChange(finalUrl, 2);
            }
        } else if (id == R.id.living_line_layout_3) {
            dialog.dismiss();
            if (checkLayout(layout3, textView3, check3)) {
                String finalUrl = "https://live-c.stream.example/live/channel3/playlist.m3u8";
                changeListener.onLineChange(finalUrl, 3);
            }
        }
    }

    public void show() {
        dialog.show();
    }
}
