/*
 * Shows the replay's quality options as a list of checkable rows and switches the replay source
 * when a row is tapped. initView inflates the layout and sets qualityContainer, which every other
 * method reads, so it has to run first. setQualities builds the rows, and each tap goes through
 * handleItemClick. That method checks the tapped row at once, then asks ReplaySourceManager to
 * switch. On success it records the row in checkedView and notifies the callback; on failure it
 * restores the earlier row. setQuality moves the check from outside without requesting a switch.
 */
package com.bokecc.livemodule.replay.room.rightview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.live.room.rightview.LiveQualityView;
import com.bokecc.livemodule.live.room.rightview.LiveQualityView.QualityCallBack;
import com.bokecc.livemodule.replay.ReplaySourceManager;
import com.bokecc.livemodule.utils.DensityUtil;
import com.bokecc.livemodule.view.BaseLinearLayout;
import com.bokecc.livemodule.view.QualityItemView;
import com.bokecc.sdk.mobile.live.replay.ReplayChangeSourceListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQualityinfo;

import java.util.List;

public class ReplayQualityView extends BaseLinearLayout {
    private static final String TAG = LiveQualityView.class.getSimpleName();
    private LinearLayout qualityContainer;
    /**
     * Last confirmed selection. It survives setQualities calls, so rebuilding the rows keeps the
     * quality the user chose rather than falling back to currentQuality.
     */
    private QualityItemView checkedView;
    private QualityCallBack qualityListener;

    public ReplayQualityView(Context context) {
        super(context);
    }

    private void handleItemClick(View view) {
        final QualityItemView qualityItem = (QualityItemView) view;
        // Tapping the row that is already checked sends no switch request.
        if (qualityItem.isChecked()) {
            return;
        }
        // The check moves before the result arrives, so the row responds immediately; onChange
        // later confirms it or rolls it back.
        setCheckView(qualityItem);
        ReplaySourceManager replaySourceManager = ReplaySourceManager.getInstance();
        if (replaySourceManager != null) {
            replaySourceManager.changeQuality(qualityItem.getQuality(), new ReplayChangeSourceListener() {
                @Override
                public void onChange(int reset) {
                    if (reset == 0) {
                        // checkedView is only replaced once the switch succeeds, which is what
                        // lets the failure branch restore the earlier row.
                        checkedView = qualityItem;
                        if (qualityListener != null)
                            qualityListener.onQualityChanged(checkedView.getQuality(), qualityItem.getDesp());
                    } else {
                        // 切换失败时恢复之前选中的清晰度
                        setCheckView(checkedView);
                        // Only codes -2 and -1 show a toast; any other nonzero code restores the
                        // selection silently.
                        showSwitchError(reset);
                    }
                }
            });
        }
    }

    private void showSwitchError(int reset) {
        if (reset == -2) {
            showToast("您切换的太频繁了");
        } else if (reset == -1) {
            showToast("切换失败");
        }
    }

    // 设置选中的QualityItemView
    private void setCheckView(QualityItemView quality) {
        // Rows are matched by quality value, not by view identity. A view from an earlier build
        // therefore still selects the matching new row, and rows sharing a value are all checked.
        for (int i = 0; i < qualityContainer.getChildCount(); i++) {
            QualityItemView qualityItem = (QualityItemView) qualityContainer.getChildAt(i);
            qualityItem.setChecked(qualityItem.getQuality() == quality.getQuality());
        }
    }

    @Override
    public void initView() {
        // The layout is inflated without a parent and then added, so it is not attached twice.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.right_quality_view, null);
        qualityContainer = (LinearLayout) root.findViewById(R.id.ll_quality);
        addView(root);
    }

    public void setQualities(List<ReplayQualityinfo> qualities, ReplayQualityinfo currentQuality) {
        // A null argument leaves the current rows as they are.
        if (qualities == null || currentQuality == null) {
            return;
        }
        qualityContainer.removeAllViews();
        int size = qualities.size();
        for (int i = 0; i < size; i++) {
            ReplayQualityinfo quality = qualities.get(i);
            final QualityItemView qualityItem = new QualityItemView(getContext(), quality.getQuality(), quality.getDesc());
            // With no earlier selection, the item matching currentQuality is checked; otherwise the item whose
            // quality matches the earlier selection is checked.
            if (checkedView == null) {
                if (quality.getQuality() == currentQuality.getQuality()) {
                    qualityItem.setChecked(true);
                    checkedView = qualityItem;
                }
            } else {
                if (checkedView.getQuality() == quality.getQuality()) {
                    qualityItem.setChecked(true);
                }
            }
            // Each row fills the width and is 80dp tall.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(getContext(), 80.0F));
            lp.weight = 1.f;
            qualityContainer.addView(qualityItem, lp);

            qualityItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleItemClick(view);
                }
            });
        }
    }

    /**
     * If no row has the given value, every row is unchecked and checkedView keeps its old view.
     * For example, with rows 1 and 2, calling setQuality(3) unchecks both.
     */
    public void setQuality(int quality) {
        for (int i = 0; i < qualityContainer.getChildCount(); i++) {
            QualityItemView qualityItem = (QualityItemView) qualityContainer.getChildAt(i);
            if (qualityItem.getQuality() == quality) {
                checkedView = qualityItem;
                qualityItem.setChecked(true);
            } else {
                qualityItem.setChecked(false);
            }
        }
    }

    /**
     * The callback fires only after a successful switch and receives the quality and its
     * description.
     */
    public void setQualityCallBack(QualityCallBack qualityListener) {
        this.qualityListener = qualityListener;
    }
}
