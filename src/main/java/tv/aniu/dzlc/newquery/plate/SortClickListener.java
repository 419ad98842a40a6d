/*
 * Toggles the list sort on each click: an arrow in state -1 becomes 1 with direction "2", and any
 * other state becomes -1 with direction "1". The new direction is written into the activity,
 * reached through the poster and its thread, and every fragment in the activity list then reloads
 * from page 1.
 */
package tv.aniu.dzlc.newquery.plate;

import android.view.View;

import java.util.Iterator;

import tv.aniu.dzlc.common.base.BaseFragment;

class SortClickListener implements View.OnClickListener {
    final SortListenerPoster poster;

    SortClickListener(SortListenerPoster sortListenerPoster) {
        this.poster = sortListenerPoster;
    }

    public void onClick(View view) {
        if (poster.thread.arrow.isDesc == -1) {
            poster.thread.arrow.setSort(1);
            poster.thread.activity.indexDirection = "2";
        } else  {
            poster.thread.activity.indexDirection = "1";
            poster.thread.arrow.setSort(-1);
        }
        Iterator it = poster.thread.activity.list.iterator();
        while (it.hasNext()) {
            ((PlateAllFragment) ((BaseFragment) it.next())).updateDirection(poster.thread.activity.indexDirection)
            ;
        }
    }
}
