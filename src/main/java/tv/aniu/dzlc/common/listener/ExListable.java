package tv.aniu.dzlc.common.listener;

/**
 * An item of an expandable grouped list: items with the same head tag share one group head.
 * The state is -1 (not expandable), 0 (expanded) or 1 (collapsed).
 */
public interface ExListable {
    String getHeadTag();

    int getExState();

    void setExState(int state);
}
