/*
 * Hook for copying intent extras into fields; ReadAtv calls it first in onCreate.
 */
package com.brametra.bookofjasher.screen.read.presenter.interfc;

public interface IGetIntentExtra {
    void getExtra();
}
