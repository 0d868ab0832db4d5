/*
 * Binds a root category row: the constructor fills the holder's category label, progress text and
 * DonutProgress ring from the row view, and unbind releases them.
 */
package com.brametra.bookofjasher.screen.bookprogress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.lib.DonutProgress;

public class MyProgressAdapter$RootProgressHolder_ViewBinding implements Unbinder {
  private MyProgressAdapter.RootProgressHolder target;

  @UiThread
  public MyProgressAdapter$RootProgressHolder_ViewBinding(MyProgressAdapter.RootProgressHolder target,
      View source) {
    this.target = target;

    target.mTvRootCategory = Utils.findRequiredViewAsType(source, R.id.root_category_tv, "field 'mTvRootCategory'", TextView.class);
    target.mTvRootProgress = Utils.findRequiredViewAsType(source, R.id.tv_root_progress, "field 'mTvRootProgress'", TextView.class);
    // The ring is looked up under dp_root, the same id the category row binder uses for its ring.
    target.mDpRoot = Utils.findRequiredViewAsType(source, R.id.dp_root, "field 'mDpRoot'", DonutProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProgressAdapter.RootProgressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws instead of touching a detached holder.
    this.target = null;

    target.mTvRootCategory = null;
    target.mTvRootProgress = null;
    target.mDpRoot = null;
  }
}
