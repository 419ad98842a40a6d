/*
 * Pull-to-refresh layout whose handler is fixed in the constructor. A pull may refresh only while
 * canRefresh is true and the content is at its top, and a started refresh calls the
 * OnRefreshListener. The caller ends each refresh with onRefreshComplete.
 */
package tv.aniu.dzlc.common.widget.ptrlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;

/**
 * A PtrFrameLayout that refreshes through an OnRefreshListener while canRefresh is true.
 */
public class PtrSimpleView extends PtrFrameLayout {
    public boolean canRefresh = true;
    private OnRefreshListener mOnRefreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PtrSimpleView(Context context) {
        this(context, null);
    }

    public PtrSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableWhenHorizontalMove(true);
        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // canRefresh is read on every pull, so it can be switched at any time.
                return canRefresh && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no listener the refresh is not completed here, so the header keeps
                // refreshing until refreshComplete is called.
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshComplete();
    }

    public boolean isComplete() {
        // true whenever the layout reports no refresh in progress.
        return !isRefreshing();
    }
}
