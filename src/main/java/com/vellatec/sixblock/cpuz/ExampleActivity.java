/*
 * Builds the example screen. An eight-page pager of text views is linked to a tab strip, and a
 * list of label items is shown in a FlowListView. Clicking a label shows a toast with the full
 * text of the item at the reported position.
 */
package com.vellatec.sixblock.cpuz;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vellatec.platform.widget.FlowListView;
import com.vellatec.platform.widget.LabelItem;
import com.vellatec.platform.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * The example screen: a tab strip that follows a pager of titled pages, and a FlowListView of
 * labels whose clicks show the label's full text.
 */
public class ExampleActivity extends Activity {
    /**
     * The number of pages, and so the number of tabs.
     */
    private static final int PAGE_COUNT = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);

        ViewPager pager = findViewById(R.id.pager);
        // The adapter is set before the strip is linked, because setViewPager reads the adapter's
        // count and titles.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are 1-based: position 0 gives "Page 1".
                return "Page " + (position + 1);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(ExampleActivity.this);
                page.setText(getPageTitle(position));
                // The page view is added to the container and also returned as its key.
                // isViewFromObject can then compare by identity.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This undoes the addView in instantiateItem.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        ((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);

        final List<LabelItem> labels = new ArrayList<>();
        // The list keeps every text, including the empty one, and the click handler indexes this
        // full list.
        for (String text : new String[]{"Widgets", "", "Flow", "Tabs", "Label", "Pager", "Lines"}) {
            LabelItem label = new LabelItem();
            label.text = text;
            labels.add(label);
        }
        FlowListView flowListView = findViewById(R.id.labels);
        flowListView.setLabelData(labels);
        // The toast shows the stored text as it is, so a label shown shortened still reports its
        // full text.
        flowListView.setFlowOnItemClickListener(position ->
                Toast.makeText(this, labels.get(position).text, Toast.LENGTH_SHORT).show());
    }
}
