/*
 * Immutable record of one verse plus its book's id, name, mode and category; the colour pair is
 * worked out on demand from category and mode.
 */
package com.brametra.bookofjasher.screen.home.model;

import com.brametra.bookofjasher.common.util.UtilDrawable;

/**
 * One verse with its book, as shown on the Home list and the read screen.
 */
public class DailyVerse {
    private String mVerseContent;
    private String mBook;
    /**
     * Chapter and verse numbers are strings; ChapterVerseAdapter parses the verse number with
     * Integer.valueOf.
     */
    private String mChapNum;
    private String mVerseNum;
    private String mIcBibleName;
    private String mBookId;
    /**
     * Used with mBookCategory to pick the colours in getColorStyle.
     */
    private int mBookMode;
    private String mBookCategory;

    public DailyVerse(String verseContent, String book, String chapNum, String verseNum,
                      String icBibleName, String bookId, int bookMode, String bookCategory) {
        mVerseContent = verseContent;
        mBook = book;
        mChapNum = chapNum;
        mVerseNum = verseNum;
        mIcBibleName = icBibleName;
        mBookId = bookId;
        mBookMode = bookMode;
        mBookCategory = bookCategory;
    }

    public String getmVerseContent() {
        return mVerseContent;
    }

    /** The book name. */
    public String getmBook() {
        return mBook;
    }

    public String getmChapNum() {
        return mChapNum;
    }

    public String getmVerseNum() {
        return mVerseNum;
    }

    public String getIcBibleName() {
        return mIcBibleName;
    }

    public String getmBookId() {
        return mBookId;
    }

    public int getmBookMode() {
        return mBookMode;
    }

    public String getmBookCategory() {
        return mBookCategory;
    }

    public int[] getColorStyle() {
        // Computed at each call, not cached; ChapterVerseAdapter uses entry 0 as the bookmark
        // colour.
        return UtilDrawable.getmInstance().getColorStyle(mBookCategory, mBookMode);
    }
}
