/*
 * Binds a daily-chapter row: the holder's title and content TextViews are set from the layout. The
 * row container with id rl_verse gets a debouncing click listener that calls the holder's onClick.
 * unbind clears the fields and detaches the listener, and may run only once.
 */
package com.brametra.bookofjasher.screen.enochbook.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class EnochBookAdapter$EnochHolder_ViewBinding implements Unbinder {
    private EnochBookAdapter.EnochHolder target;

    private View rlVerseView;

    @UiThread
    public EnochBookAdapter$EnochHolder_ViewBinding(final EnochBookAdapter.EnochHolder target, View source) {
        this.target = target;

        View view;
        target.tvBookChap = Utils.findRequiredViewAsType(source, R.id.tv_book_chap, "field 'tvBookChap'", TextView.class);
        target.tvContentChap = Utils.findRequiredViewAsType(source, R.id.tv_content_verse, "field 'tvContentChap'", TextView.class);
        // The row container is bound only for its click and is not stored in a holder field, so
        // its view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.rl_verse, "method 'onClick'");
        rlVerseView = view;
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
        EnochBookAdapter.EnochHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBookChap = null;
        target.tvContentChap = null;

        // Detaching the listener stops a recycled row view from calling into the released holder.
        rlVerseView.setOnClickListener(null);
        rlVerseView = null;
    }
}
