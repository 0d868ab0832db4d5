/*
 * Binds the views of BookmarkDialogFrg for ButterKnife. The constructor finds each required view
 * in the inflated layout by id and stores it in the fragment's field. Clicks on the add, cancel
 * and delete texts all go to the fragment's single onClick, which tells them apart by view id. The
 * three clickable views are also kept here so unbind can detach their listeners. unbind clears
 * every field and works only once; a second call throws IllegalStateException.
 */
package com.brametra.bookofjasher.screen.bookmark.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class BookmarkDialogFrg_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BookmarkDialogFrg target;

  private View tvAddView;

  private View tvCancelView;

  private View tvDeleteView;

  @UiThread
  public BookmarkDialogFrg_ViewBinding(final BookmarkDialogFrg target, View source) {
    this.target = target;

    View view;
    target.mImgBookmarkBibleIc = Utils.findRequiredViewAsType(source, R.id.bookmark_dialog_bible_ic, "field 'mImgBookmarkBibleIc'", ImageView.class);
    target.mTvBookmarkTitleVerse = Utils.findRequiredViewAsType(source, R.id.bookmark_tv_title_verse, "field 'mTvBookmarkTitleVerse'", TextView.class);
    target.mEtBookmarkNote = Utils.findRequiredViewAsType(source, R.id.bookmark_et_note, "field 'mEtBookmarkNote'", AppCompatEditText.class);
    // Fails with this description if the layout has no such id; castView then checks it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.bookmark_dialog_tv_add, "field 'mTvBookmarkAdd' and method 'onClick'");
    target.mTvBookmarkAdd = Utils.castView(view, R.id.bookmark_dialog_tv_add, "field 'mTvBookmarkAdd'", TextView.class);
    tvAddView = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until the current
    // one has been handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookmark_dialog_tv_cancel, "field 'mTvBookmarkCancel' and method 'onClick'");
    target.mTvBookmarkCancel = Utils.castView(view, R.id.bookmark_dialog_tv_cancel, "field 'mTvBookmarkCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_chap_dialog_tv_delete, "field 'mTvBookmarkDelete' and method 'onClick'");
    target.mTvBookmarkDelete = Utils.castView(view, R.id.choose_chap_dialog_tv_delete, "field 'mTvBookmarkDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The color list is bound as a field only; it has no click handler.
    target.mRvBookmarkColor = Utils.findRequiredViewAsType(source, R.id.bookmark_rv_color, "field 'mRvBookmarkColor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkDialogFrg target = this.target;
    // Guards against a second unbind after the target reference has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBookmarkBibleIc = null;
    target.mTvBookmarkTitleVerse = null;
    target.mEtBookmarkNote = null;
    target.mTvBookmarkAdd = null;
    target.mTvBookmarkCancel = null;
    target.mTvBookmarkDelete = null;
    target.mRvBookmarkColor = null;

    // Detaches the listeners so the views no longer call back into the fragment.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
