/*
 * Binds the verse card's views into a DailyVerseAdapter.VerseHolder and sends clicks on the card
 * body and on its bookmark, share and copy icons to the holder's onClick. The constructor resolves
 * each id against the inflated row and fails at once if one is missing or of the wrong type.
 * unbind nulls every field, detaches the four listeners and may run only once.
 */
package com.brametra.bookofjasher.screen.home.controller;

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

public class DailyVerseAdapter$VerseHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DailyVerseAdapter.VerseHolder target;

  /**
   * The four clickable views, retained only so unbind can clear their listeners.
   */
  private View rlVerseView;

  private View imgIcBookmarkView;

  private View imgIcShareView;

  private View imgIcCopyView;

  @UiThread
  public DailyVerseAdapter$VerseHolder_ViewBinding(DailyVerseAdapter.VerseHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'imgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_verse, "field 'rlVerse' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws if the layout declares
    // another type under this id.
    target.rlVerse = Utils.castView(view, R.id.rl_verse, "field 'rlVerse'", LinearLayout.class);
    rlVerseView = view;
    // Every listener forwards to the single onClick, which tells the four sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound to fields with no listener, so unbind has only the field to
    // clear.
    target.tvBookChap = Utils.findRequiredViewAsType(source, R.id.tv_book_chap, "field 'tvBookChap'", TextView.class);
    target.tvContentVerse = Utils.findRequiredViewAsType(source, R.id.tv_content_verse, "field 'tvContentVerse'", TextView.class);
    target.mImgIndicatorNote = Utils.findRequiredViewAsType(source, R.id.img_indicator_note, "field 'mImgIndicatorNote'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_ic_bookmark, "field 'mImgIcBookmark' and method 'onClick'");
    target.mImgIcBookmark = Utils.castView(view, R.id.img_ic_bookmark, "field 'mImgIcBookmark'", ImageView.class);
    imgIcBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ic_share, "field 'mImgIcShare' and method 'onClick'");
    target.mImgIcShare = Utils.castView(view, R.id.img_ic_share, "field 'mImgIcShare'", ImageView.class);
    imgIcShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ic_copy, "field 'mImgIcCopy' and method 'onClick'");
    target.mImgIcCopy = Utils.castView(view, R.id.img_ic_copy, "field 'mImgIcCopy'", ImageView.class);
    imgIcCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyVerseAdapter.VerseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the bindings as already gone.
    this.target = null;

    target.imgIcon = null;
    target.rlVerse = null;
    target.tvBookChap = null;
    target.tvContentVerse = null;
    target.mImgIndicatorNote = null;
    target.mImgIcBookmark = null;
    target.mImgIcShare = null;
    target.mImgIcCopy = null;

    // Each listener holds a reference to target; clearing them keeps the views from pinning the
    // holder.
    rlVerseView.setOnClickListener(null);
    rlVerseView = null;
    imgIcBookmarkView.setOnClickListener(null);
    imgIcBookmarkView = null;
    imgIcShareView.setOnClickListener(null);
    imgIcShareView = null;
    imgIcCopyView.setOnClickListener(null);
    imgIcCopyView = null;
  }
}
