/*
 * Robolectric tests of the Home screen. Each test launches MainAtv through startMain, takes the
 * daily-verse RecyclerView, and drives its header row (position 0) and the verse cards below it by
 * clicking views and reading their texts back. Saved state lives in the SavePrefUtil singleton and
 * the SqliteService database. Tests therefore seed that state before a launch or read it after a
 * click, and a second startMain shows what a fresh launch reads back. The private helpers at the
 * end find the list, the reader's title, the header tick's dim state and the toolbar's navigation
 * button.
 */
package com.brametra.bookofjasher;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.bookmark.event.NotifyData;
import com.brametra.bookofjasher.screen.bookmark.frg.BookmarkParentFrag;
import com.brametra.bookofjasher.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofjasher.screen.bookprogress.frg.BookProgressFrag;
import com.brametra.bookofjasher.screen.enochbook.presenter.frg.EnochBookFrg;
import com.brametra.bookofjasher.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofjasher.screen.home.presenter.atv.MainAtv;
import com.brametra.bookofjasher.screen.home.presenter.frg.HomeFrg;
import com.brametra.bookofjasher.screen.read.presenter.atv.ReadAtv;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue "home": the Home header, the daily verse cards and the side menu. */
public class HomeTest extends AppTest {

    @Test
    public void savedNoteShowsOnItsCardOnly() {
        MainAtv main = startMain();
        RecyclerView rv = list(main);
        // The card's reference text is split on ':' into three parts. These are reused as the
        // bookmark's book, chapter and verse fields so the note attaches to this card's verse and
        // no other.
        String[] ref = text(row(rv, 1), R.id.tv_book_chap).split(":");
        SavePrefUtil.getInstance().putBookmarkNote(new BookmarkAndNotes(1, "Law", "1", ref[0], "ic_bible_old",
                ref[1], ref[2], "my note", 0xff336699, "v"));
        EventBus.getDefault().post(new NotifyData(true)); // what the bookmark dialog posts after saving
        // Running queued main-looper work lets the posted event reach Home and rebind the rows
        // before they are read again.
        idle();

        View noted = row(rv, 1);
        assertEquals(View.VISIBLE, noted.findViewById(R.id.img_indicator_note).getVisibility());
        assertTrue(text(noted, R.id.tv_content_verse).endsWith("\n[Notes]: my note"));
        // Row 2 is the control: a note on row 1 must not leak onto the next card.
        View plain = row(rv, 2);
        assertEquals(View.GONE, plain.findViewById(R.id.img_indicator_note).getVisibility());
        assertFalse(text(plain, R.id.tv_content_verse).contains("[Notes]"));
    }

    @Test
    public void verseCardOpensCopiesAndShares() {
        MainAtv main = startMain();
        View card = row(list(main), 3);
        String ref = text(card, R.id.tv_book_chap);
        String content = text(card, R.id.tv_content_verse);
        // The reference is "book:chapter:verse", so parts[0] and parts[1] joined by a space give
        // the title that the reader opened from this card must show.
        String[] parts = ref.split(":");

        click(card.findViewById(R.id.rl_verse));
        assertEquals(parts[0] + " " + parts[1], title(next(main, ReadAtv.class)));

        click(card.findViewById(R.id.img_ic_copy));
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("\"" + content + "\"\n" + ref, cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(card.findViewById(R.id.img_ic_share));
        // Share starts a chooser rather than the send intent itself, so the text is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\"" + content + "\"\n" + ref, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void headerOpensItsChapterTheNextAndThePicker() {
        MainAtv main = startMain();
        View header = row(list(main), 0);
        // With no saved header chapter, Home shows Beginnings 1: tapping it opens chapter 1,
        // "next" opens chapter 2, and the book name opens the picker, found by its fragment tag.
        click(header.findViewById(R.id.rl_last_reading));
        assertEquals("Beginnings 1", title(next(main, ReadAtv.class)));
        click(header.findViewById(R.id.tv_next));
        assertEquals("Beginnings 2", title(next(main, ReadAtv.class)));
        click(header.findViewById(R.id.tv_book));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("choose chapter dialog"));
    }

    @Test
    public void completedTickTogglesAndSurvivesRestart() {
        MainAtv main = startMain();
        assertFalse(ticked(main));
        // A fresh launch starts unticked, and one click stores chapter 1 as complete for book id
        // "1".
        click(row(list(main), 0).findViewById(R.id.tv_completed));
        assertTrue(ticked(main));
        assertEquals(Arrays.asList(1), SavePrefUtil.getInstance().getBookSaved("1").getChapComplete());

        MainAtv again = startMain(); // a new launch reads the saved header
        assertTrue(ticked(again));
        click(row(list(again), 0).findViewById(R.id.tv_completed)); // and off again
        assertFalse(ticked(again));
        // Unticking empties the saved list, and a third launch confirms that the off state
        // persisted too.
        assertTrue(SavePrefUtil.getInstance().getBookSaved("1").getChapComplete().isEmpty());
        assertFalse(ticked(startMain()));
    }

    @Test
    public void sideMenuShowsEachScreenAndReadsTheHeaderChapter() {
        // The header is seeded to book "4" chapter "2" before launch, so Home shows Kingdoms 2
        // instead of the default, and the toolbar's read button must later open that same chapter.
        SqliteService db = SqliteService.getInstance(RuntimeEnvironment.getApplication());
        SavePrefUtil.getInstance().setHomeDisplayingChapter(new HomeDisplayingChapter(db.getBook("4"), "2",
                db.getChapterContent("4", "2"), true));
        MainAtv main = startMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        assertEquals("Kingdoms 2", text(row(list(main), 0), R.id.tv_book_chap));

        click(navButton((Toolbar) main.findViewById(R.id.toolbar)));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView side = (RecyclerView) main.findViewById(R.id.side_rv);
        Class<?>[] screens = {HomeFrg.class, EnochBookFrg.class, BookmarkParentFrag.class, BookProgressFrag.class};
        // Rows 1, 2 and 3 each replace the content fragment, and row 0 returns to Home last so the
        // read button below exists again. screens[i] is the fragment class expected for row i. The
        // drawer is reopened without animation before each tap, and every tap must close it.
        for (int i : new int[]{1, 2, 3, 0}) {
            drawer.openDrawer(GravityCompat.START, false);
            click(row(side, i));
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }

        click(main.findViewById(R.id.ib_read));
        assertEquals("Kingdoms 2", title(next(main, ReadAtv.class)));
    }

    private static RecyclerView list(MainAtv main) {
        return (RecyclerView) main.findViewById(R.id.rv_daily_verses);
    }

    private static String title(ReadAtv read) {
        return read.getSupportActionBar().getTitle().toString();
    }

    /** The header's tick is dimmed (alpha 50) unless its chapter is complete. */
    private static boolean ticked(MainAtv main) {
        return ((ImageView) row(list(main), 0).findViewById(R.id.tv_completed)).getDrawable().getAlpha() != 50;
    }

    /**
     * The navigation icon has no id, so it is taken as the toolbar's first ImageButton child; a
     * toolbar without one fails the test.
     */
    private static View navButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }
}
