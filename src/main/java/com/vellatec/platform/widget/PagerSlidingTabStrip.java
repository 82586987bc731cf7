/*
 * Shows one tab per page of a ViewPager and moves an indicator bar under the current tab.
 * setViewPager must run after the pager has an adapter. It rebuilds the tabs from the adapter's
 * titles, takes the pager's page change listener, and registers a global layout listener; each of
 * these listener objects gets this strip. updateSelectedTab colors tab text from selectedPosition.
 * onDraw places the bar from currentPosition and currentPositionOffset.
 */
package com.vellatec.platform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatec.sixblock.cpuz.R;

/**
 * A scrolling row of tabs, one per page of a ViewPager, that follows the pager and draws an
 * indicator bar under the current tab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Both colors are opaque ARGB values. SELECTED_COLOR is used for both the chosen tab's text
     * and the indicator.
     */
    private static final int TAB_TEXT_COLOR = 0xFF616161;
    private static final int SELECTED_COLOR = 0xFF1565C0;

    /**
     * The strip's only child. Tab index i always matches page i.
     */
    final LinearLayout tabsContainer;
    ViewPager pager;
    /**
     * Kept here because setViewPager takes the pager's single page change listener slot.
     */
    ViewPager.OnPageChangeListener delegatePageListener;
    int currentPosition;
    /**
     * A fraction from 0 to 1 of the way from the current tab toward the next one, used only to
     * place the indicator.
     */
    float currentPositionOffset;
    int selectedPosition;
    private final Paint indicatorPaint = new Paint();

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener already set on the pager. Other code should register through
        // this class's setOnPageChangeListener instead.
        pager.setOnPageChangeListener(new PageChangeListener(this));
        // Clearing first means that calling this again does not leave duplicate tabs.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = getResources().getDimensionPixelOffset(R.dimen.px20);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            // With WRAP_CONTENT width each tab is as wide as its title plus padding. The row can
            // then be wider than the strip and scroll.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        selectedPosition = pager.getCurrentItem();
        updateSelectedTab();
        // Tab positions are only known after layout, so the initial placement waits for a layout
        // pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    void scrollToChild(int position, int offset) {
        // The position must be a valid tab index. offset shifts the scroll relative to that tab's
        // left edge.
        scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
    }

    void updateSelectedTab() {
        // Every tab is recolored, so the previously selected tab goes back to the plain color.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(
                    i == selectedPosition ? SELECTED_COLOR : TAB_TEXT_COLOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // No tab at currentPosition, for example before any tabs exist, draws no bar.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Both edges move toward the next tab by the offset. Example: left 0, right 100, next tab
        // 100 to 250, offset 0.4 gives a bar from 40 to 160.
        if (next != null) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        int height = getHeight();
        // The bar is px6 tall and sits at the bottom edge of the strip.
        canvas.drawRect(left, height - getResources().getDimensionPixelOffset(R.dimen.px6), right, height,
                indicatorPaint);
    }
}
