/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. It writes the strip's currentPosition,
 * currentPositionOffset and selectedPosition fields and scrolls the strip. Each event is then
 * passed on to delegatePageListener, if one is set.
 */
package com.vellatec.platform.widget;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip tabStrip;

    PageChangeListener(PagerSlidingTabStrip tabStrip){
        this.tabStrip=tabStrip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // When the pager comes to rest, the strip snaps to the current page with zero offset.
            tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
        }
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabStrip.currentPosition = position;
        tabStrip.currentPositionOffset = positionOffset;
        // The scroll offset is a fraction of the current tab's width. For example, a 200 px tab at
        // offset 0.25 scrolls 50 px.
        tabStrip.scrollToChild(position, (int) (tabStrip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
        // Requests a redraw so the updated position and offset can be drawn.
        tabStrip.invalidate();
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.selectedPosition = position;
        tabStrip.updateSelectedTab();
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageSelected(position);
        }
    }
}
