/*
 * A fixed horizontal LinearLayoutManager that also tracks which child sits nearest the
 * RecyclerView's centre. RecyclerCoverFlow calls updateSelected whenever a scroll settles, and the
 * listener is told only when the nearest position differs from the stored one. The finger-scroll
 * flag is read by RecyclerCoverFlow's touch handlers, not by this class's own scrolling.
 */
package tv.aniu.dzlc.common.widget.cardslider;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout of the cover-flow list: it reports the item that settles in the middle, and
 * finger scrolling can be turned off.
 */
public class CoverFlowLayoutManger extends LinearLayoutManager {
    private boolean canScrollHorizontally = true;
    /**
     * Starts at 0, so settling on item 0 for the first time does not call the listener.
     */
    private int selectedPosition;
    private OnSelected onSelected;

    public interface OnSelected {
        void onItemSelected(int position);
    }

    public CoverFlowLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setCanScrollHorizontally(boolean can) {
        canScrollHorizontally = can;
    }

    /**
     * Scrolling by finger follows the flag; programmatic smooth scrolls still work.
     */
    boolean isFingerScrollEnabled() {
        return canScrollHorizontally;
    }

    public void setOnSelectedListener(OnSelected listener) {
        onSelected = listener;
    }

    public int getSelectedPos() {
        return selectedPosition;
    }

    void updateSelected(RecyclerView recyclerView) {
        // Picks the child whose decorated centre is closest to the view's centre. For example,
        // width 1080 gives centre 540, and child centres 300 and 560 give distances 240 and 20, so
        // the second child wins. The strict < makes ties go to the earlier child.
        int center = recyclerView.getWidth() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        // With no children, best stays NO_POSITION and nothing changes.
        if (best != RecyclerView.NO_POSITION && best != selectedPosition) {
            selectedPosition = best;
            if (onSelected != null) {
                onSelected.onItemSelected(best);
            }
        }
    }
}
