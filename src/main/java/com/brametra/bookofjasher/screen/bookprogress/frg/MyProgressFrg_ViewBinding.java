/*
 * Attaches the progress list fragment's RecyclerView, found under rv_testament in its view, to the
 * fragment's field. Unbind clears it so the fragment does not hold the view after it is gone, and
 * unbinding twice throws.
 */
package com.brametra.bookofjasher.screen.bookprogress.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class MyProgressFrg_ViewBinding implements Unbinder {
  private MyProgressFrg target;

  @UiThread
  public MyProgressFrg_ViewBinding(MyProgressFrg target, View source) {
    this.target = target;

    target.mRvMyProgress = Utils.findRequiredViewAsType(source, R.id.rv_testament, "field 'mRvMyProgress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProgressFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMyProgress = null;
  }
}
