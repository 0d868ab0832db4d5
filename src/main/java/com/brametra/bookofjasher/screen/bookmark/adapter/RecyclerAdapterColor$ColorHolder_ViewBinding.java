/*
 * Binds a ColorHolder to its colour swatch. The constructor finds the required image button,
 * stores it in the holder, and sends its clicks, debounced, to the holder's onClick. unbind may
 * run only once: it clears the field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.brametra.bookofjasher.screen.bookmark.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class RecyclerAdapterColor$ColorHolder_ViewBinding implements Unbinder {
  private RecyclerAdapterColor.ColorHolder target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View itImgColorView;

  @UiThread
  public RecyclerAdapterColor$ColorHolder_ViewBinding(final RecyclerAdapterColor.ColorHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.it_img_color, "field 'imgButton' and method 'onClick'");
    target.imgButton = Utils.castView(view, R.id.it_img_color, "field 'imgButton'", AppCompatImageButton.class);
    itImgColorView = view;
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
    RecyclerAdapterColor.ColorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgButton = null;

    itImgColorView.setOnClickListener(null);
    itImgColorView = null;
  }
}
