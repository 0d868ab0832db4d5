/*
 * Connects an overall progress holder to its row: the constructor finds the first progress text
 * and the overall DonutProgress ring in the source view and stores them in the holder, and unbind
 * nulls them again.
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

public class MyProgressAdapter$OverallProgressHolder_ViewBinding implements Unbinder {
  private MyProgressAdapter.OverallProgressHolder target;

  @UiThread
  public MyProgressAdapter$OverallProgressHolder_ViewBinding(
      MyProgressAdapter.OverallProgressHolder target, View source) {
    this.target = target;

    target.mTvFirstMyProgress = Utils.findRequiredViewAsType(source, R.id.tv_first_my_progress, "field 'mTvFirstMyProgress'", TextView.class);
    // Each lookup fails at once if the id is missing from the row or the view is not of the
    // expected type, rather than leaving a null field.
    target.mDpOverall = Utils.findRequiredViewAsType(source, R.id.dp_overall, "field 'mDpOverall'", DonutProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProgressAdapter.OverallProgressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFirstMyProgress = null;
    target.mDpOverall = null;
  }
}
