/*
 * Owns a CoverFlowLayoutManger fixed at construction and a PagerSnapHelper, so flings stop with
 * one item centred. When scrolling goes idle, the scroll listener asks the layout manager to
 * recompute the centred item, which calls the listener registered through
 * setOnItemSelectedListener. Both touch handlers check the layout manager's flag, so turning it
 * off blocks dragging without touching code-driven scrolls.
 */
package tv.aniu.dzlc.common.widget.cardslider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list showing one card at a time in the middle, with a listener told which card
 * is selected.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private final CoverFlowLayoutManger layoutManager;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new CoverFlowLayoutManger(context);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Waiting for IDLE means the selection is computed only after the snap helper has
                // finished centring.
                if (newState == SCROLL_STATE_IDLE) {
                    layoutManager.updateSelected(recyclerView);
                }
            }
        });
    }

    public CoverFlowLayoutManger getCoverFlowLayout() {
        return layoutManager;
    }

    public int getSelectedPos() {
        return layoutManager.getSelectedPos();
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        layoutManager.setOnSelectedListener(listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When the flag is off, the && short-circuits, so the RecyclerView never sees the touch
        // and false is returned.
        return layoutManager.isFingerScrollEnabled() && super.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return layoutManager.isFingerScrollEnabled() && super.onInterceptTouchEvent(e);
    }
}
