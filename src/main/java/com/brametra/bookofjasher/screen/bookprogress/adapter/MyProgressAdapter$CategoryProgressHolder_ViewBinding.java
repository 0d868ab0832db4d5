/*
 * Wires a category progress row's views into its holder's fields and later clears them. The
 * constructor looks up the category label, its progress text and a DonutProgress ring by id in the
 * row view, and unbind drops those references so the holder no longer keeps the views alive. Each
 * binder serves one holder and can be unbound once.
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

public class MyProgressAdapter$CategoryProgressHolder_ViewBinding implements Unbinder {
  private MyProgressAdapter.CategoryProgressHolder target;

  @UiThread
  public MyProgressAdapter$CategoryProgressHolder_ViewBinding(
      MyProgressAdapter.CategoryProgressHolder target, View source) {
    this.target = target;

    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'mTvCategory'", TextView.class);
    target.mTvCategoryProgress = Utils.findRequiredViewAsType(source, R.id.tv_category_my_progress, "field 'mTvCategoryProgress'", TextView.class);
    target.dpCategory = Utils.findRequiredViewAsType(source, R.id.dp_root, "field 'dpCategory'", DonutProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProgressAdapter.CategoryProgressHolder target = this.target;
    // A second unbind call fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCategory = null;
    target.mTvCategoryProgress = null;
    target.dpCategory = null;
  }
}
