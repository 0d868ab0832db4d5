/*
 * Wires the header card's views into a DailyVerseAdapter.HeaderHolder and sends their clicks to
 * its onClick. The constructor looks up each view by id in the inflated row and stores it in the
 * holder's field. For the four clickable views it also keeps a private reference and attaches a
 * debouncing listener. unbind later reverses both steps and may run only once, after the
 * constructor.
 */
package com.brametra.bookofjasher.screen.home.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class DailyVerseAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private DailyVerseAdapter.HeaderHolder target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the holder's fields
   * are nulled.
   */
  private View tvBookView;

  private View tvNextView;

  private View tvCompletedView;

  private View rlLastReadingView;

  @UiThread
  public DailyVerseAdapter$HeaderHolder_ViewBinding(DailyVerseAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or of another type, so a layout mismatch fails at bind time.
    target.mImgIcBook = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mImgIcBook'", ImageView.class);
    // One lookup serves both the field and the listener; the description string names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'onClick'");
    target.mTvBook = Utils.castView(view, R.id.tv_book, "field 'mTvBook'", ImageView.class);
    tvBookView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap cannot open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", ImageView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "field 'mImgIcCompleted' and method 'onClick'");
    target.mImgIcCompleted = Utils.castView(view, R.id.tv_completed, "field 'mImgIcCompleted'", ImageView.class);
    tvCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three text views take no clicks, so no reference to them is kept.
    target.mTvLastReadContent = Utils.findRequiredViewAsType(source, R.id.tv_last_read_content, "field 'mTvLastReadContent'", TextView.class);
    target.mTvBookChap = Utils.findRequiredViewAsType(source, R.id.tv_book_chap, "field 'mTvBookChap'", TextView.class);
    target.mTvLastReading = Utils.findRequiredViewAsType(source, R.id.tv_book_last_reading, "field 'mTvLastReading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_last_reading, "field 'mRlLastReading' and method 'onClick'");
    target.mRlLastReading = Utils.castView(view, R.id.rl_last_reading, "field 'mRlLastReading'", RelativeLayout.class);
    rlLastReadingView = view;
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
    DailyVerseAdapter.HeaderHolder target = this.target;
    // A second unbind is rejected rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcBook = null;
    target.mTvBook = null;
    target.mTvNext = null;
    target.mImgIcCompleted = null;
    target.mTvLastReadContent = null;
    target.mTvBookChap = null;
    target.mTvLastReading = null;
    target.mRlLastReading = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the holder reachable.
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCompletedView.setOnClickListener(null);
    tvCompletedView = null;
    rlLastReadingView.setOnClickListener(null);
    rlLastReadingView = null;
  }
}
