/*
 * Keeps an industry item's row view, point view, data, name view and position from when the
 * listener was built, and on click forwards them with the clicked view to the owner's
 * onIndustryClick.
 */
package tv.aniu.dzlc.fund.fragment;

import android.view.View;

import tv.aniu.dzlc.bean.FundIndustryBean;
import tv.aniu.dzlc.common.widget.AutoFitTextView;
import tv.aniu.dzlc.common.widget.CirclePointView;

// Forwards a click on an industry item, with its views and data, to the owning handler.
public final class FundIndustryClickListener implements View.OnClickListener {
    public final FundDetailBigDataFragment.IndustryClickHandler owner;
    public final View itemView;
    public final CirclePointView pointView;
    public final FundIndustryBean.IndustryBean industry;
    public final AutoFitTextView nameView;
    public final int index;

    /**
     * All six values are kept as given, with no null checks, so the handler gets exactly what the
     * binding code passed in.
     */
    public FundIndustryClickListener(FundDetailBigDataFragment.IndustryClickHandler owner, View itemView, CirclePointView pointView, FundIndustryBean.IndustryBean industry, AutoFitTextView nameView, int index) {
        this.owner = owner;
        this.itemView = itemView;
        this.pointView = pointView;
        this.industry = industry;
        this.nameView = nameView;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The view the click arrived on is passed last, next to the stored itemView, so the
        // handler gets both.
        this.owner.onIndustryClick(this.itemView, this.pointView, this.industry, this.nameView, this.index, view);
    }
}
