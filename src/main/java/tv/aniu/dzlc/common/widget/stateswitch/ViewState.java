package tv.aniu.dzlc.common.widget.stateswitch;

/**
 * One state of a StateLayout (normal, error, empty, login); show switches the layout to it.
 */
public abstract class ViewState {

    public abstract void show(StateLayout layout);
}
