package tv.aniu.dzlc.common.widget.stateswitch;

import android.view.View;

/**
 * No data: shows the empty view, whose tip reports taps to the listener.
 */
public class EmptyViewState extends ViewState {
    private final View.OnClickListener listener;

    public EmptyViewState(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(StateLayout layout) {
        layout.showEmptyView(listener);
    }
}
