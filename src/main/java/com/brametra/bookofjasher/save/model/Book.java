/*
 * Holds one Bible book's row from the books table plus the chapters the reader finished, and
 * carries it between components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so a new field needs the same slot in both.
 * SqliteService fills it through the setters and copies chapComplete from the saved book.
 */
package com.brametra.bookofjasher.save.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One Bible book. chapComplete holds the 1-based numbers of the chapters read; it is never null.
 */
public class Book implements Parcelable {
    private String bookId;
    private String bookName;
    private String category;
    /** 1 Old Testament, 2 New Testament. */
    private int mode;
    private int totalChap;
    /**
     * Initialised here so every constructor, the Parcel one included, starts with an empty list.
     */
    private List<Integer> chapComplete = new ArrayList<>();
    private String icBibleName;

    public Book() {
    }

    /**
     * A category heading row: name and category are both the heading, bookId stays null.
     */
    public Book(String name) {
        // mode and totalChap stay 0 for a heading row.
        bookName = name;
        category = name;
    }

    protected Book(Parcel in) {
        bookId = in.readString();
        bookName = in.readString();
        category = in.readString();
        mode = in.readInt();
        totalChap = in.readInt();
        // readList appends the Integers, in written order, into the list created at the field.
        in.readList(chapComplete, Integer.class.getClassLoader());
        icBibleName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(bookName);
        dest.writeString(category);
        dest.writeInt(mode);
        dest.writeInt(totalChap);
        dest.writeList(chapComplete);
        dest.writeString(icBibleName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild books from a Parcel, such as intent extras or saved state.
     */
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTotalChap() {
        return totalChap;
    }

    public void setTotalChap(int totalChap) {
        this.totalChap = totalChap;
    }

    /**
     * Returns the live list, not a copy, so a caller adding a chapter number changes this book.
     */
    public List<Integer> getChapComplete() {
        return chapComplete;
    }

    /** A null list is stored as an empty one. */
    public void setChapComplete(List<Integer> chapComplete) {
        this.chapComplete = chapComplete != null ? chapComplete : new ArrayList<Integer>();
    }

    public String getIcBibleName() {
        return icBibleName;
    }

    public void setIcBibleName(String icBibleName) {
        this.icBibleName = icBibleName;
    }
}
