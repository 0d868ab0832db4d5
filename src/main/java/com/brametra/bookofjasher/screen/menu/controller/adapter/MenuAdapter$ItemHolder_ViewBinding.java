/*
 * Binds a menu row holder: finds the menu TextView, stores it on the holder, and routes its clicks
 * through a debouncing listener to the holder's no-argument onClick; unbind undoes both steps.
 */
package com.brametra.bookofjasher.screen.menu.controller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class MenuAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ItemHolder target;

  /**
   * Held so unbind can still reach the view and remove the click listener after the holder's own
   * field is cleared.
   */
  private View itMenuTvView;

  @UiThread
  public MenuAdapter$ItemHolder_ViewBinding(final MenuAdapter.ItemHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.it_menu_tv, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = Utils.castView(view, R.id.it_menu_tv, "field 'mTvMenu'", TextView.class);
    itMenuTvView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    MenuAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMenu = null;

    itMenuTvView.setOnClickListener(null);
    itMenuTvView = null;
  }
}
