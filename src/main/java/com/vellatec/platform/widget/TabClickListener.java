/*
 * Click handler bound to one tab index. A click makes the strip's pager show that page.
 */
package com.vellatec.platform.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final int position;
    final PagerSlidingTabStrip tabStrip;

    TabClickListener(PagerSlidingTabStrip tabStrip, int position){
        this.tabStrip=tabStrip;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        tabStrip.pager.setCurrentItem(position);
    }
}
