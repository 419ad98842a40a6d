package tv.aniu.dzlc.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;

public class LivingLineDialog {
    private Dialog dialog;
    private Context mContext;

    private LinearLayout layout1, layout2, layout3;
    private TextView textView1, textView2, textView3;
    private ImageView check1, check2, check3;

    /**
     * Called only when the selection actually changes; onClick calls it without a null check, so
     * it must be non-null.
     */
    private OnLineChangeListener changeListener;

    public LivingLineDialog(Context context, OnLineChangeListener listener) {
        changeListener = listener;
        this.mContext = context;

        // initView runs before the dialog exists because it only touches the inflated view tree.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_living_line, null);
        initView(view);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window's attribute object is edited for full width, content height and bottom
        // gravity.
        LayoutParams p = window.getAttributes();
        p.width = LayoutParams.MATCH_PARENT;
        p.height = LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        dialog.show();
    }

    private void initView(View view) {
        layout1 = view.findViewById(R.id.living_line_layout_1);
        textView1 = view.findViewById(R.id.living_line_layout_1_text);
        check1 = view.findViewById(R.id.living_line_layout_1_check);

        layout2 = view.findViewById(R.id.living_line_layout_2);
        textView2 = view.findViewById(R.id.living_line_layout_2_text);
        check2 = view.findViewById(R.id.living_line_layout_2_check);

        layout3 = view.findViewById(R.id.living_line_layout_3);
        textView3 = view.findViewById(R.id.living_line_layout_3_text);
        check3 = view.findViewById(R.id.living_line_layout_3_check);

        checkLayout(layout1, textView1, check1);

        view.findViewById(R.id.living_line_cancel).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_1).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_2).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_3).setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.living_line_cancel) {
            dialog.dismiss();
        } else if (id == R.id.living_line_layout_1) {
            dialog.dismiss();
            if (checkLayout(layout1, textView1, check1)) {
                changeListener.onLineChange("https://live1.stream.example/live/main/playlist.m3u8", 1);
            }
        } else if (id == R.id.living_line_layout_2) {
            dialog.dismiss();
            if (checkLayout(layout2, textView2, check2)) {
                changeListener.onLineChange("https://live2.stream.example/live/main.m3u8", 2);
            }
        } else if (id == R.id.living_line_layout_3) {
            dialog.dismiss();
            if (checkLayout(layout3, textView3, check3)) {
                changeListener.onLineChange("https://live3.stream.example/stream/live/playlist.m3u8", 3);
            }
        }
    }

    /**
     * Returns false with no visual change when the row is already selected; otherwise it clears
     * all three rows, highlights this one with yellow text and the check image, and returns true.
     */
    private boolean checkLayout(LinearLayout layout, TextView textView, ImageView imageView) {
        if (layout.isSelected()) {
            return false;
        }
        resetAllTab();
        layout.setSelected(true);
        textView.setTextColor(mContext.getResources().getColor(R.color.yellow_806000));
        imageView.setImageResource(R.mipmap.check);
        return true;
    }

    /**
     * Puts all three rows back to unselected grey text with the unchecked icon, so after
     * checkLayout only one row is highlighted.
     */
    private void resetAllTab() {
        layout1.setSelected(false);
        textView1.setTextColor(mContext.getResources().getColor(R.color.black_666));
        check1.setImageResource(R.drawable.uncheck);

        layout2.setSelected(false);
        textView2.setTextColor(mContext.getResources().getColor(R.color.black_666));
        check2.setImageResource(R.drawable.uncheck);

        layout3.setSelected(false);
        textView3.setTextColor(mContext.getResources().getColor(R.color.black_666));
        check3.setImageResource(R.drawable.uncheck);
    }

    /**
     * line is 1, 2 or 3 in row order, and url is that row's stream address.
     */
    public interface OnLineChangeListener {
        void onLineChange(String url, int line);
    }
}
