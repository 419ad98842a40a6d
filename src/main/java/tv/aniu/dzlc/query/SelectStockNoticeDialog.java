/*
 * Restyles a notice dialog after its base setup: a larger bold title with extra top and bottom
 * padding, smaller message text, and colored bold buttons.
 */
package tv.aniu.dzlc.query;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;

public class SelectStockNoticeDialog extends NoticeDialog {

    public SelectStockNoticeDialog(Context context) {
        super(context);

    }

    @Override
    protected void initView() {
        // The base initView runs first, so every setting below overrides what the base dialog
        // applied to the same views.
        super.initView();
        mTitleView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_000000_100));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
        mTitleView.setPadding(0, DisplayUtil.dip2px(32), 0, DisplayUtil.dip2px(8));
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);

        // This second color call on the title replaces the one set a few lines above, so this is
        // the title color that is shown.
        mTitleView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3B3E4E_100));
        positiveButton.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FFb1000_100));
        negativeButton.setTextColor(ContextCompat.getColor(getContext(),R.color.color_797979_100));
        negativeButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        positiveButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


    }

}
