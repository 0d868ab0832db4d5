/*
 * EventBus event that ChooseChapterDialogFrg posts after saving a book, carrying a snapshot of its
 * completed chapters.
 */
package com.brametra.bookofjasher.screen.read.presenter.event;

import java.util.ArrayList;
import java.util.List;

/**
 * A Bible book's completed chapters (1-based numbers) changed.
 */
public class ChangeListChapComlete {
    private List<Integer> mListChapComplete;

    /**
     * Keeps a copy: the sender's list stays the one its own screen edits.
     */
    public ChangeListChapComlete(List<Integer> listChapComplete) {
        // A null list throws NullPointerException here, because ArrayList's copy constructor reads
        // its size.
        mListChapComplete = new ArrayList<>(listChapComplete);
    }

    public List<Integer> getmListChapComplete() {
        return mListChapComplete;
    }
}
