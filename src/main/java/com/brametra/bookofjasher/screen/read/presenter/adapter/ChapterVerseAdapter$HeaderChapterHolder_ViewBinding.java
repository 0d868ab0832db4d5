/*
 * Finds the chapter header TextView in the given view and stores it on the header holder; unbind
 * clears it and throws IllegalStateException if the bindings were already cleared, so each binding
 * can be released only once.
 */
package com.brametra.bookofjasher.screen.read.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class ChapterVerseAdapter$HeaderChapterHolder_ViewBinding implements Unbinder {
  private ChapterVerseAdapter.HeaderChapterHolder target;

  @UiThread
  public ChapterVerseAdapter$HeaderChapterHolder_ViewBinding(ChapterVerseAdapter.HeaderChapterHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no tv_header_chapter view.
    target.tvHeaderChapter = Utils.findRequiredViewAsType(source, R.id.tv_header_chapter, "field 'tvHeaderChapter'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ChapterVerseAdapter.HeaderChapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderChapter = null;
  }
}
