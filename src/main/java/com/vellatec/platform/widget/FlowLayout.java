/*
 * Lays out children left to right and wraps to a new line when the next child would pass the right
 * padding. Measuring and layout share one walk, placeChildren, so the lines that set the measured
 * height are the same lines that are laid out. Line heights use the tallest child plus its
 * vertical margins. Children from the first line past maxLines on get a zero-size layout and add
 * no height.
 */
package com.vellatec.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children left to right, each with its MarginLayoutParams margins, and starts a new
 * line below the tallest child of the line before when the next child does not fit. Children that
 * would start a line past maxLines are not shown.
 */
public class FlowLayout extends ViewGroup {
    /**
     * The default of Integer.MAX_VALUE means no line limit.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // A new limit changes both the measured height and which children are shown, so a full
        // measure and layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Children are measured first because placeChildren reads their measured sizes. A used
            // width and height of 0 lets each child measure against the whole spec.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is always the spec size. The height comes from a dry walk that places nothing,
        // clamped to the height spec by resolveSize.
        setMeasuredDimension(width, resolveSize(placeChildren(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width is passed again so the wrap points match the ones computed in onMeasure.
        placeChildren(r - l, true);
    }

    /**
     * Walks the children line by line within width, laying them out when layout is set, and
     * returns the height the lines take with the padding.
     */
    private int placeChildren(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams p = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = p.leftMargin + child.getMeasuredWidth() + p.rightMargin;
            // A child that is first on its line is always placed, even if it is wider than the
            // line, so a line is never empty. Example: width 100, padding 10 on each side, x 70,
            // childWidth 30 gives 100 > 90, so the child wraps.
            if (x > getPaddingLeft() && x + childWidth > right) {
                // Every remaining child gets a zero-size box at the origin so it is not drawn. The
                // break also keeps their lines out of the returned height.
                if (++lines > maxLines) {
                    if (layout) {
                        for (; i < getChildCount(); i++) {
                            getChildAt(i).layout(0, 0, 0, 0);
                        }
                    }
                    break;
                }
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                int left = x + p.leftMargin;
                int top = y + p.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += childWidth;
            lineHeight = Math.max(lineHeight, p.topMargin + child.getMeasuredHeight() + p.bottomMargin);
        }
        // The result is the top of the last line, plus that line's tallest child, plus the bottom
        // padding.
        return y + lineHeight + getPaddingBottom();
    }
}
