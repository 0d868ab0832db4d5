/*
 * Persists the reader's state as Gson JSON strings in one private SharedPreferences file: a
 * bookmark map, the Bible and Jasher chapters shown last, per-book progress, and a flag for
 * whether Jasher was ever read. Every read parses a fresh object from the stored string, and every
 * write serializes the whole object again, so a change reaches storage only through a setter.
 * Helpers such as putBookmarkNote load the map, change one entry and store it all back. The
 * displaying-chapter getters merge in the completed chapters saved separately for their book, so
 * those lists win over the copy kept with the chapter.
 */
package com.brametra.bookofjasher.save.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.save.model.Book;
import com.brametra.bookofjasher.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofjasher.screen.bookmark.model.HashmapBookmarkAndNotes;
import com.brametra.bookofjasher.screen.enochbook.model.EnochBook;
import com.brametra.bookofjasher.screen.enochbook.model.EnochBookDisplayingChapter;
import com.brametra.bookofjasher.screen.home.model.HomeDisplayingChapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The reader's saved state, kept as JSON in the application's SharedPreferences.
 */
public class SavePrefUtil {
    private static final String PREF_NAME = "bookofjasher_pref";
    private static final String KEY_BOOKMARK = "hashmap bookmark";
    private static final String KEY_HOME_CHAPTER = "home displaying chapter";
    /**
     * The book id is appended to this prefix so each book has its own entry; for bookId "12" the
     * key is this prefix followed by "12".
     */
    private static final String KEY_BOOK_SAVED = "book saved ";
    private static final String KEY_ENOCH_CHAPTER = "enoch displaying chapter";
    private static final String KEY_ENOCH_BOOK = "enoch book saved";
    private static final String KEY_READ_ENOCH_EVER = "read enoch ever";

    /**
     * Created lazily by getInstance; it holds no preference values itself, only the Gson instance.
     */
    private static SavePrefUtil mInstance;
    private final Gson mGson = new Gson();

    private SavePrefUtil() {
    }

    /**
     * synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized SavePrefUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SavePrefUtil();
        }
        return mInstance;
    }

    /** Looked up on each call, so it always belongs to the current application. */
    private SharedPreferences getPref() {
        return CustomApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, Object value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after sees the new value. The new string replaces whatever the key held;
        // a null value is serialized by Gson as the text null, which get later parses back to
        // null.
        getPref().edit().putString(key, mGson.toJson(value)).apply();
    }

    /** null when nothing is saved under the key or the JSON cannot be read. */
    private <T> T get(String key, Class<T> type) {
        String json = getPref().getString(key, null);
        if (json == null) {
            return null;
        }
        // A parse failure gives null, the same as a missing key, so callers cannot tell the two
        // apart.
        try {
            return mGson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /************************* Bookmarks and notes *************************/

    /** Never null. */
    public HashmapBookmarkAndNotes getHashmapBookmarkAndNotes() {
        HashmapBookmarkAndNotes hashmap = get(KEY_BOOKMARK, HashmapBookmarkAndNotes.class);
        // Falls back to an empty map so callers can add to it directly; when the stored JSON is
        // unreadable, the next put or delete writes this empty map, plus its one change, over it.
        return hashmap != null ? hashmap : new HashmapBookmarkAndNotes();
    }

    /** null when the verse has no bookmark. */
    public BookmarkAndNotes getBookmarkAndNotes(String bookName, String chap, String verse) {
        // Reads and parses the whole map for a single lookup.
        return getHashmapBookmarkAndNotes().getmHashmapBookmark()
                .get(BookmarkAndNotes.getKey(bookName, chap, verse));
    }

    /** Adds the entry, or replaces the one of the same verse. */
    public void putBookmarkNote(BookmarkAndNotes bookmarkAndNotes) {
        HashmapBookmarkAndNotes hashmap = getHashmapBookmarkAndNotes();
        // Keyed the same way as the lookup, so a second entry for the same book name, chapter and
        // verse replaces the first; a replaced key keeps its original place in the LinkedHashMap
        // order.
        hashmap.getmHashmapBookmark().put(BookmarkAndNotes.getKey(bookmarkAndNotes.getBookName(),
                bookmarkAndNotes.getChapterOrder(), bookmarkAndNotes.getVerseNum()), bookmarkAndNotes);
        put(KEY_BOOKMARK, hashmap);
    }

    /** Removes the entry of the same verse (only the key fields are read). */
    public void deleteBookmarkNote(BookmarkAndNotes bookmarkAndNotes) {
        HashmapBookmarkAndNotes hashmap = getHashmapBookmarkAndNotes();
        // Removing an absent key leaves the map unchanged, but the map is still written back.
        hashmap.getmHashmapBookmark().remove(BookmarkAndNotes.getKey(bookmarkAndNotes.getBookName(),
                bookmarkAndNotes.getChapterOrder(), bookmarkAndNotes.getVerseNum()));
        put(KEY_BOOKMARK, hashmap);
    }

    /************************* Bible *************************/

    /**
     * null when none is saved. The header's book takes the chapters saved for that book, so the
     * header agrees with the progress screen.
     */
    public HomeDisplayingChapter getHomeDisplayingChapter() {
        HomeDisplayingChapter chapter = get(KEY_HOME_CHAPTER, HomeDisplayingChapter.class);
        // The book check avoids dereferencing a chapter saved without a book.
        if (chapter != null && chapter.getmBook() != null) {
            Book saved = getBookSaved(chapter.getmBook().getBookId());
            if (saved != null) {
                // Only the completed-chapter list comes from the per-book entry; every other field
                // of the book stays as saved with the chapter.
                chapter.getmBook().setChapComplete(saved.getChapComplete());
            }
        }
        return chapter;
    }

    public void setHomeDisplayingChapter(HomeDisplayingChapter chapter) {
        put(KEY_HOME_CHAPTER, chapter);
    }

    public void setBookSaved(String bookId, Book book) {
        put(KEY_BOOK_SAVED + bookId, book);
    }

    /** null when the book was never saved. */
    public Book getBookSaved(String bookId) {
        // Without this guard the key would be the prefix followed by the text null.
        if (bookId == null) {
            return null;
        }
        return get(KEY_BOOK_SAVED + bookId, Book.class);
    }

    /************************* Jasher *************************/

    /** null when none is saved. Its book takes the chapters of the saved Jasher book. */
    public EnochBookDisplayingChapter getEnochBookDisplaying() {
        EnochBookDisplayingChapter chapter = get(KEY_ENOCH_CHAPTER, EnochBookDisplayingChapter.class);
        if (chapter != null && chapter.getmBook() != null) {
            // There is a single Jasher book entry, so no id is needed, unlike the Bible getter.
            EnochBook saved = getEnochBookSaved();
            if (saved != null) {
                chapter.getmBook().setChapComplete(saved.getChapComplete());
            }
        }
        return chapter;
    }

    public void setEnochDisplayingChapter(EnochBookDisplayingChapter chapter) {
        put(KEY_ENOCH_CHAPTER, chapter);
    }

    /** null when never saved. */
    public EnochBook getEnochBookSaved() {
        return get(KEY_ENOCH_BOOK, EnochBook.class);
    }

    public void setEnochBookSaved(EnochBook book) {
        put(KEY_ENOCH_BOOK, book);
    }

    /** Marks that a Jasher chapter was left in the read screen at least once. */
    public void setReadEnochEver() {
        // Stored as a boolean rather than JSON, so it is read with getBoolean; this method only
        // ever sets it to true.
        getPref().edit().putBoolean(KEY_READ_ENOCH_EVER, true).apply();
    }

    public boolean isReadEnochEver() {
        // false until setReadEnochEver has been called once.
        return getPref().getBoolean(KEY_READ_ENOCH_EVER, false);
    }
}
