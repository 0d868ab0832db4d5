/*
 * Binds six view fields of ChooseChapterReadDialogFrg from the given root view. It routes clicks
 * on Close, Edit, the checkbox and Update to its onClick. Those four views are kept so unbind can
 * detach their listeners after nulling the fragment's fields. unbind may run only once.
 */
package com.brametra.bookofjasher.screen.enochread.presenter.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class ChooseChapterReadDialogFrg_ViewBinding implements Unbinder {
  private ChooseChapterReadDialogFrg target;

  /**
   * Held only so unbind can remove the click listeners it attached.
   */
  private View tvCloseView;
  private View imgEditView;
  private View cbView;
  private View tvUpdateView;

  @UiThread
  public ChooseChapterReadDialogFrg_ViewBinding(final ChooseChapterReadDialogFrg target,
      View source) {
    this.target = target;

    target.mRvChapter = Utils.findRequiredViewAsType(source, R.id.choose_chap_dialog_rv, "field 'mRvChapter'", RecyclerView.class);
    View view;
    // The view is looked up first and cast second, so a missing ID and a wrong view type each fail
    // with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.choose_chap_dialog_tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = Utils.castView(view, R.id.choose_chap_dialog_tv_close, "field 'mTvClose'", TextView.class);
    tvCloseView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_chap_dialog_img_edit, "field 'mImgEdit' and method 'onClick'");
    target.mImgEdit = Utils.castView(view, R.id.choose_chap_dialog_img_edit, "field 'mImgEdit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_chap_dialog_cb, "field 'mCbTickTitle' and method 'onClick'");
    target.mCbTickTitle = Utils.castView(view, R.id.choose_chap_dialog_cb, "field 'mCbTickTitle'", AppCompatCheckBox.class);
    cbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_chap_dialog_tv_update, "field 'mTvUpdate' and method 'onClick'");
    target.mTvUpdate = Utils.castView(view, R.id.choose_chap_dialog_tv_update, "field 'mTvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNumberReadChap = Utils.findRequiredViewAsType(source, R.id.choose_chap_dialog_tv_number_read_chap, "field 'mTvNumberReadChap'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseChapterReadDialogFrg target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChapter = null;
    target.mTvClose = null;
    target.mImgEdit = null;
    target.mCbTickTitle = null;
    target.mTvUpdate = null;
    target.mTvNumberReadChap = null;

    // Removing listeners stops these views from calling into a fragment whose fields are now null.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    cbView.setOnClickListener(null);
    cbView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}
