/*
 * Shows a dialog at the bottom of the screen that lists the active fund filter choices as
 * removable chips. The constructor inflates the layout, fills it through initView and shows the
 * dialog straight away, so creating the object is enough to display it. The caller's
 * OnCloseClickListener receives clear-all and single-chip removal events. Each chip's tap is
 * handled by FundSelectTagClickListener, which shares the list and title view so the count can be
 * redrawn after a removal.
 */
package tv.aniu.dzlc.fund;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import tv.aniu.dzlc.bean.FundSelectBean.FundSelectChildBean;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class FundSelectDialog {
    Dialog dialog;

    public FundSelectDialog(Context context, List<FundSelectChildBean> list, OnCloseClickListener onCloseClickListener) {
        this.dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_selected, null);
        initView(context, view, list, onCloseClickListener);
        this.dialog.setContentView(view);
        // Tapping outside the sheet dismisses it without telling the listener.
        this.dialog.setCanceledOnTouchOutside(true);
        // The window spans the full display width, wraps its height and sits at the bottom.
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.width = DisplayUtil.getDisplayWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        this.dialog.show();
    }

    private void initView(Context context, View view, List<FundSelectChildBean> list, OnCloseClickListener onCloseClickListener) {
        int padding = DisplayUtil.dip2px(8.0d);
        int smallPadding = DisplayUtil.dip2px(3.0d);
        TextView titleTv = view.findViewById(R.id.tv_select_title);
        // The title count comes from list.size() when the dialog is built; chips removed later
        // update it through their own click handler.
        titleTv.setText(context.getResources().getString(R.string.selected_filter_result,
                list.size()));
        view.findViewById(R.id.tv_select_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear notifies the listener and then dismisses; the close button below only
                // dismisses.
                onCloseClickListener.onClearClick();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        FlexboxLayout flexLayout = view.findViewById(R.id.fl_select_tab);
        // One LayoutParams instance, with 8dp top and right margins, is reused for every chip
        // added in the loop.
        ViewGroup.MarginLayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, padding, padding, 0);
        for (FundSelectChildBean bean : list) {
            String name = bean.getResult();
            TextView tagView = new TextView(context);
            tagView.setPadding(padding, smallPadding, padding, smallPadding);
            tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_selector_stock_tab));
            // Each chip gets a close icon on its right. setCompoundDrawables draws nothing without
            // bounds, so the bounds are set from the drawable's minimum size first. A missing
            // drawable just leaves the chip without an icon.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.quick_close);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tagView.setCompoundDrawables(null, null, drawable, null);
                tagView.setCompoundDrawablePadding(padding);
            }
            tagView.setText(name);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            tagView.setTextColor(-4178893);
            tagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tagView.setSingleLine();
            flexLayout.addView(tagView, lp);
            // The listener captures this chip, its bean and the shared list, so one tap removes
            // exactly this chip and refreshes the title count.
            tagView.setOnClickListener(new FundSelectTagClickListener(
                    flexLayout, tagView,
                    onCloseClickListener, bean,
                    titleTv, context, list));
        }
    }

    /**
     * Callbacks to the dialog's owner: onClearClick for the clear button, and onCloseClick with
     * the bean of a single removed chip.
     */
    public interface OnCloseClickListener {
        void onClearClick();

        void onCloseClick(FundSelectChildBean fundSelectChildBean);
    }
}
