/*
 * Looks up the home fragment's daily-verse RecyclerView and loading ProgressBar in the given root
 * view and stores them on the fragment, then nulls them in unbind so the fragment no longer holds
 * those views.
 */
package com.brametra.bookofjasher.screen.home.presenter.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class HomeFrg_ViewBinding implements Unbinder {
  private HomeFrg target;

  @UiThread
  public HomeFrg_ViewBinding(HomeFrg target, View source) {
    this.target = target;

    target.mRvDaily = Utils.findRequiredViewAsType(source, R.id.rv_daily_verses, "field 'mRvDaily'", RecyclerView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    HomeFrg target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDaily = null;
    target.mPbLoading = null;
  }
}
