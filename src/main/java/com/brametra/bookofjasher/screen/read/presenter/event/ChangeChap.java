/*
 * EventBus event holding one chosen chapter index, so chapter 3 travels as 2.
 */
package com.brametra.bookofjasher.screen.read.presenter.event;

/**
 * A Bible chapter was chosen (0-based: chapter number minus one).
 */
public class ChangeChap {
    private int mChapOrder;

    public ChangeChap(int chapOrder) {
        mChapOrder = chapOrder;
    }

    public int getChapOrder() {
        return mChapOrder;
    }
}
