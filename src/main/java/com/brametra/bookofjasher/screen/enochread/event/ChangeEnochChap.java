/*
 * Event object carrying the chosen chapter's 0-based index; the value is fixed at construction.
 */
package com.brametra.bookofjasher.screen.enochread.event;

/**
 * A Jasher chapter (0-based index) was chosen.
 */
public class ChangeEnochChap {
    private int mChapOrder;

    public ChangeEnochChap(int chapOrder) {
        mChapOrder = chapOrder;
    }

    public int getChapOrder() {
        return mChapOrder;
    }
}
