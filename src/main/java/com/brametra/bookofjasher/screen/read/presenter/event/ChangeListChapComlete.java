package com.brametra.bookofjasher.screen.read.presenter.event;

import java.util.List;

/**
 * A Bible book's completed chapters (1-based numbers) changed.
 */
public class ChangeListChapComlete {
    private List<Integer> mListChapComplete;

    public ChangeListChapComlete(List<Integer> listChapComplete) {
        mListChapComplete = listChapComplete;
    }

    public List<Integer> getmListChapComplete() {
        return mListChapComplete;
    }
}
