/*
 * An event object carrying one flag that tells the bookmark lists whether to reload.
 */
package com.brametra.bookofjasher.screen.bookmark.event;

/**
 * Asks the bookmark lists to reload when isNotify() is true.
 */
public class NotifyData {
    private boolean mNotify;

    public NotifyData(boolean notify) {
        mNotify = notify;
    }

    public boolean isNotify() {
        return mNotify;
    }
}
