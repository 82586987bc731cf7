/*
 * Maps one integer position to another; implementations define the rule.
 */
package com.vellatec.platform.widget;

public interface TabPositionMapper {
    int map(int position);
}
