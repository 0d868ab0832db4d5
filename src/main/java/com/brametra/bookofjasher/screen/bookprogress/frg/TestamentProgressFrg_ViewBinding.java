/*
 * Sets the testament fragment's RecyclerView field from the rv_testament view and clears it again
 * on unbind.
 */
package com.brametra.bookofjasher.screen.bookprogress.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class TestamentProgressFrg_ViewBinding implements Unbinder {
  private TestamentProgressFrg target;

  @UiThread
  public TestamentProgressFrg_ViewBinding(TestamentProgressFrg target, View source) {
    this.target = target;

    // The lookup fails at once if the view lacks rv_testament or it is not a RecyclerView.
    target.mRvTestament = Utils.findRequiredViewAsType(source, R.id.rv_testament, "field 'mRvTestament'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestamentProgressFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes this binder single-use: after one unbind, the null check above
    // rejects any further call.
    this.target = null;

    target.mRvTestament = null;
  }
}
