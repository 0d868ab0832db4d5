/*
 * Binds BookmarkNotesFrg's grid, rv_verse_bookmark, and its empty-state card, carv_no_save, and
 * nulls both on unbind. Both views are required, so a layout lacking either id fails in the
 * constructor. Only the first unbind succeeds; later calls throw IllegalStateException.
 */
package com.brametra.bookofjasher.screen.bookmark.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class BookmarkNotesFrg_ViewBinding implements Unbinder {
  private BookmarkNotesFrg target;

  @UiThread
  public BookmarkNotesFrg_ViewBinding(BookmarkNotesFrg target, View source) {
    this.target = target;

    target.mRvVerseBookmark = Utils.findRequiredViewAsType(source, R.id.rv_verse_bookmark, "field 'mRvVerseBookmark'", RecyclerView.class);
    // Uses the same card id that BookmarkFrag's binding looks up in its own layout.
    target.mCardviewNoSave = Utils.findRequiredViewAsType(source, R.id.carv_no_save, "field 'mCardviewNoSave'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkNotesFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVerseBookmark = null;
    target.mCardviewNoSave = null;
  }
}
