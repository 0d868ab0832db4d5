/*
 * EventBus event; on true, each registered ChooseChapterDialogFrg dismisses itself.
 */
package com.brametra.bookofjasher.screen.read.presenter.event;

/**
 * Asks the open chapter dialogs to close when isClose() is true.
 */
public class CloseDialog {
    private boolean mClose;

    public CloseDialog(boolean close) {
        mClose = close;
    }

    public boolean isClose() {
        return mClose;
    }
}
