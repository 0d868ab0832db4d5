/*
 * Holds one verse's bookmark: its mode, category, book, chapter, verse number, note text, bookmark
 * colour and verse text. Entries live inside HashmapBookmarkAndNotes under the string from getKey,
 * which SavePrefUtil builds from the entry's own book name, chapter order and verse number. The
 * category and mode select the colour pair through UtilDrawable.
 */
package com.brametra.bookofjasher.screen.bookmark.model;

import com.brametra.bookofjasher.common.util.UtilDrawable;

/**
 * The bookmark and note of one verse, saved as JSON by SavePrefUtil. It is keyed by book name,
 * chapter and verse.
 */
public class BookmarkAndNotes {
    /**
     * Passed with category to UtilDrawable to pick the colour pair.
     */
    private int mode;
    private String category;
    private String bookId;
    private String bookName;
    private String icBibleName;
    private String chapterOrder;
    private String verseNum;
    private String notes;
    private int bookmarkColor;
    private String verseContent;

    public BookmarkAndNotes(int mode, String category, String bookId, String bookName, String icBibleName,
                            String chapterOrder, String verseNum, String notes, int bookmarkColor,
                            String verseContent) {
        this.mode = mode;
        this.category = category;
        this.bookId = bookId;
        this.bookName = bookName;
        this.icBibleName = icBibleName;
        this.chapterOrder = chapterOrder;
        this.verseNum = verseNum;
        this.notes = notes;
        this.bookmarkColor = bookmarkColor;
        this.verseContent = verseContent;
    }

    /**
     * Only the key fields: used to delete an entry.
     */
    public BookmarkAndNotes(String bookName, String chapterOrder, String verseNum) {
        // Every other field keeps its default, 0 or null, so only the key getters return real
        // values here.
        this.bookName = bookName;
        this.chapterOrder = chapterOrder;
        this.verseNum = verseNum;
    }

    /** The key of this entry in HashmapBookmarkAndNotes. */
    public static String getKey(String bookName, String chapterOrder, String verseNum) {
        // Null parts become the text null. Example: book "Jasher", chapter "5", verse "3" gives
        // "Jasher:5:3".
        return bookName + ":" + chapterOrder + ":" + verseNum;
    }

    public int getMode() {
        return mode;
    }

    public String getCategory() {
        return category;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public String getChapterOrder() {
        return chapterOrder;
    }

    public String getVerseNum() {
        return verseNum;
    }

    public String getNotes() {
        return notes;
    }

    public int getBookmarkColor() {
        return bookmarkColor;
    }

    public String getVerseContent() {
        return verseContent;
    }

    /** The two shades of the category's colour. */
    public int[] getColorStyle() {
        // Computed on each call from category and mode; nothing is cached here.
        return UtilDrawable.getmInstance().getColorStyle(category, mode);
    }
}
