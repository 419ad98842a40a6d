package tv.aniu.dzlc.common.widget.ptrlib;

import android.view.View;

/**
 * Decides whether a pull may refresh, and starts the refresh.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    void onRefreshBegin(final PtrFrameLayout frame);
}
