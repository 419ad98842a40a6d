/*
 * Base handler for this package's pull-to-refresh layout. It forwards the scroll checks to the
 * in.srain.cube library's default handler and allows a refresh only when the content can be pulled
 * down. onRefreshBegin is left to subclasses.
 */
package tv.aniu.dzlc.common.widget.ptrlib;

import android.view.View;

/**
 * Refreshes only when the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean canChildScrollUp(View view) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(view);
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
