/*
 * Links the reading activity to its toolbar, title, floating button, pager, progress bar and
 * layout by id, and routes clicks on the button to the activity's onClick. Each lookup throws if
 * the id is missing or the view has another type. unbind nulls every field and removes the click
 * listener. Later calls to unbind throw.
 */
package com.brametra.bookofjasher.screen.enochread.presenter.atv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class ReadEnochAtv_ViewBinding implements Unbinder {
    private ReadEnochAtv target;

    /**
     * Kept so unbind can detach the listener from the same view that received it.
     */
    private View ibCompleteView;

    @UiThread
    public ReadEnochAtv_ViewBinding(ReadEnochAtv target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadEnochAtv_ViewBinding(final ReadEnochAtv target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvToolbarTitle'", TextView.class);
        View view;
        // The button's view is looked up once and serves both the mFab field and the click
        // binding.
        view = Utils.findRequiredView(source, R.id.ib_complete, "field 'mFab' and method 'onClick'");
        target.mFab = Utils.castView(view, R.id.ib_complete, "field 'mFab'", FloatingActionButton.class);
        ibCompleteView = view;
        // Repeat clicks in quick succession are dropped, so a double tap does not mark the same
        // chapter twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mVpChap = Utils.findRequiredViewAsType(source, R.id.pager_chap, "field 'mVpChap'", ViewPager.class);
        target.mPbRead = Utils.findRequiredViewAsType(source, R.id.pb_read, "field 'mPbRead'", ProgressBar.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadEnochAtv target = this.target;
        // Nulling target first makes a second unbind fail here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvToolbarTitle = null;
        target.mFab = null;
        target.mVpChap = null;
        target.mPbRead = null;
        target.rl = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbinding.
        ibCompleteView.setOnClickListener(null);
        ibCompleteView = null;
    }
}
