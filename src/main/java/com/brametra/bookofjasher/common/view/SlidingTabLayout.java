/*
 * Wraps TabLayout so callers link it to a ViewPager through setViewPager.
 */
package com.brametra.bookofjasher.common.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Tabs showing the page titles of a ViewPager; the design library's TabLayout does the work.
 */
public class SlidingTabLayout extends TabLayout {

    /**
     * Only the XML inflation constructors exist, so the view is made from layouts, not from a
     * context alone.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        // setupWithViewPager makes one tab per adapter page, titled by getPageTitle, and keeps the
        // selected tab and the page in step.
        setupWithViewPager(viewPager);
    }
}
