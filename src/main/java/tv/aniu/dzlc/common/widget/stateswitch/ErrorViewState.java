package tv.aniu.dzlc.common.widget.stateswitch;

import android.view.View;

/**
 * Load failure: shows the error view, whose refresh button reports to the listener.
 */
public class ErrorViewState extends ViewState {
    private final View.OnClickListener listener;

    public ErrorViewState(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(StateLayout layout) {
        layout.showErrorView(listener);
    }
}
