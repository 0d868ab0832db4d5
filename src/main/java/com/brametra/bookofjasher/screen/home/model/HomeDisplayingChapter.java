/*
 * Holds the Home header's chapter, its HTML and whether it was last read; chapter info, completion
 * and colours come from the book.
 */
package com.brametra.bookofjasher.screen.home.model;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.UtilDrawable;
import com.brametra.bookofjasher.save.model.Book;

/**
 * The chapter shown in the Home header: the one last left in the read screen, or the default.
 */
public class HomeDisplayingChapter {
    private Book mBook;
    private String mChapNum;
    private String mContent;
    /**
     * Fixed at construction, unlike EnochBookDisplayingChapter, which reads the saved flag at each
     * call.
     */
    private boolean mReading;

    /**
     * @param reading true once the chapter was left in the read screen ("last reading").
     */
    public HomeDisplayingChapter(Book book, String chapNum, String content, boolean reading) {
        mBook = book;
        mChapNum = chapNum;
        mContent = content;
        mReading = reading;
    }

    public Book getmBook() {
        return mBook;
    }

    public String getChapNum() {
        return mChapNum;
    }

    /** HTML. */
    public String getContent() {
        return mContent;
    }

    /** e.g. "Beginnings 3". */
    public String getChapInfo() {
        return mBook.getBookName() + " " + mChapNum;
    }

    /** The header label. */
    public String isReading() {
        return CustomApplication.getContext().getString(mReading ? R.string.last_reading : R.string.start_reading);
    }

    public boolean isCompleteChap() {
        // Parses the chapter number, so "3" looks up 3 in the book's list, and the boxed Integer
        // makes contains compare values; text that is not a decimal integer throws
        // NumberFormatException.
        return mBook.getChapComplete().contains(Integer.valueOf(mChapNum));
    }

    public int[] getColorStyle() {
        // Colours come from the book's category and mode, recomputed on each call.
        return UtilDrawable.getmInstance().getColorStyle(mBook.getCategory(), mBook.getMode());
    }
}
