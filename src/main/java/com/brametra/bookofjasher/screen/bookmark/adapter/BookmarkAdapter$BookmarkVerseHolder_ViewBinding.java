/*
 * Wires a BookmarkVerseHolder to the views of one inflated verse card. The constructor looks up
 * each required view by id, stores it in the holder's fields, and sends clicks on the card body
 * and on the bookmark, share and copy icons to the holder's one onClick method. The four clickable
 * views are also kept here so that unbind can detach their listeners. unbind may run only once: it
 * nulls the holder's fields and drops the listeners, and a second call throws
 * IllegalStateException.
 */
package com.brametra.bookofjasher.screen.bookmark.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class BookmarkAdapter$BookmarkVerseHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private BookmarkAdapter.BookmarkVerseHolder target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View rlVerseView;

  private View imgBookmarkView;

  private View imgShareView;

  private View imgCopyView;

  @UiThread
  public BookmarkAdapter$BookmarkVerseHolder_ViewBinding(final BookmarkAdapter.BookmarkVerseHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view is of another type.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'imgIcon'", ImageView.class);
    // The card body needs both a field and a click handler, so it is found as a plain View, cast
    // for the field, and then the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_verse, "field 'rlVerse' and method 'onClick'");
    target.rlVerse = Utils.castView(view, R.id.rl_verse, "field 'rlVerse'", LinearLayout.class);
    rlVerseView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views call the same onClick, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    target.tvBookChap = Utils.findRequiredViewAsType(source, R.id.tv_book_chap, "field 'tvBookChap'", TextView.class);
    target.tvContentVerse = Utils.findRequiredViewAsType(source, R.id.tv_content_verse, "field 'tvContentVerse'", TextView.class);
    target.mImgIndicatorNote = Utils.findRequiredViewAsType(source, R.id.img_indicator_note, "field 'mImgIndicatorNote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_ic_bookmark, "field 'mImgIcBookmark' and method 'onClick'");
    target.mImgIcBookmark = Utils.castView(view, R.id.img_ic_bookmark, "field 'mImgIcBookmark'", ImageView.class);
    imgBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ic_share, "field 'mImgIcShare' and method 'onClick'");
    target.mImgIcShare = Utils.castView(view, R.id.img_ic_share, "field 'mImgIcShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ic_copy, "field 'mImgIcCopy' and method 'onClick'");
    target.mImgIcCopy = Utils.castView(view, R.id.img_ic_copy, "field 'mImgIcCopy'", ImageView.class);
    imgCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkAdapter.BookmarkVerseHolder target = this.target;
    // Reads and clears target first, so a second call fails fast instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.rlVerse = null;
    target.tvBookChap = null;
    target.tvContentVerse = null;
    target.mImgIndicatorNote = null;
    target.mImgIcBookmark = null;
    target.mImgIcShare = null;
    target.mImgIcCopy = null;

    // The anonymous listeners hold the holder, so they are removed as well as the view references.
    rlVerseView.setOnClickListener(null);
    rlVerseView = null;
    imgBookmarkView.setOnClickListener(null);
    imgBookmarkView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgCopyView.setOnClickListener(null);
    imgCopyView = null;
  }
}
