package tv.aniu.dzlc.common.widget.stateswitch;

import android.view.View;

/**
 * Not logged in: shows the login view, whose login button reports to the listener.
 */
public class LoginViewState extends ViewState {
    private final View.OnClickListener listener;

    public LoginViewState(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(StateLayout layout) {
        layout.showLoginView(listener);
    }
}
