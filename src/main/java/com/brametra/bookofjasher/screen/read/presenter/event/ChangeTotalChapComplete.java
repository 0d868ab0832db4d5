/*
 * EventBus event with the ticked count, which ChooseChapterDialogFrg shows against the book's
 * total.
 */
package com.brametra.bookofjasher.screen.read.presenter.event;

/**
 * The number of chapters ticked in a chapter dialog changed.
 */
public class ChangeTotalChapComplete {
    private int mTotalChapComplete;

    public ChangeTotalChapComplete(int totalChapComplete) {
        mTotalChapComplete = totalChapComplete;
    }

    public int getTotalChapComplete() {
        return mTotalChapComplete;
    }
}
