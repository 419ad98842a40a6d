/*
 * Handles a tap on one row's speech icon by flipping that row's "check" flag. Unchecking resets
 * the icon and reports an empty name. Checking starts a PlayDelayThread that begins playback a
 * second later.
 */
package tv.aniu.dzlc.stocks.self;

import android.view.View;
import android.widget.ImageView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

class PlayClickListener implements View.OnClickListener {
    final int position;
    final ImageView imageView;
    final ContentNewAdapter adapter;

    PlayClickListener(ContentNewAdapter adapter, int position, ImageView imageView) {
        this.adapter=adapter;
        this.position=position;
        this.imageView=imageView;
    }


    /**
     * Rapid repeat taps are refused with a toast. Any current speech is stopped before the flag
     * flips, so the old queue cannot keep playing. A row that was playing goes back to the erji
     * icon, and one that was not starts the delayed playback.
     */
    @Override
    public void onClick(View v) {
        if (AppUtils.isMyLongFastDoubleClick()) {
            ToastUtil.showShortText("请勿频繁点击");
            return;
        }
        adapter.stopVoice();
        boolean checked =  (boolean) adapter.list.get(position).get("check");

        adapter.list.get(position).put("check", !checked);
        if (checked) {
            imageView.setImageResource(R.mipmap.erji);
            adapter.onPlayClickClickListener.OnPlayClick("");
            adapter.notifyDataSetChanged();
        } else {
            new PlayDelayThread(this).start();

        }

    }
}
