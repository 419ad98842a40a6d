package tv.aniu.dzlc.common.widget.stateswitch;

/**
 * The content itself: hides the empty, error and login views.
 */
public class NormalViewState extends ViewState {

    @Override
    public void show(StateLayout layout) {
        layout.showNormalView();
    }
}
