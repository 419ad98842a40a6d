/*
 * A horizontally scrolling tab bar that builds one TextView per title and, on selection, swaps
 * fragments inside a container view instead of paging. setContentLayout must be called before
 * setTitles, because setTitles clears cached fragments through the FragmentManager and selectItem
 * adds fragments into layoutRes. A tab click goes to selectItem, which notifies the optional
 * page-change listener, scrolls the strip, restyles the labels, hides every cached fragment and
 * shows or lazily creates the chosen one through PagerTabStripListener. onDraw paints a full-width
 * baseline plus an indicator under the tab at currentPosition.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseFragment;

public class FragmentTabStrip extends HorizontalScrollView {
    private List<TextView> textViews = new ArrayList<>();

    /**
     * -1 means nothing is selected, so the first selectItem call never hits its early return, and
     * onDraw finds no child at -1 and draws no indicator.
     */
    private int currentPosition = -1;
    private int tabCount;
    /**
     * Given in sp here and converted to pixels in the constructor when no attribute is set, e.g.
     * 13 with scaledDensity 3.0 gives 39 px.
     */
    private int tabTextSize = 13;//Tab字体大小
    /**
     * Zero turns off the separate selected-tab size in changeTabTextColor.
     */
    private int tabTextSelectSize = 0;//selectTab字体大小
    private int underlineColor = 0x1A000000;//Tab底下Line的颜色
    private int defaultColor = 0xFF8A8A8F;//默认Tab的颜色
    private int deprecatedColor = 0xFFC2C2C2;//买卖点Tab的颜色
    private int underlineHeight = 2;
    private int tabBackgroundResId = R.color.color_000000_0;
    private int scrollOffset = 52;
    private int layoutRes;//Fragment填充的布局view
    private int lastScrollX;//滚动记录

    protected int selectColor = 0xFF931111;//选中中Tab的颜色

    private RectF mStripBounds = new RectF();
    private String[] titles;
    private LinearLayout tabsContainer;
    private LinearLayout.LayoutParams mParams;
    private FragmentManager mFragmentManager;
    /**
     * One slot per title, filled lazily by selectItem; a null slot means that page's fragment has
     * not been created yet.
     */
    private BaseFragment[] mFragments;
    private PagerTabStripListener mPagerTabStripListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean lineShouldExpand;

    private Paint rectPaint;

    public FragmentTabStrip(Context context) {
        this(context, null);
    }

    public FragmentTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Without this the view is skipped for drawing and onDraw never paints the underline or
        // indicator.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FragmentTabStrip);
        underlineColor = a.getColor(R.styleable.FragmentTabStrip_ftsUnderlineColor, underlineColor);
        defaultColor = a.getColor(R.styleable.FragmentTabStrip_ftsDefaultColor, defaultColor);
        selectColor = a.getColor(R.styleable.FragmentTabStrip_ftsSelectedColor, selectColor);
        underlineHeight = a.getDimensionPixelSize(R.styleable.FragmentTabStrip_ftsUnderlineHeight, underlineHeight);
        tabBackgroundResId = a.getResourceId(R.styleable.FragmentTabStrip_ftsTabBackground, tabBackgroundResId);
        scrollOffset = a.getDimensionPixelSize(R.styleable.FragmentTabStrip_ftsScrollOffset, scrollOffset);
        lineShouldExpand = a.getBoolean(R.styleable.FragmentTabStrip_ftsUnderlineExpand, lineShouldExpand);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabTextSize = a.getDimensionPixelSize(R.styleable.FragmentTabStrip_ftsTextSize, (int) (dm.scaledDensity * tabTextSize));
        tabTextSelectSize = a.getDimensionPixelSize(R.styleable.FragmentTabStrip_ftsTextSelectSize, (int) (dm.scaledDensity * tabTextSelectSize));
        a.recycle();

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        // Width 0 with weight 1 makes every tab share the container width equally; this one
        // instance is reused for all tabs.
        mParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
    }

    private void onTabClick(int position, View view) {
        selectItem(position);
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        textViews.add(tab);
        addTab(position, tab);
    }

    private void hideFragments(FragmentTransaction mFt) {
        for (BaseFragment fragment : mFragments) {
            if (fragment != null) {
                mFt.hide(fragment);
            }
        }
    }

    public void clearFragmentCache() {
        // Needs mFragmentManager from setContentLayout; on the first setTitles mFragments is still
        // null, so nothing is removed.
        if (!mFragmentManager.isDestroyed() && mFragments != null) {
            FragmentTransaction mFt = mFragmentManager.beginTransaction();
            for (BaseFragment fragment : mFragments) {
                if (fragment != null) {
                    mFt.remove(fragment);
                }
            }
            // commitNow finishes the removals before the array is replaced, so no stale fragment
            // stays attached.
            mFt.commitNow();
            mFragments = new BaseFragment[mFragments.length];
            // Reset so a following selectItem for the same index is not skipped.
            currentPosition = -1;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    protected void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(v -> onTabClick(position, v));
        tabsContainer.addView(tabView, position, mParams);
    }

    public int getTabCount() {
        return tabCount;
    }

    public int getTextSize() {
        return tabTextSize;
    }

    public void changeTabTextColor(int position) {
        if (textViews == null || textViews.size() == 0 || position > textViews.size()) {
            return;
        }
        // Bold goes only to the selected index; the size switch applies only when a separate
        // selected size was configured.
        for (int i = 0; i < tabCount; ++i) {
            textViews.get(i).setTypeface(Typeface.defaultFromStyle(i == position ? Typeface.BOLD : Typeface.NORMAL));
            // A tab with this exact title keeps deprecatedColor even when selected, though it
            // still turns bold.
            if ("买卖点".equals(textViews.get(i).getText().toString())) {
                textViews.get(i).setTextColor(deprecatedColor);
            } else {
                textViews.get(i).setTextColor(i == position ? selectColor : defaultColor);
            }
            if (tabTextSelectSize != 0) {
                textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, i == position ? tabTextSelectSize : tabTextSize);
            }
        }
    }

    public void notifyDataSetChanged() {
        // Requires titles to be set; all tab views and the TextView list are rebuilt from scratch.
        tabsContainer.removeAllViews();
        tabCount = titles.length;
        textViews.clear();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, titles[i]);
        }
        updateTabStyles();
        // Highlights tab 0 regardless of currentPosition; setTitles restyles right after through
        // selectItem.
        changeTabTextColor(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        final float underlineBottom = height - underlineHeight;
        //画底部的线
        rectPaint.setColor(underlineColor);
        // Spans the container width, not the visible width, so the baseline runs under tabs
        // scrolled out of view.
        canvas.drawRect(0, underlineBottom, tabsContainer.getWidth(), height, rectPaint);
        //画条
        rectPaint.setColor(selectColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        if (lineShouldExpand) {
            // Trims 30% from each side, e.g. a tab spanning 100..300 gives w = 60 and an indicator
            // from 160 to 240.
            float w = Math.abs(lineLeft - lineRight) * 0.3f;
            lineLeft += w;
            lineRight -= w;
        }

        mStripBounds.set(lineLeft, underlineBottom, lineRight, height);
        canvas.drawRect(mStripBounds, rectPaint);
    }

    protected void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }

        // selectItem passes the tab width as offset, so the target is the tab's right edge, e.g.
        // left 400, width 200, scrollOffset 52 gives 548; scrollTo clamps out-of-range values.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;

        // Only the first tab with no offset is aligned exactly to its left edge.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        // Skips redundant scrolls and redraws when the target has not changed.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
            invalidate();
        }
    }

    public void selectItem(int position) {
        // Re-selecting the current tab does nothing; otherwise the listener hears of the change
        // before any state is updated.
        if (position == currentPosition) {
            return;
        } else if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
        this.currentPosition = position;
        //滚动到选中项
        if (tabCount > position) {
            View tabView = tabsContainer.getChildAt(position);
            int off = tabView.getWidth();
            scrollToChild(position, off);
        }
        changeTabTextColor(position);

        FragmentTransaction mFt = mFragmentManager.beginTransaction();
        // Every cached fragment is hidden first, so only the chosen one is visible after the
        // commit.
        hideFragments(mFt);
        if (mFragments[position] == null) {
            // The listener is asked only once per position; the result is cached until
            // clearFragmentCache.
            mFragments[position] = mPagerTabStripListener.getFragmentByPosition(position);
            mFt.add(layoutRes, mFragments[position]);
        } else {
            mFt.show(mFragments[position]);
        }
        // Plain commit runs asynchronously, so the fragment is not attached when this method
        // returns.
        mFt.commit();
    }

    public void setContentLayout(int layoutRes, FragmentManager manager) {
        this.layoutRes = layoutRes;
        this.mFragmentManager = manager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public void setTitles(String[] titles, int initItemIndex, PagerTabStripListener pagerTabStripListener) {
        this.titles = titles;
        this.mPagerTabStripListener = pagerTabStripListener;
        // Must run before the array is replaced, so old fragments are removed using the old array.
        clearFragmentCache();
        this.mFragments = new BaseFragment[titles.length];
        notifyDataSetChanged();
        // initItemIndex must be a valid index into titles, since it indexes mFragments directly.
        selectItem(initItemIndex);
    }

    /**
     * Resets background, pixel size and unselected color on every tab; non-TextView tabs added
     * through addTab only get the background.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View view = tabsContainer.getChildAt(i);
            view.setBackgroundResource(tabBackgroundResId);
            if (view instanceof TextView) {
                TextView tab = (TextView) view;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                if ("买卖点".equals(tab.getText().toString())) {
                    tab.setTextColor(deprecatedColor);
                } else {
                    tab.setTextColor(defaultColor);
                }
            }
        }
    }

    /**
     * Supplies the fragment for a position the first time that tab is selected.
     */
    public interface PagerTabStripListener {
        BaseFragment getFragmentByPosition(int position);
    }
}
