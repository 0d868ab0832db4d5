/*
 * Connects a chapter row holder to its views: the row layout and the checkbox both get debounced
 * listeners that call the same holder onClick(View), which branches on the clicked view's ID,
 * while the chapter number and status texts are only stored. The two views with listeners are kept
 * in their own fields so unbind can detach both listeners after clearing the holder's four view
 * fields.
 */
package com.brametra.bookofjasher.screen.read.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class ChapAdapter$ChapHolder_ViewBinding implements Unbinder {
  private ChapAdapter.ChapHolder target;

  private View rlItemChapterView;

  private View cbChapView;

  @UiThread
  public ChapAdapter$ChapHolder_ViewBinding(final ChapAdapter.ChapHolder target, View source) {
    this.target = target;

    View view;
    // If the row layout is missing, this throws with a message naming mRlItemChapter and onClick
    // before any holder field is set.
    view = Utils.findRequiredView(source, R.id.rl_item_chapter, "field 'mRlItemChapter' and method 'onClick'");
    target.mRlItemChapter = Utils.castView(view, R.id.rl_item_chapter, "field 'mRlItemChapter'", RelativeLayout.class);
    rlItemChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvChapNumber = Utils.findRequiredViewAsType(source, R.id.tv_chap_number, "field 'mTvChapNumber'", TextView.class);
    target.mTvStatusComplete = Utils.findRequiredViewAsType(source, R.id.tv_status_complete, "field 'mTvStatusComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_chap, "field 'mCbChap' and method 'onClick'");
    target.mCbChap = Utils.castView(view, R.id.cb_chap, "field 'mCbChap'", AppCompatCheckBox.class);
    cbChapView = view;
    // Same target method as the row listener; passing p0 lets onClick see cb_chap and take the
    // checkbox branch instead of the row branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    ChapAdapter.ChapHolder target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlItemChapter = null;
    target.mTvChapNumber = null;
    target.mTvStatusComplete = null;
    target.mCbChap = null;

    rlItemChapterView.setOnClickListener(null);
    rlItemChapterView = null;
    cbChapView.setOnClickListener(null);
    cbChapView = null;
  }
}
