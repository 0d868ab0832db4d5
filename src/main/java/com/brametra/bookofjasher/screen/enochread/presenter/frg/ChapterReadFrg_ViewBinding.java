/*
 * Connects a ChapterReadFrg to the text view, progress bar and frame layout found by ID under the
 * given root view. unbind later clears those fields. unbind may run only once per binding, because
 * it nulls its own target.
 */
package com.brametra.bookofjasher.screen.enochread.presenter.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class ChapterReadFrg_ViewBinding implements Unbinder {
  private ChapterReadFrg target;

  @UiThread
  public ChapterReadFrg_ViewBinding(ChapterReadFrg target, View source) {
    this.target = target;

    target.mTvEnochDetail = Utils.findRequiredViewAsType(source, R.id.tv_enoch_detail, "field 'mTvEnochDetail'", TextView.class);
    target.mPbChapter = Utils.findRequiredViewAsType(source, R.id.pb_chapter, "field 'mPbChapter'", ProgressBar.class);
    target.mDetailSv = Utils.findRequiredViewAsType(source, R.id.fl_read_enoch, "field 'mDetailSv'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterReadFrg target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEnochDetail = null;
    target.mPbChapter = null;
    target.mDetailSv = null;
  }
}
