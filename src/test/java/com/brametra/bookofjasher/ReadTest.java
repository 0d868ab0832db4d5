/*
 * Robolectric tests of ReadAtv, the chapter read screen, and of the chapter picker opened from
 * Home's header. Reader tests start ReadAtv directly with readIntent's extras. Picker tests launch
 * Home, open the picker from the header's book name and click its rows, then check what
 * SavePrefUtil, the progress query and the header tick show. The chapter the reader shows last is
 * saved as Home's displayed chapter, which the header reads back when Home resumes.
 */
package com.brametra.bookofjasher;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.bookmark.event.NotifyData;
import com.brametra.bookofjasher.screen.home.presenter.atv.MainAtv;
import com.brametra.bookofjasher.screen.read.presenter.atv.ReadAtv;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue "bible reading": the read screen and the chapter picker of the Home header. */
public class ReadTest extends AppTest {

    @Test
    public void readListsVersesAndVerseTapOpensBookmarkDialog() {
        ReadAtv read = start(ReadAtv.class, readIntent("1", "Beginnings", "2"));
        RecyclerView rv = (RecyclerView) read.findViewById(R.id.rv_verse);
        // Beginnings chapter 2 has two verses, so the list holds one chapter header row and two
        // verse rows.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Chapter 2", text(row(rv, 0), R.id.tv_header_chapter));
        assertEquals("1. Sample verse one of chapter two of Beginnings.", text(row(rv, 1), R.id.tv_chapter_verse));
        assertEquals("2. Sample verse two of chapter two of Beginnings.", text(row(rv, 2), R.id.tv_chapter_verse));

        click(row(rv, 2).findViewById(R.id.tv_chapter_verse));
        DialogFragment dialog = (DialogFragment) read.getSupportFragmentManager()
                .findFragmentByTag("choose bookmark dialog");
        // The dialog title is book:chapter:verse of the tapped row, here verse 2.
        assertEquals("Beginnings:2:2", text(dialog.getView(), R.id.bookmark_tv_title_verse));
    }

    @Test
    public void backToHomeShowsTheChapterAsLastReading() {
        // a controller of its own, to pause Home under the read screen and resume it on return
        ActivityController<MainAtv> home = Robolectric.buildActivity(MainAtv.class).setup();
        try {
            MainAtv main = home.get();
            idle();
            click(header(main).findViewById(R.id.tv_next));
            // Home is paused and stopped as if the reader covered it. Finishing the reader and
            // restarting Home then makes the header reread the last chapter.
            home.pause().stop();
            next(main, ReadAtv.class).finish(); // back (Robolectric's onBackPressed skips finish())
            home.restart().resume();
            idle();

            View header = header(main);
            assertEquals("LAST READING", text(header, R.id.tv_book_last_reading));
            assertEquals("Beginnings 2", text(header, R.id.tv_book_chap));
            assertTrue(text(header, R.id.tv_last_read_content).contains("Sample verse one of chapter two"));
        } finally {
            // Runs even when an assertion fails, so this Home activity is always torn down.
            home.pause().stop().destroy();
        }
    }

    @Test
    public void pickerTicksChaptersAndUpdateSavesThem() {
        MainAtv main = startMain();
        View picker = openPicker(main);
        // Beginnings has three chapters, and none is complete on a fresh run.
        assertEquals("0/3", text(picker, R.id.choose_chap_dialog_tv_number_read_chap));
        click(picker.findViewById(R.id.choose_chap_dialog_img_edit));
        click(chapRow(picker, 0)); // the row ticks its box in edit mode
        // Tapping the checkbox ticks too, so both tap targets are covered: chapters 1 and 2 give
        // 2/3.
        click(chapRow(picker, 1).findViewById(R.id.cb_chap));
        assertEquals("2/3", text(picker, R.id.choose_chap_dialog_tv_number_read_chap));
        click(picker.findViewById(R.id.choose_chap_dialog_tv_update));

        assertEquals(Arrays.asList(1, 2), SavePrefUtil.getInstance().getBookSaved("1").getChapComplete());
        // The header chapter is Beginnings 1, now complete, so its tick shows; the all-books
        // progress row counts the same two chapters.
        assertTrue(ticked(main));
        assertEquals(2, SqliteService.getInstance(RuntimeEnvironment.getApplication())
                .getProgress().getEntityMyProgressList().get(0).getTotalComplate());
        // The edit icon is visible again, so update has ended edit mode.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.choose_chap_dialog_img_edit).getVisibility());
    }

    @Test
    public void pickerCancelDropsUnsavedTicks() {
        MainAtv main = startMain();
        View picker = openPicker(main);
        click(picker.findViewById(R.id.choose_chap_dialog_img_edit));
        click(chapRow(picker, 0)); // chapter 1 saved
        click(picker.findViewById(R.id.choose_chap_dialog_tv_update));

        click(picker.findViewById(R.id.choose_chap_dialog_img_edit));
        click(chapRow(picker, 0)); // untick chapter 1
        click(chapRow(picker, 1)); // tick chapters 2 and 3
        click(chapRow(picker, 2));
        // Unticking chapter 1 and ticking 2 and 3 gives 2/3 before cancel. Close then restores
        // only the saved chapter 1, in the store as well as in the rows and the count.
        assertEquals("2/3", text(picker, R.id.choose_chap_dialog_tv_number_read_chap));
        click(picker.findViewById(R.id.choose_chap_dialog_tv_close));

        assertEquals(Arrays.asList(1), SavePrefUtil.getInstance().getBookSaved("1").getChapComplete());
        String completed = main.getString(R.string.completed);
        assertEquals(completed, text(chapRow(picker, 0), R.id.tv_status_complete));
        assertFalse(completed.equals(text(chapRow(picker, 1), R.id.tv_status_complete)));
        assertEquals("1/3", text(picker, R.id.choose_chap_dialog_tv_number_read_chap));
        EventBus.getDefault().post(new NotifyData(true)); // Home redraws: chapter 1 still ticked
        idle();
        assertTrue(ticked(main));
    }

    @Test
    public void pickerChapterTapOpensThatChapter() {
        MainAtv main = startMain();
        View picker = openPicker(main);
        // Outside edit mode a row tap opens that chapter (row 1 is chapter 2) and dismisses the
        // picker.
        click(chapRow(picker, 1));
        assertEquals("Beginnings 2", title(next(main, ReadAtv.class)));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("choose chapter dialog"));
    }

    @Test
    public void chapterPastTheEndShowsTheLastOne() {
        // Beginnings has three chapters, so a request for chapter 4 shows chapter 3, and the list
        // then holds its header row and three verses.
        ReadAtv read = start(ReadAtv.class, readIntent("1", "Beginnings", "4"));
        RecyclerView rv = (RecyclerView) read.findViewById(R.id.rv_verse);
        assertEquals("Beginnings 3", title(read));
        assertEquals("Chapter 3", text(row(rv, 0), R.id.tv_header_chapter));
        assertEquals(4, rv.getAdapter().getItemCount());
        read.finish(); // and Home is left chapter 3
        assertEquals("3", SavePrefUtil.getInstance().getHomeDisplayingChapter().getChapNum());
    }

    private static Intent readIntent(String bookId, String title, String chap) {
        // The chapter is passed as a string and the two colour extras as ints.
        return new Intent(RuntimeEnvironment.getApplication(), ReadAtv.class).putExtra("book chap", chap)
                .putExtra("book title", title).putExtra("book id", bookId)
                .putExtra("color", 0xff336699).putExtra("color dark", 0xff113355);
    }

    private static String title(ReadAtv read) {
        return read.getSupportActionBar().getTitle().toString();
    }

    private static View header(MainAtv main) {
        return row((RecyclerView) main.findViewById(R.id.rv_daily_verses), 0);
    }

    private static boolean ticked(MainAtv main) {
        // dimmed (alpha 50) unless the header's chapter is complete
        return ((ImageView) header(main).findViewById(R.id.tv_completed)).getDrawable().getAlpha() != 50;
    }

    private static View openPicker(MainAtv main) {
        // The picker is found by its fragment tag, so if the tap opened no dialog this fails with
        // a null dialog.
        click(header(main).findViewById(R.id.tv_book));
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("choose chapter dialog")).getView();
    }

    private static View chapRow(View picker, int position) {
        return row((RecyclerView) picker.findViewById(R.id.choose_chap_dialog_rv), position);
    }
}
