/*
 * Creates and serves the app's SQLite database through one shared helper per application context.
 * On first open, onCreate runs every statement read from the SQL asset, and a version bump drops
 * the three tables and rebuilds them the same way. The read methods pass bound arguments to
 * rawQuery and map each row through readBook or a DailyVerse or DailyEnoch constructor.
 * Try-with-resources closes every cursor before the result returns. Book rows are merged with the
 * chapters saved through SavePrefUtil. The bookmark methods work only on the comments table,
 * reading the flag before writing its flipped value.
 */
package com.brametra.bookofjasher.common.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brametra.bookofjasher.save.model.Book;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.bookprogress.model.MyProgress;
import com.brametra.bookofjasher.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofjasher.screen.enochbook.model.EnochBook;
import com.brametra.bookofjasher.screen.enochbook.model.EnochBookDisplayingChapter;
import com.brametra.bookofjasher.screen.home.model.DailyVerse;
import com.brametra.bookofjasher.screen.home.model.HomeDisplayingChapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The app's database: Bible books and verses, and the Jasher chapters (table comments). It is
 * built on first use from the asset bookofjasher.sql.
 */
public class SqliteService extends SQLiteOpenHelper {
    private static final String DB_NAME = "bookofjasher.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which rebuilds every
     * table from the asset.
     */
    private static final int DB_VERSION = 1;
    private static final String SQL_ASSET = "bookofjasher.sql";
    /** The only table that has a bookmark flag. */
    private static final String TABLE_JASHER = "comments";
    /**
     * Kept as strings because rawQuery binds every argument as a String; they fill the LIMIT ? of
     * the random queries.
     */
    private static final String NUMBER_RANDOM_VERSE = "6";
    private static final String NUMBER_RANDOM_ENOCH = "4";

    /**
     * readBook reads these by index 0..5, so reordering this list means moving the getters there
     * too.
     */
    private static final String BOOK_COLUMNS = "id, name, category, mode, total_chap, ic_name";
    /**
     * queryEnoch reads these by index: id and chap_index as ints, then title and content as
     * strings.
     */
    private static final String ENOCH_COLUMNS = "id, chap_index, title, content";
    /** Verse content, chapter, verse, then the book's name, icon, id, mode and category. */
    private static final String VERSE_QUERY = "SELECT v.content, v.chap, v.verse, b.name, b.ic_name, b.id, b.mode,"
            + " b.category FROM verses v JOIN books b ON b.id = v.book_id";

    /**
     * Replaced whenever a caller's application context differs from the stored one; only the
     * synchronized getInstance touches it.
     */
    private static SqliteService mInstance;
    private final Context mContext;

    private SqliteService(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /** One instance per application context. */
    public static synchronized SqliteService getInstance(Context context) {
        // Storing the application context keeps an activity passed in from being held by the
        // static instance.
        Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.mContext != appContext) {
            mInstance = new SqliteService(appContext);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement leaves no
        // half-built database and the open fails.
        for (String statement : readStatements()) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The comments table is rebuilt from the asset too, so its bookmark flags are reset on an
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS books");
        db.execSQL("DROP TABLE IF EXISTS verses");
        db.execSQL("DROP TABLE IF EXISTS comments");
        onCreate(db);
    }

    /**
     * The statements of the SQL asset: each ends with ';' at the end of a line; lines starting
     * with "--" are comments.
     */
    private List<String> readStatements() {
        List<String> statements = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(mContext.getAssets().open(SQL_ASSET), "UTF-8"))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                // Blank lines and whole-line "--" comments are skipped even inside a statement; a
                // "--" after code on the same line stays in the text.
                if (trimmed.isEmpty() || trimmed.startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                // A statement ends only at a line whose trimmed text ends with ';'. For example,
                // "INSERT ... VALUES (1," followed by "'x');" becomes one statement with a newline
                // between. Text after the last such line is never added.
                if (trimmed.endsWith(";")) {
                    statements.add(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            // The IOException becomes Android's unchecked SQLException, so it leaves onCreate and
            // the database open fails.
            throw new SQLException("Cannot read " + SQL_ASSET + ": " + e.getMessage());
        }
        return statements;
    }

    /************************* Bible *************************/

    /** The row's book; its chapComplete comes from the saved book when there is one. */
    private Book readBook(Cursor c) {
        Book book = new Book();
        book.setBookId(c.getString(0));
        book.setBookName(c.getString(1));
        book.setCategory(c.getString(2));
        book.setMode(c.getInt(3));
        book.setTotalChap(c.getInt(4));
        book.setIcBibleName(c.getString(5));
        // Looked up per row, so getProgress reads the saved state once for every book.
        Book saved = SavePrefUtil.getInstance().getBookSaved(book.getBookId());
        if (saved != null) {
            book.setChapComplete(saved.getChapComplete());
        }
        return book;
    }

    private DailyVerse readVerse(Cursor c) {
        // Arguments follow VERSE_QUERY's column order: content (0), book name (3), chapter and
        // verse read as ints and turned into text (1, 2), then columns 4..7.
        return new DailyVerse(c.getString(0), c.getString(3), String.valueOf(c.getInt(1)),
                String.valueOf(c.getInt(2)), c.getString(4), c.getString(5), c.getInt(6), c.getString(7));
    }

    private List<DailyVerse> queryVerses(String sql, String[] args) {
        List<DailyVerse> list = new ArrayList<>();
        // The cursor is closed before the list returns, so the DailyVerse objects hold only copied
        // values.
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(readVerse(c));
            }
        }
        return list;
    }

    /** A few random verses for the Home list. */
    public List<DailyVerse> getListRandomDailyVerse() {
        // ORDER BY RANDOM() shuffles the whole join before LIMIT keeps 6 rows; fewer come back
        // only when there are fewer verses.
        return queryVerses(VERSE_QUERY + " ORDER BY RANDOM() LIMIT ?", new String[]{NUMBER_RANDOM_VERSE});
    }

    /** The verses of one chapter, in order. */
    public List<DailyVerse> getListVerse(String bookId, String chapNum) {
        return queryVerses(VERSE_QUERY + " WHERE v.book_id = ? AND v.chap = ? ORDER BY v.verse",
                new String[]{bookId, chapNum});
    }

    /** null when there is no such verse. */
    public DailyVerse getVerse(String bookId, String chapNum, String verseNum) {
        List<DailyVerse> list = queryVerses(VERSE_QUERY + " WHERE v.book_id = ? AND v.chap = ? AND v.verse = ?",
                new String[]{bookId, chapNum, verseNum});
        // Only the first row is used if several match.
        return list.isEmpty() ? null : list.get(0);
    }

    /** null when there is no such book. */
    public Book getBook(String bookId) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT " + BOOK_COLUMNS + " FROM books WHERE id = ?", new String[]{bookId})) {
            return c.moveToFirst() ? readBook(c) : null;
        }
    }

    /** A chapter's verses as HTML, each after its bold number. */
    public String getChapterContent(String bookId, String chapNum) {
        StringBuilder content = new StringBuilder();
        for (DailyVerse verse : getListVerse(bookId, chapNum)) {
            // The space goes only between verses, so an empty chapter gives an empty string. For
            // example, verses 1 and 2 give "<b>1</b> text1 <b>2</b> text2".
            if (content.length() > 0) {
                content.append(' ');
            }
            content.append("<b>").append(verse.getmVerseNum()).append("</b> ").append(verse.getmVerseContent());
        }
        return content.toString();
    }

    /** Chapter 1 of the first book, not yet reading. */
    public HomeDisplayingChapter getDefaultChapter() {
        Book book;
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT " + BOOK_COLUMNS + " FROM books ORDER BY book_order LIMIT 1", null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            book = readBook(c);
        }
        // The chapter text is queried after the cursor above has closed.
        return new HomeDisplayingChapter(book, "1", getChapterContent(book.getBookId(), "1"), false);
    }

    /**
     * Mode ("1", "2") → its categories, and category → its books, all in book order. The New
     * Testament's History books are under the key "History2", as MyProgress reads them.
     */
    public MyProgress getProgress() {
        LinkedHashMap<String, List<String>> modeCategory = new LinkedHashMap<>();
        LinkedHashMap<String, List<Book>> categoryBook = new LinkedHashMap<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT " + BOOK_COLUMNS + " FROM books ORDER BY mode, book_order", null)) {
            while (c.moveToNext()) {
                Book book = readBook(c);
                String mode = String.valueOf(book.getMode());
                List<String> categories = modeCategory.get(mode);
                if (categories == null) {
                    categories = new ArrayList<>();
                    modeCategory.put(mode, categories);
                }
                // The contains check keeps each category once per mode, in the order its first
                // book appears.
                if (!categories.contains(book.getCategory())) {
                    categories.add(book.getCategory());
                }
                // Only the book map uses "History2"; the mode's category list keeps "History", so
                // a reader maps it the same way, as UtilDrawable.getColorDonut does.
                String key = book.getMode() == 2 && book.getCategory().equals("History")
                        ? "History2" : book.getCategory();
                List<Book> books = categoryBook.get(key);
                if (books == null) {
                    books = new ArrayList<>();
                    categoryBook.put(key, books);
                }
                books.add(book);
            }
        }
        return new MyProgress(modeCategory, categoryBook);
    }

    /************************* Jasher *************************/

    private List<DailyEnoch> queryEnoch(String sql, String[] args) {
        List<DailyEnoch> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // Constructor arguments follow ENOCH_COLUMNS: id, chap_index, title, content.
                list.add(new DailyEnoch(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
            }
        }
        return list;
    }

    /** A few random chapters for the Jasher list. */
    public List<DailyEnoch> getListRandomEnochBook() {
        // Four shuffled rows; fewer only when the table has fewer than four.
        return queryEnoch("SELECT " + ENOCH_COLUMNS + " FROM comments ORDER BY RANDOM() LIMIT ?",
                new String[]{NUMBER_RANDOM_ENOCH});
    }

    /** All chapters, in order. */
    public List<DailyEnoch> getListAllEnoch() {
        return queryEnoch("SELECT " + ENOCH_COLUMNS + " FROM comments ORDER BY chap_index", null);
    }

    /** Every chapter, none complete. */
    public EnochBook getEnochBookDefault() {
        // The chapter total is the row count of comments; the empty list means no chapter is
        // complete.
        return new EnochBook((int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_JASHER),
                new ArrayList<Integer>());
    }

    /** Chapter index 0, with the saved Jasher book when there is one. */
    public EnochBookDisplayingChapter getDefaultEnochChapter() {
        // Index 0 is the first chapter; chap_index is bound as the text "0".
        List<DailyEnoch> list = queryEnoch("SELECT " + ENOCH_COLUMNS + " FROM comments WHERE chap_index = ?",
                new String[]{"0"});
        if (list.isEmpty()) {
            return null;
        }
        // A saved book carries the completed chapters; without one, a fresh book with none is
        // used.
        EnochBook book = SavePrefUtil.getInstance().getEnochBookSaved();
        if (book == null) {
            book = getEnochBookDefault();
        }
        DailyEnoch chapter = list.get(0);
        return new EnochBookDisplayingChapter(book, chapter.getmChapContent(), chapter.getmChapIndex(),
                chapter.getmChapTitle());
    }

    /** The bookmarked chapters of the table, in order; empty for a table without bookmarks. */
    public List<DailyEnoch> getListBookmark(String table) {
        // Only the comments table has a bookmark column, so any other name gives an empty list
        // without a query.
        if (!TABLE_JASHER.equals(table)) {
            return new ArrayList<>();
        }
        return queryEnoch("SELECT " + ENOCH_COLUMNS + " FROM comments WHERE bookmark = ? ORDER BY chap_index",
                new String[]{"1"});
    }

    /** null on failure (unknown table or row). */
    public Boolean getStatusBookmark(int id, String table) {
        if (!TABLE_JASHER.equals(table)) {
            return null;
        }
        try (Cursor c = getReadableDatabase().rawQuery("SELECT bookmark FROM comments WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // Any non-zero value counts as bookmarked; a missing row gives null, not false.
            return c.moveToFirst() ? c.getInt(0) != 0 : null;
        } catch (SQLException e) {
            return null;
        }
    }

    /** Flips the row's bookmark flag; returns the new state, or null on failure. */
    public Boolean toggleBookmark(int id, String table) {
        // Reading first means an unknown table or id stops here without any write.
        Boolean status = getStatusBookmark(id, table);
        if (status == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // The stored flag becomes the opposite of what was read, e.g. 1 becomes 0.
        values.put("bookmark", status ? 0 : 1);
        try {
            int rows = getWritableDatabase().update(TABLE_JASHER, values, "id = ?",
                    new String[]{String.valueOf(id)});
            // Only exactly one updated row counts as success; the result is the new state, e.g.
            // true when the flag went from 0 to 1.
            return rows == 1 ? !status : null;
        } catch (SQLException e) {
            return null;
        }
    }
}
