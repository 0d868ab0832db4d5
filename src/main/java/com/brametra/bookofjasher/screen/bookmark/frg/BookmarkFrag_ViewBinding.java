/*
 * Binds BookmarkFrag's empty-state card, layout id carv_no_save, into mCardViewNoSave and nulls it
 * on unbind. The view is required, so a layout without that id fails here. A second unbind throws
 * IllegalStateException.
 */
package com.brametra.bookofjasher.screen.bookmark.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class BookmarkFrag_ViewBinding implements Unbinder {
  private BookmarkFrag target;

  @UiThread
  public BookmarkFrag_ViewBinding(BookmarkFrag target, View source) {
    this.target = target;

    target.mCardViewNoSave = Utils.findRequiredViewAsType(source, R.id.carv_no_save, "field 'mCardViewNoSave'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardViewNoSave = null;
  }
}
