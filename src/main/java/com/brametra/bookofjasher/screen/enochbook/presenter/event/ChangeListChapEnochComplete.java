package com.brametra.bookofjasher.screen.enochbook.presenter.event;

import java.util.List;

/**
 * The Jasher book's completed chapters (0-based indexes) changed.
 */
public class ChangeListChapEnochComplete {
    private List<Integer> mListChapComplete;

    public ChangeListChapEnochComplete(List<Integer> listChapComplete) {
        mListChapComplete = listChapComplete;
    }

    public List<Integer> getmListChapComplete() {
        return mListChapComplete;
    }
}
