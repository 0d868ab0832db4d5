/*
 * EventBus event with one flag; ChooseChapterDialogFrg posts it with true when its dialog is
 * cancelled.
 */
package com.brametra.bookofjasher.screen.read.presenter.event;

/**
 * A chapter dialog was cancelled.
 */
public class CancelDialog {
    private boolean mCancel;

    public CancelDialog(boolean cancel) {
        mCancel = cancel;
    }

    public boolean isCancel() {
        return mCancel;
    }
}
