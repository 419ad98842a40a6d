/*
 * Waits one second off the main thread, then posts a ShowPlayRunnable to the UI thread; the
 * adapter's context must be an Activity for that post.
 */
package tv.aniu.dzlc.stocks.self;

import android.app.Activity;

class PlayDelayThread extends Thread {
   final PlayClickListener clickListener;


    PlayDelayThread(PlayClickListener clickListener) {
        this.clickListener=clickListener;

    }

    @Override
    public void run() {
        super.run();
        //延迟1s展示播放图标
        try {
            Thread.sleep(1000);
            ((Activity)clickListener.adapter.context).runOnUiThread(new ShowPlayRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
