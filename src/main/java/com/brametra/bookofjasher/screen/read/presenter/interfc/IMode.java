/*
 * Switches a view between ChapAdapter's modes; ChooseChapterDialogFrg implements it for its
 * buttons.
 */
package com.brametra.bookofjasher.screen.read.presenter.interfc;

import com.brametra.bookofjasher.screen.read.presenter.adapter.ChapAdapter;

public interface IMode {
    void switchMode(ChapAdapter.ChapMode mode);
}
