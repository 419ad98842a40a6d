/*
 * Handles a tap on one filter chip in FundSelectDialog. It removes that chip from the layout,
 * reports the chip's bean to the close listener and then redraws the title count from the shared
 * list.
 */
package tv.aniu.dzlc.fund;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import tv.aniu.dzlc.bean.FundSelectBean.FundSelectChildBean;

public final class FundSelectTagClickListener implements View.OnClickListener {
    public final FlexboxLayout flexLayout;
    public final TextView tagView;
    public final FundSelectDialog.OnCloseClickListener closeListener;
    public final FundSelectChildBean bean;
    public final TextView countView;
    public final Context context;
    public final List list;

    public FundSelectTagClickListener(FlexboxLayout flexLayout, TextView tagView, FundSelectDialog.OnCloseClickListener closeListener, FundSelectChildBean bean, TextView countView, Context context, List list) {
        this.flexLayout = flexLayout;
        this.tagView = tagView;
        this.closeListener = closeListener;
        this.bean = bean;
        this.countView = countView;
        this.context = context;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        // The count is read from list.size() after onCloseClick returns, so it reflects the list
        // only as far as the listener changed it; this handler does not remove the bean from the
        // list itself.
        this.flexLayout.removeView(this.tagView);
        this.closeListener.onCloseClick(this.bean);
        this.countView.setText(this.context.getResources().getString(R.string.selected_filter_result, new Object[]{Integer.valueOf(this.list.size())}));
    }
}
