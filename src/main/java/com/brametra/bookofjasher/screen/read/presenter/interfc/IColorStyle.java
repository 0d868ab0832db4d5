/*
 * Callback for applying a colour style; ChooseChapterDialogFrg implements it to tint its controls.
 */
package com.brametra.bookofjasher.screen.read.presenter.interfc;

public interface IColorStyle {
    void notifyColorStyle();
}
