/*
 * Pull-to-refresh view whose content sits in a NestedScrollView that fills the layout. The plain
 * header is added and registered for state updates. setContentView replaces the scroll view's
 * single child, and refresh handling comes from PtrSimpleView.
 */
package tv.aniu.dzlc.common.widget.ptrlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;

/**
 * Pull-to-refresh around a NestedScrollView; setContentView puts the content in the scroll view.
 */
public class PtrScrollView extends PtrSimpleView {
    private NestedScrollView mScrollView;

    public PtrScrollView(Context context) {
        this(context, null);
    }

    public PtrScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollView = new NestedScrollView(context);
        // Fill viewport stretches content shorter than the view to the view's full height.
        mScrollView.setFillViewport(true);
        addView(mScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        PtrSimpleHeader header = new PtrSimpleHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public void setContentView(View view) {
        // NestedScrollView takes only one child, so the old content is removed before the new one
        // is added.
        mScrollView.removeAllViews();
        mScrollView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener listener) {
        mScrollView.setOnScrollChangeListener(listener);
    }
}
