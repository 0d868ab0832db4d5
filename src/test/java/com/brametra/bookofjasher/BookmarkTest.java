/*
 * Drives MainAtv through its side menu and the verse bookmark dialog. The tests open cards from
 * the Home list or the notes tab, pick colours and type notes, then check both the
 * BookmarkAndNotes stored in SavePrefUtil and the cards shown. The Jasher tab is fed through
 * SqliteService.toggleBookmark before the screen starts. Private helpers find tab pages inside the
 * fragment in fl_content, open the dialog by its tag and lay rows out with AppTest.row.
 */
package com.brametra.bookofjasher;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.bookmark.frg.BookmarkFrag;
import com.brametra.bookofjasher.screen.bookmark.frg.BookmarkNotesFrg;
import com.brametra.bookofjasher.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofjasher.screen.enochread.presenter.atv.ReadEnochAtv;
import com.brametra.bookofjasher.screen.home.presenter.atv.MainAtv;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue "bookmarks": the Bookmark screen of the side menu and the verse bookmark dialog. */
public class BookmarkTest extends AppTest {
    @Test
    public void menuRowShowsTwoTabsEachWithItsEmptyCard() {
        MainAtv main = startMain();
        // Side-menu row 2 opens the bookmark screen; click idles, so its fragments are attached
        // afterwards.
        click(row((RecyclerView) main.findViewById(R.id.side_rv), 2));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.viewpager_tabs);
        assertEquals("Book of Jasher", tabs.getTabAt(0).getText());
        assertEquals("King James Bible", tabs.getTabAt(1).getText());
        assertEmpty(page(main, BookmarkFrag.class), true);
        assertEmpty(notesTab(main), true); // set up 350 ms after opening
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // notesTab has just tapped the second tab, so the pager sits on page 1; tapping the first
        // tab view returns it to page 0.
        assertEquals(1, pager.getCurrentItem());
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void noteAddedFromHomeVerseShowsInNotesTabAndHome() {
        MainAtv main = startMain();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.rv_daily_verses);
        // The reference is read from the card before the dialog opens, in the "book:chapter:verse"
        // form compared below.
        String ref = text(row(home, 1), R.id.tv_book_chap);
        View dialog = open(main, home, 1);
        assertEquals("ADD", text(dialog, R.id.bookmark_dialog_tv_add));
        assertEquals(View.GONE, dialog.findViewById(R.id.choose_chap_dialog_tv_delete).getVisibility());
        // a new one starts on its book's category colour (arr_category position)
        int category = new int[]{0, 0, 1, 1, 4, 4, 5, 5}[Arrays.asList("Beginnings", "Statutes",
                "Chronicle", "Kingdoms", "Tidings", "Witness", "Journeys", "Assemblies").indexOf(ref.split(":")[0])];
        // For example, a "Chronicle" verse is at list index 2, which maps to category 1, and that
        // colour must already be ticked on opening.
        assertMarked(dialog, category);
        // Adding 2 modulo 8 always lands on a colour other than the starting one (category 5 gives
        // 7), so the saved colour proves the pick took effect.
        int picked = pickColour(dialog, (category + 2) % 8);
        note(dialog, "Walk in light", R.id.bookmark_dialog_tv_add);
        assertEquals(ref, saved().getBookName() + ":" + saved().getChapterOrder() + ":" + saved().getVerseNum());
        assertEquals("Walk in light", saved().getNotes());
        assertEquals(picked, saved().getBookmarkColor());
        View card = row(home, 1);
        // The Home card labels the note "[Notes]", while the notes tab below uses "[Note]"; each
        // assertion matches its own screen.
        assertTrue(text(card, R.id.tv_content_verse).endsWith("\n[Notes]: Walk in light"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.img_indicator_note).getVisibility());

        // Reopens the bookmark screen directly, so the notes tab is read after the note exists.
        main.onMenuSelected(2);
        idle();
        View notes = notesTab(main);
        assertEmpty(notes, false);
        RecyclerView rv = (RecyclerView) notes.findViewById(R.id.rv_verse_bookmark);
        assertEquals(1, rv.getAdapter().getItemCount());
        card = row(rv, 0);
        assertEquals(ref, text(card, R.id.tv_book_chap));
        assertTrue(text(card, R.id.tv_content_verse).endsWith("\n[Note]: Walk in light"));
        // The notes-tab indicator is tinted with the picked colour in SRC_IN mode.
        assertEquals(new PorterDuffColorFilter(picked, PorterDuff.Mode.SRC_IN),
                ((ImageView) card.findViewById(R.id.img_indicator_note)).getDrawable().getColorFilter());
    }

    @Test
    public void reopenedDialogShowsNoteThenCancelsUpdatesAndDeletes() {
        MainAtv main = startMain();
        View dialog = open(main, (RecyclerView) main.findViewById(R.id.rv_daily_verses), 1);
        // Colour 3 is picked first so the reopened dialog can be checked for restoring it.
        int first = pickColour(dialog, 3);
        note(dialog, "First note", R.id.bookmark_dialog_tv_add);
        main.onMenuSelected(2);
        idle();
        RecyclerView rv = (RecyclerView) notesTab(main).findViewById(R.id.rv_verse_bookmark);

        dialog = open(main, rv, 0);
        assertEquals("First note", text(dialog, R.id.bookmark_et_note));
        // An existing note switches the button to UPDATE and shows delete.
        assertEquals("UPDATE", text(dialog, R.id.bookmark_dialog_tv_add));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.choose_chap_dialog_tv_delete).getVisibility());
        assertMarked(dialog, 3);
        pickColour(dialog, 6);
        note(dialog, "Changed", R.id.bookmark_dialog_tv_cancel); // cancel keeps it as it was
        assertEquals("First note", saved().getNotes());
        assertEquals(first, saved().getBookmarkColor());

        dialog = open(main, rv, 0);
        int second = pickColour(dialog, 6);
        note(dialog, "Second note", R.id.bookmark_dialog_tv_add);
        assertEquals("Second note", saved().getNotes());
        assertEquals(second, saved().getBookmarkColor());
        // Updating the same verse replaces its entry, so the list still holds one row.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(text(row(rv, 0), R.id.tv_content_verse).endsWith("[Note]: Second note"));

        // Delete removes the stored entry, empties the list and brings back the empty card.
        click(open(main, rv, 0).findViewById(R.id.choose_chap_dialog_tv_delete));
        assertNull(saved());
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEmpty(notesTab(main), true);
    }

    @Test
    public void starredChapterShowsInJasherTabAndOpensReader() {
        // Chapters 2 and 5 are marked in the database before the bookmark screen is opened.
        SqliteService.getInstance(RuntimeEnvironment.getApplication()).toggleBookmark(2, "comments");
        SqliteService.getInstance(RuntimeEnvironment.getApplication()).toggleBookmark(5, "comments");
        MainAtv main = startMain();
        main.onMenuSelected(2);
        idle();
        View jasher = page(main, BookmarkFrag.class);
        assertEmpty(jasher, false);
        RecyclerView rv = (RecyclerView) jasher.findViewById(R.id.rv_verse_bookmark);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Chapter 2", text(row(rv, 0), R.id.tv_book_chap));
        assertEquals("Chapter 5", text(row(rv, 1), R.id.tv_book_chap));
        click(row(rv, 1).findViewById(R.id.rl_verse));
        Intent it = shadowOf(main).getNextStartedActivity();
        // Joining the class, chap index, title and flag into one string reports all four on
        // failure. The second row is expected to send chap index 1.
        assertEquals(ReadEnochAtv.class.getName() + " 1 Chapter 5 true", it.getComponent().getClassName() + " "
                + it.getIntExtra("chap index", -1) + " " + it.getStringExtra("chap title") + " "
                + it.getBooleanExtra("from bookmark", false));
    }

    /**
     * The first value in the bookmark map, or null when the map is empty; these tests keep at most
     * one entry.
     */
    private static BookmarkAndNotes saved() {
        return SavePrefUtil.getInstance().getHashmapBookmarkAndNotes().getmHashmapBookmark().values()
                .stream().findFirst().orElse(null);
    }

    /**
     * Searches the child fragments of the fragment in fl_content, where the tab pages live, and
     * fails the test if no page of that type is attached.
     */
    private static View page(MainAtv main, Class<? extends Fragment> type) {
        Fragment parent = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the "King James Bible" tab and returns the verse-notes page. */
    private static View notesTab(MainAtv main) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.viewpager_tabs);
        // Child 0 of the TabLayout is its tab strip, and child 1 of that strip is the second tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        return page(main, BookmarkNotesFrg.class);
    }

    private static void assertEmpty(View page, boolean empty) {
        // The empty card and the list exclude each other: exactly one is VISIBLE and the other
        // GONE.
        assertEquals(empty ? View.VISIBLE : View.GONE, page.findViewById(R.id.carv_no_save).getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, page.findViewById(R.id.rv_verse_bookmark).getVisibility());
    }

    /** Opens the dialog from the bookmark icon of a verse card (Home or notes tab). */
    private static View open(MainAtv main, RecyclerView rv, int position) {
        click(row(rv, position).findViewById(R.id.img_ic_bookmark));
        // The dialog is found by the tag it is shown under.
        return main.getSupportFragmentManager().findFragmentByTag("choose bookmark dialog").getView();
    }

    /** Types the note, taps add/update or cancel. */
    private static void note(View dialog, String note, int button) {
        ((EditText) dialog.findViewById(R.id.bookmark_et_note)).setText(note);
        click(dialog.findViewById(button));
    }

    /** Taps a colour and returns the colour its button shows. */
    private static int pickColour(View dialog, int position) {
        RecyclerView colours = (RecyclerView) dialog.findViewById(R.id.bookmark_rv_color);
        click(row(colours, position));
        // Confirms the tap moved the tick before the colour is read.
        assertMarked(dialog, position);
        // views are rebound on a tap: look the button up again
        return ((AppCompatImageButton) row(colours, position)).getSupportBackgroundTintList().getDefaultColor();
    }

    /** Only the checked colour shows the tick. */
    private static void assertMarked(View dialog, int position) {
        RecyclerView colours = (RecyclerView) dialog.findViewById(R.id.bookmark_rv_color);
        for (int i = 0; i < 8; i++) {
            // A colour counts as marked when its image has a drawable; all eight positions are
            // checked so that exactly one carries it.
            assertEquals("colour " + i, i == position, ((ImageView) row(colours, i)).getDrawable() != null);
        }
    }
}
