/*
 * Bundles the header's chapter with its book so the header can show a title, HTML content, a label
 * and a completion mark; the completion mark asks the book about this chapter's index.
 */
package com.brametra.bookofjasher.screen.enochbook.model;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.save.util.SavePrefUtil;

/**
 * The chapter shown in the Jasher screen's header.
 */
public class EnochBookDisplayingChapter {
    private EnochBook mBook;
    private String mContent;
    private int mChapIndex;
    private String mChapTitle;

    public EnochBookDisplayingChapter(EnochBook book, String content, int chapIndex, String chapTitle) {
        mBook = book;
        mContent = content;
        mChapIndex = chapIndex;
        mChapTitle = chapTitle;
    }

    public EnochBook getmBook() {
        return mBook;
    }

    /** HTML. */
    public String getContent() {
        return mContent;
    }

    /** 0-based. */
    public int getChapIndex() {
        return mChapIndex;
    }

    public String getChapTitle() {
        return mChapTitle;
    }

    /**
     * Returns the title, the same value as getChapTitle.
     */
    public String getChapInfo() {
        return mChapTitle;
    }

    /** The header label: "last reading" once a chapter was left in the read screen. */
    public String isReading() {
        // Reads the saved flag at each call, so the same object shows the new label once the flag
        // is set.
        return CustomApplication.getContext().getString(
                SavePrefUtil.getInstance().isReadEnochEver() ? R.string.last_reading : R.string.start_reading);
    }

    /**
     * Delegates to the book, so completion follows later edits of the book's list.
     */
    public boolean isCompleteChap() {
        return mBook.containChapComplete(mChapIndex);
    }
}
