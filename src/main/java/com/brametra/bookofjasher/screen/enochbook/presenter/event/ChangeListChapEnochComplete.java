/*
 * Event object carrying the completed-chapter indexes after they change; receivers read the copy
 * through the getter.
 */
package com.brametra.bookofjasher.screen.enochbook.presenter.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The Jasher book's completed chapters (0-based indexes) changed.
 */
public class ChangeListChapEnochComplete {
    private List<Integer> mListChapComplete;

    /**
     * Keeps a copy: the sender's list stays the one its own screen edits.
     */
    public ChangeListChapEnochComplete(List<Integer> listChapComplete) {
        // A null list throws NullPointerException here, as the ArrayList copy constructor does.
        mListChapComplete = new ArrayList<>(listChapComplete);
    }

    public List<Integer> getmListChapComplete() {
        return mListChapComplete;
    }
}
