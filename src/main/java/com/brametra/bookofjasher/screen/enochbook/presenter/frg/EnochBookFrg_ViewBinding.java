/*
 * Finds the fragment's list and progress bar in a source view and stores them in the fragment's
 * fields. The fields are set back to null on unbind. Each lookup throws if the id is absent or the
 * view has another type.
 */
package com.brametra.bookofjasher.screen.enochbook.presenter.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.bookofjasher.R;

public class EnochBookFrg_ViewBinding implements Unbinder {
    private EnochBookFrg target;

    @UiThread
    public EnochBookFrg_ViewBinding(EnochBookFrg target, View source) {
        this.target = target;

        target.mRvDaily = Utils.findRequiredViewAsType(source, R.id.rv_enoch, "field 'mRvDaily'", RecyclerView.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnochBookFrg target = this.target;
        // Unbinding is allowed once only, because target is nulled on the first call and a second
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDaily = null;
        target.mPbLoading = null;
    }
}
