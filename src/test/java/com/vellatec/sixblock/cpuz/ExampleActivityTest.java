/*
 * Robolectric tests that drive ExampleActivity's views directly. They cover how labels are
 * shortened, skipped and clicked, how they wrap and obey maxLines, and how the tab strip builds,
 * selects, scrolls and forwards pager events. Each test gets a freshly set up activity through the
 * field initializers.
 */
package com.vellatec.sixblock.cpuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellatec.platform.widget.FlowListView;
import com.vellatec.platform.widget.LabelItem;
import com.vellatec.platform.widget.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from a newly created
     * activity.
     */
    private final ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
    private final FlowListView labels = activity.findViewById(R.id.labels);
    private final PagerSlidingTabStrip strip = activity.findViewById(R.id.tabs);
    /**
     * The tab container is the strip's first child, added in its constructor.
     */
    private final ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
    private final ViewPager pager = activity.findViewById(R.id.pager);

    private String text(ViewGroup group, int child) {
        return ((TextView) group.getChildAt(child)).getText().toString();
    }

    private int tabColor(int tab) {
        return ((TextView) tabs.getChildAt(tab)).getCurrentTextColor();
    }

    private void layoutLabels(int width) {
        // A height spec of 0 is UNSPECIFIED, so the labels take whatever height their content
        // needs.
        labels.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        // Laying out at the measured height lets getHeight report what the measurement chose.
        labels.layout(0, 0, width, labels.getMeasuredHeight());
    }

    @Test
    public void labelsAreCutToFiveCharactersAndEmptyOnesSkipped() {
        // Seven texts with one empty give six children. "Widgets" is cut to five characters, and
        // "Flow" is second because the empty text was skipped.
        assertEquals(6, labels.getChildCount());
        assertEquals("Widge", text(labels, 0));
        assertEquals("Flow", text(labels, 1));
        // Null data clears every child.
        labels.setLabelData(null);
        assertEquals(0, labels.getChildCount());
    }

    @Test
    public void labelSizeCutsTheNextLabels() {
        // The size is set before the data, so the new label uses it.
        labels.setLabelSize(3);
        LabelItem label = new LabelItem();
        label.text = "Widgets";
        labels.setLabelData(Collections.singletonList(label));
        assertEquals("Wid", text(labels, 0));
    }

    @Test
    public void labelClickReportsItsIndexInTheList() {
        // The toasts show the list's own texts; "Flow" is at list index 2 but child index 1.
        labels.getChildAt(0).performClick();
        assertEquals("Widgets", ShadowToast.getTextOfLatestToast());
        labels.getChildAt(1).performClick();
        assertEquals("Flow", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void labelsFlowOntoLinesWithinTheWidthAndMaxLines() {
        View first = labels.getChildAt(0);
        View second = labels.getChildAt(1);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getRight());

        // The first label fits but the second does not. Example: padding 10, widths 60 and 40 give
        // a width of 90, which leaves room for only half of the second.
        int narrow = labels.getPaddingLeft() + first.getWidth() + second.getWidth() / 2;
        layoutLabels(narrow);
        assertTrue(second.getTop() > first.getBottom());
        // The wrapped label starts its new line at the left padding.
        assertEquals(labels.getPaddingLeft(), second.getLeft());

        // With one line, the second label would start line two. It is therefore given no size, and
        // the height stops after the first line plus the bottom padding.
        labels.setMaxLines(1);
        layoutLabels(narrow);
        assertEquals(0, second.getWidth());
        assertEquals(first.getBottom() + labels.getPaddingBottom(), labels.getHeight());
    }

    @Test
    public void stripHasATabPerPageTitleWithTheCurrentSelected() {
        assertEquals(pager.getAdapter().getCount(), tabs.getChildCount());
        assertEquals("Page 3", text(tabs, 2));
        // Tab 0 is selected at start and tab 1 is not, so their colors differ.
        assertNotEquals(tabColor(0), tabColor(1));
    }

    @Test
    public void tappingATabShowsItsPage() {
        tabs.getChildAt(3).performClick();
        // A tap on a tab moves the pager to that tab's index.
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void pageChangeSelectsItsTabScrollsTheStripAndReachesTheListener() {
        List<String> calls = new ArrayList<>();
        strip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                calls.add("scrolled");
            }

            public void onPageSelected(int position) {
                calls.add("selected " + position);
            }

            public void onPageScrollStateChanged(int state) {
                calls.add("state " + state);
            }
        });
        // Tab 0 is selected at this point, so its color serves as the selected color.
        int selectedColor = tabColor(0);
        pager.setCurrentItem(6);
        // Idling the main looper for a second lets the pager's smooth scroll and the posted
        // callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // Drawing the whole window runs a draw pass over the pager and the strip before the checks
        // below.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));

        assertEquals(selectedColor, tabColor(6));
        assertNotEquals(selectedColor, tabColor(0));
        // The strip has scrolled right toward tab 6.
        assertTrue(strip.getScrollX() > 0);
        assertTrue(calls.contains("selected 6"));
        assertTrue(calls.contains("scrolled"));
        // A smooth page change reports the settling state to the forwarded listener.
        assertTrue(calls.contains("state " + ViewPager.SCROLL_STATE_SETTLING));
    }
}
