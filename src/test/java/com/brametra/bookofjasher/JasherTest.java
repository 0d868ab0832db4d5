/*
 * Robolectric tests of the Jasher screen (side menu row 1), its ReadEnochAtv reader and the
 * reader's chapter picker. Most tests open the screen with jasher(), tap a header or card view,
 * check the intent it started, and then build the reader with read(). read() pauses and stops Home
 * first and then waits in loaded() for the reader's background chapter load. Completion state is
 * read back from SavePrefUtil's saved EnochBook, and bookmarks from SqliteService; Home, the
 * reader and the picker all share both. mMain keeps the Home activity so tests can resume it, or
 * check that it started nothing, after the reader is open.
 */
package com.brametra.bookofjasher;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.enochbook.model.EnochBook;
import com.brametra.bookofjasher.screen.enochread.presenter.atv.ReadEnochAtv;
import com.brametra.bookofjasher.screen.home.presenter.atv.MainAtv;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStream;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue "jasher book": the Jasher screen, its reader and the reader's chapter picker. */
public class JasherTest extends AppTest {
    /**
     * Used to call lifecycle methods by hand on activities that no controller manages here.
     */
    private static final Instrumentation IN = InstrumentationRegistry.getInstrumentation();
    /**
     * Set by reader() and by some tests; it holds the Home activity that sits under the current
     * reader.
     */
    private MainAtv mMain;

    /** The Jasher screen, opened by tapping the side menu's row 1. */
    private MainAtv jasher() {
        MainAtv main = startMain();
        click(row((RecyclerView) main.findViewById(R.id.side_rv), 1));
        return main;
    }

    private static View header(Activity main) { return row((RecyclerView) main.findViewById(R.id.rv_enoch), 0); }

    private static void click(View parent, int id) { click(parent.findViewById(id)); }

    /** Takes the reader intent `from` started (title null: not checked). */
    private static void assertOpened(Activity from, int index, String title) {
        // Each call consumes the next started intent, so a test calls it once per tap, in order.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(ReadEnochAtv.class.getName(), i.getComponent().getClassName());
        assertEquals(index, i.getIntExtra("chap index", -1));
        if (title != null) assertEquals(title, i.getStringExtra("chap title"));
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(i.getBooleanExtra("from bookmark", true));
    }

    /** The reader opened from the Jasher (mMain) header's view `id`. */
    private ReadEnochAtv reader(int id) {
        mMain = jasher();
        click(header(mMain), id);
        return read(mMain);
    }

    /** Opens the reader `from` started, `from` paused and stopped as the system does. */
    private ReadEnochAtv read(Activity from) {
        // Pausing and stopping Home first puts it in the covered state. That makes the restart,
        // start and resume calls in backShowsChapterLeftAsLastReading valid transitions.
        IN.callActivityOnPause(from);
        IN.callActivityOnStop(from);
        return loaded(next(from, ReadEnochAtv.class));
    }

    /** Waits for the reader's chapters: they load 400 ms after it opens, on an AsyncTask thread. */
    private static ReadEnochAtv loaded(ReadEnochAtv r) {
        idle(); // the pager hides once the load starts
        // Polls up to 300 times, parking 10 ms between looper runs, which gives the worker thread
        // roughly 3 s. The loop ends as soon as the pager is visible; on timeout the reader is
        // returned as is and the caller's assertions fail.
        for (int i = 0; i < 300 && pager(r).getVisibility() != View.VISIBLE; i++) {
            idle();
            LockSupport.parkNanos(10_000_000L);
        }
        return r;
    }

    private static ViewPager pager(Activity r) { return (ViewPager) r.findViewById(R.id.pager_chap); }

    /**
     * Idling after setCurrentItem lets the page-change handling update the title and the complete
     * button before they are checked.
     */
    private static void page(Activity r, int i) { pager(r).setCurrentItem(i); idle(); }

    private static String title(Activity r) { return text(r.getWindow().getDecorView(), R.id.tv_title_toolbar); }

    /** The complete button is lifted into sight (translation < 0) or hidden (0). */
    private static boolean fabShown(Activity r) { return r.findViewById(R.id.ib_complete).getTranslationY() < 0; }

    private static boolean saved(int chap) {
        EnochBook b = SavePrefUtil.getInstance().getEnochBookSaved();
        // With no saved book, every chapter counts as not complete. chap is a zero-based index, so
        // saved(1) means Chapter 2.
        return b != null && b.containChapComplete(chap);
    }

    private static SqliteService db() { return SqliteService.getInstance(RuntimeEnvironment.getApplication()); }

    private static Fragment dialog(Activity a) {
        return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("choose chapter dialog");
    }

    /** Opens the picker with the book item. */
    private static View picker(Activity r) {
        // The options item is passed in directly instead of through an inflated menu. idle then
        // lets the dialog fragment commit before its view is fetched.
        r.onOptionsItemSelected(new RoboMenuItem(R.id.it_book));
        idle();
        return dialog(r).getView();
    }

    @Test
    public void jasherScreenShowsHeaderAndCardsThatOpenTheReader() {
        MainAtv main = jasher();
        View h = header(main);
        assertEquals("START READING", text(h, R.id.tv_book_last_reading));
        assertEquals("Chapter 1", text(h, R.id.tv_book_chap));
        assertTrue(text(h, R.id.tv_last_read_content).startsWith("Sample paragraph one of chapter one "));
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_enoch);
        // Five rows in all; row 3 is one of the cards under the header.
        assertEquals(5, rv.getAdapter().getItemCount());
        View card = row(rv, 3);
        String t = text(card, R.id.tv_book_chap);
        click(card, R.id.rl_verse);
        // Card titles read "Chapter N", so substring(8) is N and the expected index is N-1; for
        // example, "Chapter 4" must open index 3.
        assertOpened(main, Integer.parseInt(t.substring(8)) - 1, t);
        click(h, R.id.rl_last_reading);
        assertOpened(main, 0, "Chapter 1");
        click(h, R.id.tv_next);
        assertOpened(main, 1, null); // its title is the current chapter's (reported)
    }

    @Test
    public void headerTickTogglesAndPersists() {
        MainAtv main = jasher();
        click(header(main), R.id.tv_completed);
        assertTrue(saved(0));
        main.onMenuSelected(1); // a new screen reads it back
        idle();
        ImageView tick = (ImageView) header(main).findViewById(R.id.tv_completed);
        assertNotEquals(50, tick.getDrawable().getAlpha()); // not dimmed
        click(tick);
        assertFalse(saved(0));
        assertEquals(50, tick.getDrawable().getAlpha());
    }

    @Test
    public void readerPagesThroughAllChaptersWithTitle() {
        // "next" from the fresh header opens index 1. The loop then pages from index 5 down to 0,
        // so all six chapters' titles are checked against their pages.
        ReadEnochAtv r = reader(R.id.tv_next);
        assertEquals(1, pager(r).getCurrentItem());
        assertEquals("Chapter 2", title(r));
        for (int i = 5; i >= 0; i--) {
            page(r, i);
            assertEquals("Chapter " + (i + 1), title(r));
        }
    }

    @Test
    public void completeButtonMarksChapterAndHides() {
        ReadEnochAtv r = reader(R.id.tv_next);
        // Chapter 2 is not yet complete, so its button is raised. Marking it lowers the button,
        // and paging to the incomplete Chapter 3 raises it again.
        assertTrue(fabShown(r));
        click(r.findViewById(R.id.ib_complete));
        assertTrue(saved(1));
        assertFalse(fabShown(r));
        page(r, 2);
        assertTrue(fabShown(r));
    }

    @Test
    public void bookmarkStarTogglesAndPersistsOnceChaptersLoad() {
        mMain = jasher();
        click(header(mMain), R.id.tv_next);
        // create is used instead of read so the load has not happened yet. The first star tap then
        // meets a pager with no page and must store nothing.
        ReadEnochAtv r = create(ReadEnochAtv.class, shadowOf(mMain).getNextStartedActivity());
        RoboMenuItem star = new RoboMenuItem(R.id.it_bookmark);
        r.onOptionsItemSelected(star); // no page yet: nothing to mark
        // The bookmark is keyed by chapter number 2, one more than the pager index 1 that "next"
        // opened.
        assertFalse(db().getStatusBookmark(2, "comments"));
        loaded(r).onOptionsItemSelected(star);
        assertTrue(db().getStatusBookmark(2, "comments"));
        r.onOptionsItemSelected(star);
        assertFalse(db().getStatusBookmark(2, "comments"));
    }

    @Test
    public void pickerChapterTapMovesPagerWithoutSecondReader() {
        ReadEnochAtv r = reader(R.id.rl_last_reading);
        // Picker row 4 is Chapter 5. The tap must page the open reader and dismiss the dialog, and
        // neither Home nor the reader may start another reader.
        click(row((RecyclerView) picker(r).findViewById(R.id.choose_chap_dialog_rv), 4));
        assertEquals(4, pager(r).getCurrentItem());
        assertEquals("Chapter 5", title(r));
        assertNull(dialog(r));
        assertNull(shadowOf(mMain).getNextStartedActivity());
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    @Test
    public void shareSendsJpegThroughContentUriUnderChapterTitleAlone() throws Exception {
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null); // as a device does
        ReadEnochAtv r = reader(R.id.rl_last_reading);
        assertEquals("Chapter 1", title(r));
        // The chapter title lives in the custom tv_title_toolbar text, while the toolbar's own
        // title stays empty.
        assertEquals("", ((Toolbar) r.findViewById(R.id.toolbar)).getTitle().toString());
        r.onOptionsItemSelected(new RoboMenuItem(R.id.it_share));
        Intent send = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT); // chooser's
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant lets the receiving app open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // left open: closing a provider's stream under Robolectric on Java 17 needs java.io opened
        InputStream in = r.getContentResolver().openInputStream(uri);
        assertEquals(0xFF, in.read()); // JPEG start
        assertEquals(0xD8, in.read());
    }

    @Test
    public void backShowsChapterLeftAsLastReading() {
        ReadEnochAtv r = reader(R.id.rl_last_reading);
        // The reader is left on index 2 before going back, so Home must then show Chapter 3 as its
        // last reading.
        page(r, 2);
        r.onBackPressed();
        idle();
        // onBackPressed must finish the reader; after that Home is driven back to the resumed
        // state by hand.
        assertTrue(r.isFinishing());
        IN.callActivityOnRestart(mMain); // back on top
        IN.callActivityOnStart(mMain);
        IN.callActivityOnResume(mMain);
        idle();
        View h = header(mMain);
        assertEquals("LAST READING", text(h, R.id.tv_book_last_reading));
        assertEquals("Chapter 3", text(h, R.id.tv_book_chap));
    }

    @Test
    public void fromBookmarkCompleteMarksShownChapter() {
        // Chapters 3 and 5 are bookmarked before launch, so the bookmark screen (menu row 2) lists
        // two cards.
        db().toggleBookmark(3, "comments");
        db().toggleBookmark(5, "comments");
        MainAtv main = startMain();
        main.onMenuSelected(2);
        idle();
        // the 2nd bookmarked chapter: Chapter 5, index 4
        click(row((RecyclerView) main.findViewById(R.id.rv_verse_bookmark), 1), R.id.rl_verse);
        ReadEnochAtv r = read(main);
        assertEquals("Chapter 5", title(r));
        click(r.findViewById(R.id.ib_complete));
        assertTrue(saved(4));
        // Complete marks only the chapter the reader shows, index 4; index 1, which the reader
        // tests' "next" path opens, stays unmarked.
        assertFalse(saved(1));
    }

    @Test
    public void pickerEditTickAllUpdateCancelAndClose() {
        ReadEnochAtv r = reader(R.id.rl_last_reading);
        View v = picker(r);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.choose_chap_dialog_rv);
        int edit = R.id.choose_chap_dialog_img_edit, all = R.id.choose_chap_dialog_cb,
                close = R.id.choose_chap_dialog_tv_close, count = R.id.choose_chap_dialog_tv_number_read_chap;
        View update = v.findViewById(R.id.choose_chap_dialog_tv_update);
        // edit, tick all, update: saved
        click(v, edit);
        assertEquals("CANCEL", text(v, close));
        click(v, all);
        // Tick all counts every chapter, giving 6/6 with row 4 showing Completed, yet nothing is
        // saved until update.
        assertEquals("6/6", text(v, count));
        assertEquals("Completed", status(rv));
        assertFalse(saved(4));
        click(update);
        assertEquals(View.GONE, update.getVisibility());
        for (int c = 0; c < 6; c++) assertTrue(saved(c));
        // The reader's page is Chapter 1, which update also saved, so the reader's complete button
        // hides.
        assertFalse(fabShown(r));
        // edit, untick all, tick one row, cancel: all dropped
        click(v, edit);
        click(v, all);
        // After unticking all, tapping row 2 in edit mode ticks only that row, giving 1/6 with row
        // 4 Incomplete.
        click(row(rv, 2));
        assertEquals("1/6", text(v, count));
        assertEquals("Incomplete", status(rv));
        // In edit mode, close acts as CANCEL: it leaves edit mode, restores the saved ticks (row 4
        // Completed again) and keeps the dialog open. Only the second close dismisses it.
        click(v, close);
        assertEquals("CLOSE", text(v, close));
        assertEquals("Completed", status(rv));
        assertTrue(saved(4));
        assertNotNull(dialog(r));
        click(v, close);
        assertNull(dialog(r));
        // the edits after update did not reach the reader's book
        page(r, 1);
        assertFalse(fabShown(r));
    }

    /**
     * Row 4 (Chapter 5) is the row whose status text the picker test follows through every step.
     */
    private static String status(RecyclerView rv) { return text(row(rv, 4), R.id.tv_status_complete); }
}
