/*
 * Tests the data layer without screens: ColorUtil.shadeColor's channel arithmetic, and
 * SavePrefUtil's bookmark map keyed by book, chapter and verse. It also covers the completion
 * flags of saved books and Home headers, and the Jasher bookmark toggle in SqliteService.
 */
package com.brametra.bookofjasher;

import android.graphics.Color;

import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.ColorUtil;
import com.brametra.bookofjasher.save.model.Book;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofjasher.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofjasher.screen.home.model.HomeDisplayingChapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the screens: colour shades, the saved bookmark map and chapters, and the
 * database's Jasher bookmarks.
 */
public class DataTest extends AppTest {

    @Test
    public void shadeMovesTowardWhiteOrBlackAndKeepsAlpha() {
        // Moving half way from 0 toward 255 gives 128; a negative factor halves each channel, 128
        // to 64, and alpha 128 is left alone.
        assertEquals(Color.argb(255, 128, 128, 128), ColorUtil.shadeColor(Color.BLACK, 0.5));
        assertEquals(Color.argb(128, 64, 64, 64), ColorUtil.shadeColor(Color.argb(128, 128, 128, 128), -0.5));
        // Each channel moves 20% of its distance to 255: 110 + 0.2 × 145 = 139 and 10 + 0.2 × 245
        // = 59, while 255 stays.
        assertEquals(Color.argb(255, 255, 139, 59), ColorUtil.shadeColor(Color.argb(255, 255, 110, 10), 0.2));
    }

    @Test
    public void bookmarkOfAVerseIsReplacedAndDeletedByItsKey() {
        SavePrefUtil pref = SavePrefUtil.getInstance();
        // Both notes share Beginnings, chapter 2, verse 1, so the second put replaces the first
        // instead of adding an entry.
        pref.putBookmarkNote(note("first", Color.RED));
        pref.putBookmarkNote(note("second", Color.BLUE));
        assertEquals(1, pref.getHashmapBookmarkAndNotes().getmHashmapBookmark().size());
        assertEquals("second", pref.getBookmarkAndNotes("Beginnings", "2", "1").getNotes());
        // Verse 2 of the same chapter has no entry, so the lookup gives null.
        assertNull(pref.getBookmarkAndNotes("Beginnings", "2", "2"));

        // The delete finds the entry from a note built with only book, chapter and verse.
        pref.deleteBookmarkNote(new BookmarkAndNotes("Beginnings", "2", "1"));
        assertTrue(pref.getHashmapBookmarkAndNotes().getmHashmapBookmark().isEmpty());
    }

    @Test
    public void savedChaptersReachTheDefaultAndSavedHeaders() {
        SqliteService db = SqliteService.getInstance(CustomApplication.getContext());
        HomeDisplayingChapter header = db.getDefaultChapter();
        // The default header is Beginnings chapter 1, not complete while nothing is saved.
        assertTrue(header.getChapInfo().equals("Beginnings 1") && !header.isCompleteChap());
        SavePrefUtil.getInstance().setHomeDisplayingChapter(header);

        Book book = db.getBook("1");
        // Marking chapters 1 and 3 done in the saved copy of book 1 sets the complete flag on both
        // the default header and the header saved just before, so both follow the saved book at
        // lookup time.
        book.setChapComplete(Arrays.asList(1, 3));
        SavePrefUtil.getInstance().setBookSaved("1", book);
        assertTrue(db.getDefaultChapter().isCompleteChap());
        assertTrue(SavePrefUtil.getInstance().getHomeDisplayingChapter().isCompleteChap());
    }

    @Test
    public void jasherBookmarkTogglesInTheDatabase() {
        SqliteService db = SqliteService.getInstance(CustomApplication.getContext());
        // The first toggle of 4 returns TRUE, and the list then holds that entry with chapter
        // index 3, one less than the number passed.
        assertEquals(Boolean.TRUE, db.toggleBookmark(4, "comments"));
        assertEquals(Boolean.TRUE, db.getStatusBookmark(4, "comments"));
        List<DailyEnoch> marked = db.getListBookmark("comments");
        assertEquals(1, marked.size());
        assertEquals(3, marked.get(0).getmChapIndex());

        // A second toggle returns FALSE and empties the list.
        assertEquals(Boolean.FALSE, db.toggleBookmark(4, "comments"));
        assertTrue(db.getListBookmark("comments").isEmpty());
        // For 99 both calls return null rather than a boolean, so these results have three
        // possible values.
        assertNull(db.toggleBookmark(99, "comments"));
        assertNull(db.getStatusBookmark(99, "comments"));
    }

    private static BookmarkAndNotes note(String notes, int color) {
        // A fixed note for Beginnings 2:1; only the note text and colour vary between calls.
        return new BookmarkAndNotes(1, "Law", "1", "Beginnings", "ic_bible_old", "2", "1", notes, color,
                "Sample verse one of chapter two of Beginnings.");
    }
}
