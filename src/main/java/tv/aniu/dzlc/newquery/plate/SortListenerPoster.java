/*
 * Runs on the UI thread after the delay and attaches a SortClickListener to the activity's R.id.ll
 * view.
 */
package tv.aniu.dzlc.newquery.plate;

import tv.aniu.dzlc.R;

class SortListenerPoster implements Runnable {
    final DelayedSortThread thread;

    SortListenerPoster(DelayedSortThread delayedSortThread) {
        this.thread = delayedSortThread;
    }

    public void run() {
        thread.activity.findViewById(R.id.ll).setOnClickListener(new SortClickListener(this));
    }
}
