/*
 * Waits three seconds off the main thread, then posts a SortListenerPoster to the activity's UI
 * thread to attach the sort click handler; the poster reads the activity and arrow kept here.
 */
package tv.aniu.dzlc.newquery.plate;

import tv.aniu.dzlc.common.widget.TabStripSortArrow;

class DelayedSortThread extends Thread {
    final PlateChoseActivity activity;
    final TabStripSortArrow arrow;

    DelayedSortThread(PlateChoseActivity plateChoseActivity, TabStripSortArrow tabStripSortArrow) {
        this.activity = plateChoseActivity;
        this.arrow = tabStripSortArrow;
    }

    public void run() {
        super.run();
        try {
            Thread.sleep(3000);
            activity.runOnUiThread(new SortListenerPoster(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
