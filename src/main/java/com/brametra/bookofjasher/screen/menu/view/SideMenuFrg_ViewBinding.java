/*
 * Wires the side menu fragment to its layout: the list and the title text are stored as fields,
 * and the read button is stored as mFab and given a click listener that passes the clicked view to
 * the fragment's onClick. unbind clears the three fields and the listener, and throws if it is
 * called twice.
 */
package com.brametra.bookofjasher.screen.menu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class SideMenuFrg_ViewBinding implements Unbinder {
  private SideMenuFrg target;

  private View ibReadView;

  @UiThread
  public SideMenuFrg_ViewBinding(final SideMenuFrg target, View source) {
    this.target = target;

    View view;
    target.mSideRv = Utils.findRequiredViewAsType(source, R.id.side_rv, "field 'mSideRv'", RecyclerView.class);
    target.mTvHolyBible = Utils.findRequiredViewAsType(source, R.id.tv_holy_bible, "field 'mTvHolyBible'", TextView.class);
    // findRequiredView throws an exception naming this field and method if the layout has no
    // ib_read view, so a renamed ID shows up at bind time.
    view = Utils.findRequiredView(source, R.id.ib_read, "field 'mFab' and method 'onClick'");
    target.mFab = Utils.castView(view, R.id.ib_read, "field 'mFab'", FloatingActionButton.class);
    ibReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards p0, the clicked button, as the argument of the fragment's onClick.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    SideMenuFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSideRv = null;
    target.mTvHolyBible = null;
    target.mFab = null;

    ibReadView.setOnClickListener(null);
    ibReadView = null;
  }
}
