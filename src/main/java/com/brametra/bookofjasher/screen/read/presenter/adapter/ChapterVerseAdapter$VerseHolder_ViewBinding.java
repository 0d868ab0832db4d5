/*
 * Binds a verse holder's text view and makes it clickable: each debounced click on the verse text
 * goes, with the clicked view, to the holder's onClick, and unbind removes that listener and
 * clears the field.
 */
package com.brametra.bookofjasher.screen.read.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class ChapterVerseAdapter$VerseHolder_ViewBinding implements Unbinder {
  private ChapterVerseAdapter.VerseHolder target;

  /**
   * Kept so unbind can reach the view and detach the listener once the holder's field is nulled.
   */
  private View tvChapterVerseView;

  @UiThread
  public ChapterVerseAdapter$VerseHolder_ViewBinding(final ChapterVerseAdapter.VerseHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_chapter_verse, "field 'tvChapterVerse' and method 'onClick'");
    target.tvChapterVerse = Utils.castView(view, R.id.tv_chapter_verse, "field 'tvChapterVerse'", TextView.class);
    tvChapterVerseView = view;
    // Debouncing means a quick second tap is dropped instead of being forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    ChapterVerseAdapter.VerseHolder target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChapterVerse = null;

    tvChapterVerseView.setOnClickListener(null);
    tvChapterVerseView = null;
  }
}
