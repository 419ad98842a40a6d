/*
 * Holds one horizontal RecyclerView with a PagerSnapHelper. The autoPlay Runnable moves it one
 * position every INTERVAL_MS, wrapping to 0 after the last. Only start and stop set playing and
 * queue or remove the Runnable. They are called from setAdapter, window attach and detach, and
 * ON_RESUME and ON_PAUSE once the view is registered with a lifecycle. start first removes any
 * pending run, so repeated starts leave only one queued run.
 */
package tv.aniu.dzlc.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner: the adapter's items one page at a time, moving on by itself every few seconds while
 * shown. Added as a lifecycle observer it pauses with its screen.
 */
public class BannerLayout extends FrameLayout implements LifecycleEventObserver {
    private static final long INTERVAL_MS = 3000;
    private final RecyclerView recyclerView;
    /**
     * Read at the end of each tick to decide whether to reschedule; stop clears it, so a tick
     * already running ends the loop.
     */
    private boolean playing;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The cast holds because the constructor installs a LinearLayoutManager. With zero or
            // one item nothing scrolls, but the tick still reschedules while playing.
            if (adapter != null && adapter.getItemCount() > 1 && manager != null) {
                int current = manager.findFirstVisibleItemPosition();
                // Wraps at the end: with 4 items and position 3 visible, (3 + 1) % 4 = 0 scrolls
                // back to the first item. If no item is visible, the position is NO_POSITION (−1),
                // which also maps to 0.
                recyclerView.smoothScrollToPosition((current + 1) % adapter.getItemCount());
            }
            if (playing) {
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        start();
    }

    /**
     * Only forwards to the adapter; the timer is left as it is.
     */
    public void notifyDataSetChanged() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void start() {
        removeCallbacks(autoPlay);
        playing = true;
        postDelayed(autoPlay, INTERVAL_MS);
    }

    private void stop() {
        playing = false;
        removeCallbacks(autoPlay);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            start();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The adapter check keeps a banner attached before setAdapter from ticking; setAdapter
        // starts it later.
        if (recyclerView.getAdapter() != null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
