/*
 * Subclass of the in.srain.cube pull-to-refresh layout that works with this package's handler and
 * indicator types. setPtrHandler and addPtrUIHandler wrap each handler in a library handler that
 * forwards every call. The wrapper passes this layout in place of the library's frame argument, so
 * handlers receive this package's type. The constructor installs a package PtrIndicator, which the
 * position callback depends on when it casts the library indicator back.
 */
package tv.aniu.dzlc.common.widget.ptrlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import tv.aniu.dzlc.common.widget.ptrlib.indicator.PtrIndicator;

/**
 * Pull-to-refresh layout: the served ultra-ptr layout, taking this package's handler types.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must stay in place: onUIPositionChange casts the library indicator to this package's
        // PtrIndicator, and that cast needs this instance.
        setPtrIndicator(new PtrIndicator());
    }

    public void setPtrHandler(final PtrHandler handler) {
        // Each call passes PtrFrameLayout.this instead of the library's frame argument. Both are
        // the same object, but only this one has the package type the handler interface asks for.
        super.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    public void addPtrUIHandler(final PtrUIHandler handler) {
        // A new wrapper object is made for each call, and every UI state change is forwarded to
        // the given handler.
        super.addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIReset(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIReset(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshPrepare(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshPrepare(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshBegin(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshComplete(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshComplete(PtrFrameLayout.this);
            }

            @Override
            public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch,
                                           byte status, in.srain.cube.views.ptr.indicator.PtrIndicator indicator) {
                // The cast depends on the indicator set in the constructor.
                handler.onUIPositionChange(PtrFrameLayout.this, isUnderTouch, status, (PtrIndicator) indicator);
            }
        });
    }
}
