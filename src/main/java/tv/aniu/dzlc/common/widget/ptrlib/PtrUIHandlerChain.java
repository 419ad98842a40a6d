/*
 * A singly linked list of PtrUIHandler nodes that itself acts as one handler, passing each UI
 * callback to every node's handler in list order. The head from create() starts empty; add fills
 * that head first and then appends at the tail, skipping any instance already present. remove
 * unlinks matching nodes and returns the head to use from then on, because the old head may have
 * been detached. A list emptied by remove comes back as a fresh empty node.
 */
package tv.aniu.dzlc.common.widget.ptrlib;

import tv.aniu.dzlc.common.widget.ptrlib.indicator.PtrIndicator;

class PtrUIHandlerChain implements PtrUIHandler {

    private PtrUIHandler handler;
    private PtrUIHandlerChain next;

    private PtrUIHandlerChain() {
    }

    /**
     * Walks to the tail and stops early if a node already holds the same instance, so adding a
     * handler twice leaves a single entry. A null chain or null handler does nothing.
     */
    public static void add(PtrUIHandlerChain chain, PtrUIHandler ori) {

        if (ori == null) return;
        if (chain == null) return;

        // An empty head takes the handler in place instead of growing the list, so the only node
        // that can ever lack a handler is the head.
        if (chain.handler == null) {
            chain.handler = ori;
            return;
        }

        while (chain != null) {
            if (chain.contains(ori)) {
                break;
            }
            if (chain.next == null) {
                PtrUIHandlerChain next = new PtrUIHandlerChain();
                next.handler = ori;
                chain.next = next;
                break;
            }
            chain = chain.next;
        }
    }

    /**
     * The check uses reference identity, not equals, so two distinct handlers that compare equal
     * can both be added.
     */
    private boolean contains(PtrUIHandler ori) {
        if (handler != null && handler == ori) {
            return true;
        }
        return false;
    }

    public static PtrUIHandlerChain create() {

        return new PtrUIHandlerChain();
    }

    private PtrUIHandler getHandler() {
        return handler;
    }

    /**
     * Unlinks every node whose handler is ori and clears that node's next. Example: with A→B→C,
     * removing A returns B→C, and removing B returns A→C. A null ori or an empty head returns the
     * chain unchanged.
     */
    public static PtrUIHandlerChain remove(PtrUIHandlerChain chain, PtrUIHandler ori) {
        if (chain == null) return null;
        if (ori == null) return chain;
        if (chain.handler == null) return chain;

        PtrUIHandlerChain header = chain;
        PtrUIHandlerChain prev = null;
        do {
            if (chain.contains(ori)) {
                // A match at the head moves the head forward. prev stays null, so the following
                // node is then treated as the head too.
                if (prev == null) {
                    header = chain.next;
                    chain.next = null;
                    chain = header;
                } else {
                    prev.next = chain.next;
                    chain.next = null;
                    chain = prev.next;
                }
            } else {
                prev = chain;
                chain = chain.next;
            }
        } while (chain != null);
        // Removing the last handler leaves no node, so an empty node is returned; the result is
        // never null and can still take add calls.
        if (header == null) {
            header = new PtrUIHandlerChain();
        }
        return header;
    }

    public boolean hasHandler() {
        return handler != null;
    }

    /**
     * Every node is visited and empty ones are skipped, so handlers are notified in the order they
     * were added.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        PtrUIHandlerChain chain = this;

        do {
            PtrUIHandler ui = chain.getHandler();
            if (ui != null) {
                ui.onUIPositionChange(ptrFrameLayout, isUnderTouch, status, ptrIndicator);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        PtrUIHandlerChain chain = this;
        do {
            PtrUIHandler ui = chain.getHandler();
            if (ui != null) {
                ui.onUIRefreshBegin(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        PtrUIHandlerChain chain = this;
        do {
            PtrUIHandler ui = chain.getHandler();
            if (ui != null) {
                ui.onUIRefreshComplete(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Only the head can be empty, so an empty head means the chain has no handlers at all and
        // the walk is skipped.
        if (!hasHandler()) return;
        PtrUIHandlerChain chain = this;
        do {
            PtrUIHandler ui = chain.getHandler();
            if (ui != null) {
                ui.onUIRefreshPrepare(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        PtrUIHandlerChain chain = this;
        do {
            PtrUIHandler ui = chain.getHandler();
            if (ui != null) {
                ui.onUIReset(frame);
            }
            chain = chain.next;
        } while (chain != null);
    }
}
