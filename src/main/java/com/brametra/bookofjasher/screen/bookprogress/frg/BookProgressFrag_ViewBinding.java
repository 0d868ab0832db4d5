/*
 * Connects BookProgressFrag's toolbar, view pager and tab strip to the views with those ids under
 * the given root, and clears the fields again on unbind. The constructor fails if any of the three
 * views is missing or has another type, and a binding may be cleared only once.
 */
package com.brametra.bookofjasher.screen.bookprogress.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.view.SlidingTabLayout;

/**
 * Binds the toolbar, pager and tabs of base_view_pager. Without this class ButterKnife.bind leaves
 * the fields null.
 */
public class BookProgressFrag_ViewBinding implements Unbinder {
  private BookProgressFrag target;

  @UiThread
  public BookProgressFrag_ViewBinding(BookProgressFrag target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerTabs = Utils.findRequiredViewAsType(source, R.id.viewpager_tabs, "field 'mViewPagerTabs'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookProgressFrag target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer holds the fragment.
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mViewPagerTabs = null;
  }
}
