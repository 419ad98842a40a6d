/*
 * Builds one equally weighted TextView per adapter page inside a horizontal LinearLayout, colours
 * the selected tab and paints a sliding underline in onDraw. setViewPager must be called before
 * anything shows. It registers a page listener that records position and offset for the underline,
 * recolours and centres the selected tab, and forwards every callback to the optional delegate. It
 * then builds the tabs, which is the only place they are built from the adapter.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tv.aniu.dzlc.common.util.DisplayUtil;

/**
 * Tab titles for a ViewPager (from the adapter's page titles), with an underline under the
 * current tab; tapping a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Receives each pager callback after the strip has handled it. The strip's own listener is
     * attached straight to the pager, so this delegate is held separately.
     */
    private ViewPager.OnPageChangeListener delegateListener;
    /**
     * Together with currentOffset, this is the page index and the 0-to-1 fraction toward the next
     * page from the last onPageScrolled call; onDraw interpolates the underline from the pair.
     */
    private int currentPosition;
    private float currentOffset;
    private final int selectedColor = Color.parseColor("#FFB10000");
    private final int defaultColor = Color.parseColor("#FF333333");

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport lets the weight-1 tabs stretch across the full width when they fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; the underline is painted there, so drawing must be
        // switched on.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
                if (delegateListener != null) {
                    delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab: it scrolls so the tab's left edge sits (viewport width −
                    // tab width) / 2 from the left. For example, a tab at 400 that is 100 wide in
                    // a 300-wide strip scrolls to 300.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                if (delegateListener != null) {
                    delegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegateListener != null) {
                    delegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Reads pager.getAdapter(), so it must run after the pager field is assigned.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    public int getCurrentItem() {
        return pager == null ? 0 : pager.getCurrentItem();
    }

    public void setCurrentItem(int position) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the count is 0, so no tabs are built and the container stays empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of i is captured by the click lambda, so each tab selects its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(15);
            tab.setPadding(DisplayUtil.dip2px(12), 0, DisplayUtil.dip2px(12), 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Zero width with weight 1 splits the container width equally among all tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the highlight and underline on the pager's current page rather than on 0.
        currentPosition = pager.getCurrentItem();
        updateTabStyles(currentPosition);
    }

    private void updateTabStyles(int selected) {
        // The cast holds because only notifyDataSetChanged adds children, and it adds only
        // TextViews.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? selectedColor : defaultColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Blends toward the next tab while a swipe is in progress. For example, position 1 at
        // offset 0.25, with tab 1 at 100–200 and tab 2 at 200–300, gives an underline from 125 to
        // 225.
        if (currentOffset > 0f && next != null) {
            left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
            right = currentOffset * next.getRight() + (1f - currentOffset) * right;
        }
        // Trims a quarter of the width from each side, so the underline covers the middle half: a
        // 100-wide span draws from 25 to 75 of it.
        float inset = (right - left) / 4;
        int height = getHeight();
        // The underline is a strip 2 dp tall along the bottom edge of the view.
        canvas.drawRect(left + inset, height - DisplayUtil.dip2px(2), right - inset, height, indicatorPaint);
    }
}
