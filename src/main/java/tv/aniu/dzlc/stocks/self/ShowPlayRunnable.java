/*
 * Runs on the UI thread after the delay and starts playback for the tapped row. Every other row is
 * unchecked so only one plays. getContent gets the row's symbol and its stockType truncated to int
 * (3.0 becomes 3). The icon switches to bofang, the play listener receives the row's cname, and
 * the list refreshes.
 */
package tv.aniu.dzlc.stocks.self;

import tv.aniu.dzlc.R;

class ShowPlayRunnable implements Runnable {
    final PlayDelayThread delayThread;

    ShowPlayRunnable(PlayDelayThread delayThread) {
        this.delayThread=delayThread;
    }

    @Override
    public void run() {
        for (int i = 0; i < delayThread.clickListener.adapter.list.size(); i++) {
            if (delayThread.clickListener.position != i) {
                delayThread.clickListener.adapter.list.get(i).put("check", false);
            }

        }
        delayThread.clickListener.adapter.getContent(delayThread.clickListener.adapter.list.get(delayThread.clickListener.position).get("symbol").toString(), new Double((double) delayThread.clickListener.adapter.list.get(delayThread.clickListener.position).get("stockType")).intValue());
        delayThread.clickListener.imageView.setImageResource(R.mipmap.bofang);
        delayThread.clickListener.adapter.onPlayClickClickListener.OnPlayClick(delayThread.clickListener.adapter.list.get(delayThread.clickListener.position).get("cname").toString());
        delayThread.clickListener.adapter.notifyDataSetChanged();
    }
}
