/*
 * Holds a book's chapter count and its list of completed chapter indexes; the display chapter asks
 * it whether its own index is complete.
 */
package com.brametra.bookofjasher.screen.enochbook.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The Jasher book's reading state. chapComplete holds 0-based chapter indexes.
 */
public class EnochBook {
    private int totalChap;
    private List<Integer> chapComplete;

    public EnochBook(int totalChap, List<Integer> chapComplete) {
        this.totalChap = totalChap;
        setChapComplete(chapComplete);
    }

    public int getTotalChap() {
        return totalChap;
    }

    public List<Integer> getChapComplete() {
        return chapComplete;
    }

    /** A null list is stored as an empty one. */
    public void setChapComplete(List<Integer> chapComplete) {
        this.chapComplete = chapComplete != null ? chapComplete : new ArrayList<Integer>();
    }

    /**
     * The int is boxed, so List.contains(Object) compares values: with [0, 2] stored, index 2
     * gives true and 1 gives false.
     */
    public boolean containChapComplete(int chapIndex) {
        return chapComplete.contains(chapIndex);
    }
}
