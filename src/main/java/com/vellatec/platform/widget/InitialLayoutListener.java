/*
 * Registered on the tab strip's view tree, it runs once after layout. It removes itself, then
 * scrolls the strip to the pager's current item.
 */
package com.vellatec.platform.widget;

import android.view.ViewTreeObserver;

class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip tabStrip;

    InitialLayoutListener(PagerSlidingTabStrip tabStrip){
        this.tabStrip=tabStrip;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first stops later layout passes from scrolling the strip back
        // again.
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
        tabStrip.scrollToChild(tabStrip.currentPosition, 0);
    }
}
