/*
 * Handles a click on one label by passing its stored list index to the FlowListView's item
 * listener, read at click time. Nothing happens while that listener is null.
 */
package com.vellatec.platform.widget;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final int position;
    final FlowListView flowListView;

    ItemClickListener(FlowListView flowListView,int position) {
        this.flowListView=flowListView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(flowListView.itemClickListener!=null){
            flowListView.itemClickListener.onItemClick(position);
        }
    }
}
