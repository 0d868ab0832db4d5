/*
 * Binds the header holder's views: each view is looked up by id in the inflated layout and stored
 * in the holder's fields. Four of these views also get a click listener that forwards to the
 * holder's onClick. The listener is a ButterKnife debouncing one, which ignores clicks that arrive
 * in quick succession. unbind reverses this once, clearing the holder's fields and removing the
 * listeners.
 */
package com.brametra.bookofjasher.screen.enochbook.controller;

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

public class EnochBookAdapter$EnochBookDisplayingChapterHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is set to null by unbind, which is how a second unbind is
     * detected.
     */
    private EnochBookAdapter.EnochBookDisplayingChapterHolder target;

    /**
     * References to the clickable views are kept only so unbind can remove their listeners.
     */
    private View rlLastReadingView;
    private View imgCompletedView;
    private View imgNextView;
    private View imgBookView;

    /**
     * Runs on the UI thread. A missing id makes ButterKnife's required-view lookup throw, and a
     * view of the wrong class makes castView throw. Either way the holder cannot be half bound
     * without an error.
     */
    @UiThread
    public EnochBookAdapter$EnochBookDisplayingChapterHolder_ViewBinding(final EnochBookAdapter.EnochBookDisplayingChapterHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_last_reading, "field 'rlLastReading' and method 'onClick'");
        target.rlLastReading = Utils.castView(view, R.id.rl_last_reading, "field 'rlLastReading'", RelativeLayout.class);
        // The view is saved before the listener is attached, so unbind can later detach exactly
        // this listener.
        rlLastReadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLastReading = Utils.findRequiredViewAsType(source, R.id.tv_book_last_reading, "field 'tvLastReading'", TextView.class);
        target.tvBookChap = Utils.findRequiredViewAsType(source, R.id.tv_book_chap, "field 'tvBookChap'", TextView.class);
        target.tvLastReadContent = Utils.findRequiredViewAsType(source, R.id.tv_last_read_content, "field 'tvLastReadContent'", TextView.class);
        // The id named tv_completed must point to an ImageView in the layout, because castView
        // checks the class.
        view = Utils.findRequiredView(source, R.id.tv_completed, "field 'imgCompleted' and method 'onClick'");
        target.imgCompleted = Utils.castView(view, R.id.tv_completed, "field 'imgCompleted'", ImageView.class);
        imgCompletedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'imgNext' and method 'onClick'");
        target.imgNext = Utils.castView(view, R.id.tv_next, "field 'imgNext'", ImageView.class);
        imgNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book, "field 'imgBook' and method 'onClick'");
        target.imgBook = Utils.castView(view, R.id.tv_book, "field 'imgBook'", ImageView.class);
        imgBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * May be called only once; the second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        EnochBookAdapter.EnochBookDisplayingChapterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so that a second call to unbind fails at the
        // null check above.
        this.target = null;

        target.rlLastReading = null;
        target.tvLastReading = null;
        target.tvBookChap = null;
        target.tvLastReadContent = null;
        target.imgCompleted = null;
        target.imgNext = null;
        target.imgBook = null;

        // Each saved view has its listener removed, so a stale click can no longer reach the
        // released holder.
        rlLastReadingView.setOnClickListener(null);
        rlLastReadingView = null;
        imgCompletedView.setOnClickListener(null);
        imgCompletedView = null;
        imgNextView.setOnClickListener(null);
        imgNextView = null;
        imgBookView.setOnClickListener(null);
        imgBookView = null;
    }
}
