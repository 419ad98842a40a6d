/*
 * Shows the same bottom-sheet line picker, but the playlist URLs come from the list given to the
 * constructor and all three rows stay visible. Row n uses index n-1 of that list and falls back to
 * the last entry when the list is shorter. With one URL, all three rows send that URL with their
 * own line numbers 1, 2 and 3; with two URLs, row 3 sends the second one. The list must hold at
 * least one entry, since index 0 is read without a check. The selection is kept in the rows'
 * selected flags, through checkLayout and resetAllTab, and shown by show.
 */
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

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;

public class DZCJLivingLineDialog {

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
    /**
     * The caller's list is kept by reference and read only when a row is tapped, so entries added
     * later are seen.
     */
    List<String> dzcj;
    public interface OnLineChangeListener {
        void onLineChange(String url, int line);
    }

    public DZCJLivingLineDialog(Context context, List<String> dzcj,OnLineChangeListener listener) {
        this.changeListener = listener;
        this.dzcj = dzcj;
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_living_line, null);

        initView(view);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Returns false without changes when the row is already selected, so re-tapping the current
     * line sends nothing. Otherwise it clears all rows, highlights this one and returns true.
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
        textView3 = view.findViewById(R.id.living_line_layout_3_text);
        check3 = view.findViewById(R.id.living_line_layout_3_check);

        checkLayout(layout1, textView1, check1);

        view.findViewById(R.id.living_line_cancel).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_1).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_2).setOnClickListener(this::onClick);
        view.findViewById(R.id.living_line_layout_3).setOnClickListener(this::onClick);
    }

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
        // Rapid repeat taps are dropped before the dialog closes or the selection moves.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();

        if (id == R.id.living_line_cancel) {
            dialog.dismiss();
        } else if (id == R.id.living_line_layout_1) {
            // The dialog closes before the selection check, so it closes on every row tap, whether
            // or not the line changes.
            dialog.dismiss();
            if (checkLayout(layout1, textView1, check1)) {
                changeListener.onLineChange(dzcj.get(0), 1);
            }
        } else if (id == R.id.living_line_layout_2) {
            dialog.dismiss();
            if (checkLayout(layout2, textView2, check2)) {
                // With a list of size 1, row 2 sends index 0 with line number 2, so the listener
                // may get the same URL under a different line.
                if(dzcj.size()>1){
                    changeListener.onLineChange(dzcj.get(1), 2);
                }else {
                    changeListener.onLineChange(dzcj.get(0), 2);
                }
            }
        } else if (id == R.id.living_line_layout_3) {
            dialog.dismiss();
            if (checkLayout(layout3, textView3, check3)) {
                // Example: with a list of size 2, this test fails and the next one passes, so row
                // 3 sends index 1 with line number 3.
                if(dzcj.size()>2){
                    changeListener.onLineChange(dzcj.get(2), 3);
                }else if(dzcj.size()>1){
                    changeListener.onLineChange(dzcj.get(1), 3);
                }else {
                    changeListener.onLineChange(dzcj.get(0), 3);
                }
            }
        }
    }

    public void show() {
        dialog.show();
    }
}
