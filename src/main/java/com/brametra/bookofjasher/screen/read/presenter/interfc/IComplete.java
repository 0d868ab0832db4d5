/*
 * Callback interface whose one method, onComplete, takes a boolean tick flag.
 */
package com.brametra.bookofjasher.screen.read.presenter.interfc;

public interface IComplete {
    void onComplete(boolean isTick);
}
