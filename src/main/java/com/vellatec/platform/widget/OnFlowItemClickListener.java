/*
 * Callback that receives the list index of a clicked label.
 */
package com.vellatec.platform.widget;

public interface OnFlowItemClickListener  {
 public   void onItemClick(int position);
}
