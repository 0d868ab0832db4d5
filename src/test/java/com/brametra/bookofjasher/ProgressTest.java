/*
 * Robolectric tests of the Books screen, reached through side menu row 3, whose pager holds My
 * Progress and the two testament pages. Tests seed completed chapters per book with save(),
 * writing to the same SavePrefUtil store the picker uses, or tick chapters through the picker with
 * tick(). lines() flattens each page's rows into text so whole pages compare as lists. The sample
 * data has 19 chapters, 10 in the Old Testament and 9 in the New, and every book row opens the
 * shared chapter picker dialog.
 */
package com.brametra.bookofjasher;

import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.lib.DonutProgress;
import com.brametra.bookofjasher.save.model.Book;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.bookprogress.frg.BookProgressFrag;
import com.brametra.bookofjasher.screen.bookprogress.frg.MyProgressFrg;
import com.brametra.bookofjasher.screen.bookprogress.frg.TestamentProgressFrg;
import com.brametra.bookofjasher.screen.bookprogress.model.EntityMyProgress;
import com.brametra.bookofjasher.screen.bookprogress.model.MyProgress;
import com.brametra.bookofjasher.screen.home.presenter.atv.MainAtv;
import com.brametra.bookofjasher.screen.read.presenter.atv.ReadAtv;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue "progress": the Books screen of the side menu (My Progress and the two testaments). */
public class ProgressTest extends AppTest {

    @Test
    public void menuRowShowsSavedProgressOnThreeTabs() {
        // Book "4" (Kingdoms) gets chapters 1 and 3, and book "7" (Journeys) gets chapter 2. That
        // makes 3 of 19 complete: 2 in Old Testament History and 1 in New Testament History.
        save("4", 1, 3);
        save("7", 2);
        MainAtv main = startMain();
        click(row((RecyclerView) main.findViewById(R.id.side_rv), 3));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.viewpager_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("My Progress", tabs.getTabAt(0).getText());
        assertEquals("Old Testament", tabs.getTabAt(1).getText());
        assertEquals("New Testament", tabs.getTabAt(2).getText());
        // [donut] texts; percentages are truncated (3 of 19 is 15.8%)
        assertEquals(Arrays.asList("[15] All books: 15% (3/19 chapters)",
                "[20] Old Testament 20% (2/10 chapters)", "[0] Law 0% (0/5 chapters)",
                "[40] History 40% (2/5 chapters)", "[11] New Testament 11% (1/9 chapters)",
                "[0] Gospels 0% (0/5 chapters)", "[25] History 25% (1/4 chapters)"), lines(page(main, 0)));
        // Testament pages list each category heading, then its books with done/total chapters.
        assertEquals(Arrays.asList("Law", "Beginnings 0/3", "Statutes 0/2", "History",
                "Chronicle 0/2", "Kingdoms 2/3"), lines(page(main, 1)));
        assertEquals(Arrays.asList("Gospels", "Tidings 0/2", "Witness 0/3", "History",
                "Journeys 1/2", "Assemblies 0/2"), lines(page(main, 2)));
    }

    @Test
    public void tickingChaptersInPickerRefreshesAllPages() {
        MainAtv main = startMain();
        main.onMenuSelected(3);
        idle();
        tick(main, 1, 1, 0, 1); // Beginnings, chapters 1 and 2
        // 2 of 19 is 10.5%, shown truncated as 10.
        assertEquals("[10] All books: 10% (2/19 chapters)", lines(page(main, 0)).get(0));
        assertEquals("[40] Law 40% (2/5 chapters)", lines(page(main, 0)).get(2));
        assertEquals("Beginnings 2/3", lines(page(main, 1)).get(1));
        assertEquals(Arrays.asList(1, 2), SavePrefUtil.getInstance().getBookSaved("1").getChapComplete());

        // On the New Testament page this gives Gospels 1/5 = 20% and New Testament 1/9 = 11.1%,
        // shown as 11. The Old Testament page must still show the earlier Beginnings ticks.
        tick(main, 2, 2, 2); // Witness, chapter 3
        List<String> mine = lines(page(main, 0));
        assertEquals("[15] All books: 15% (3/19 chapters)", mine.get(0));
        assertEquals("[20] Old Testament 20% (2/10 chapters)", mine.get(1));
        assertEquals("[11] New Testament 11% (1/9 chapters)", mine.get(4));
        assertEquals("[20] Gospels 20% (1/5 chapters)", mine.get(5));
        assertEquals("Witness 1/3", lines(page(main, 2)).get(2));
        assertEquals("Beginnings 2/3", lines(page(main, 1)).get(1));
    }

    @Test
    public void chapterTappedInBookPickerOpensItOnceFromThatPageOnly() {
        MainAtv main = startMain();
        main.onMenuSelected(3);
        idle();
        // Each read() taps one picker row and must yield exactly one ReadAtv. Closing a picker, or
        // cancelling it with back, between reads must leave nothing pending, so a later picker
        // opens only its own chapter.
        assertEquals("Kingdoms 2", read(main, 1, 5, 1));
        assertEquals("Witness 3", read(main, 2, 2, 2));
        click(picker(main, 1, 5).findViewById(R.id.choose_chap_dialog_tv_close));
        assertEquals("Witness 1", read(main, 2, 2, 0));
        picker(main, 1, 5);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("choose chapter dialog"))
                .getDialog().onBackPressed(); // cancelled, as back or a touch outside does
        idle();
        assertEquals("Witness 2", read(main, 2, 2, 1));
    }

    @Test
    public void progressRowsKeepOrderTestamentsAndCategoryColours() {
        save("7", 1, 2); // Journeys: New Testament History
        // getProgress builds the rows straight from saved state, without opening any screen.
        MyProgress progress = SqliteService.getInstance(RuntimeEnvironment.getApplication()).getProgress();
        List<String> rows = new ArrayList<>();
        for (EntityMyProgress p : progress.getEntityMyProgressList()) {
            rows.add(p.getCategory() + (p.isRootCategory() ? "*" : "") + " " + p.getTotalComplate()
                    + "/" + p.getTotalChap() + " " + p.getPercentRead());
        }
        // Row 0 is the all-books total, with a null category. Rows 1 and 4 are the testament
        // roots, marked * and categorised 1 and 2. Percentages are truncated: 2 of 9 is 22.2%,
        // shown as 22.
        assertEquals(Arrays.asList("null 2/19 10", "1* 0/10 0", "Law 0/5 0", "History 0/5 0",
                "2* 2/9 22", "Gospels 0/5 0", "History 2/4 50"), rows);
        // category i of arr_category takes arr_color[i]; NT History is "History2" (5)
        int[] colours = RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.arr_color);
        int[] expected = {colours[0], colours[1], colours[4], colours[5]};
        // at[i] is the row whose donut colour must equal expected[i].
        int[] at = {2, 3, 5, 6};
        for (int i = 0; i < at.length; i++) {
            // The row's text serves as the assertion message, so a failure names the row.
            assertEquals(rows.get(at[i]), expected[i], progress.getEntityMyProgressList().get(at[i]).getColorDonut());
        }
        // Journeys is index 4 of the New Testament book list and carries the seeded chapters; the
        // Old Testament list has six entries.
        assertEquals("Journeys", progress.getBookNewTestamentList().get(4).getBookName());
        assertEquals(Arrays.asList(1, 2), progress.getBookNewTestamentList().get(4).getChapComplete());
        assertEquals(6, progress.getBookOldTestamentList().size());
    }

    /** Saves the book's completed chapters as the chapter picker does. */
    private static void save(String bookId, Integer... chapters) {
        Book book = SqliteService.getInstance(RuntimeEnvironment.getApplication()).getBook(bookId);
        // A new mutable list of the given chapters replaces any earlier completed list for the
        // book.
        book.setChapComplete(new ArrayList<>(Arrays.asList(chapters)));
        SavePrefUtil.getInstance().setBookSaved(bookId, book);
    }

    /** The list of pager page 0 (MyProgressFrg), 1 or 2 (TestamentProgressFrg). */
    private static RecyclerView page(MainAtv main, int index) {
        BookProgressFrag books = (BookProgressFrag) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Child fragments are taken by index, which relies on the pager having created all three
        // pages. The two checks confirm that page 0 is MyProgressFrg and the others are
        // TestamentProgressFrg.
        Fragment page = books.getChildFragmentManager().getFragments().get(index);
        assertEquals(index == 0, page instanceof MyProgressFrg);
        assertTrue(index == 0 || page instanceof TestamentProgressFrg);
        return (RecyclerView) page.getView().findViewById(R.id.rv_testament);
    }

    /** Tab, book row: the chapter picker it opens. */
    private static View picker(MainAtv main, int tab, int bookRow) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.viewpager_tabs);
        // The tab strip is the TabLayout's first child, so its child at index tab is the tab view
        // to click.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        click(row(page(main, tab), bookRow));
        return main.getSupportFragmentManager().findFragmentByTag("choose chapter dialog").getView();
    }

    /** Tab, book row, chapter row: the title of the one read screen that the tap opens. */
    private String read(MainAtv main, int tab, int bookRow, int chapterRow) {
        click(row((RecyclerView) picker(main, tab, bookRow).findViewById(R.id.choose_chap_dialog_rv), chapterRow));
        // The picker must have dismissed itself. After one ReadAtv is taken, no second start may
        // be pending.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("choose chapter dialog"));
        ReadAtv read = next(main, ReadAtv.class);
        assertNull(shadowOf(main).getNextStartedActivity());
        return read.getSupportActionBar().getTitle().toString();
    }

    /** Tab, book row, picker edit, tick chapter rows, update, close. */
    private static void tick(MainAtv main, int tab, int bookRow, int... chapterRows) {
        View dialog = picker(main, tab, bookRow);
        click(dialog.findViewById(R.id.choose_chap_dialog_img_edit));
        RecyclerView chapters = (RecyclerView) dialog.findViewById(R.id.choose_chap_dialog_rv);
        for (int chapter : chapterRows) {
            click(row(chapters, chapter));
        }
        // Update saves the ticks and leaves edit mode, so the following close dismisses the dialog
        // instead of cancelling.
        click(dialog.findViewById(R.id.choose_chap_dialog_tv_update));
        click(dialog.findViewById(R.id.choose_chap_dialog_tv_close));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("choose chapter dialog"));
    }

    /** Each row as "[donut] text text ..." (the donut part only where the row has one). */
    private static List<String> lines(RecyclerView rv) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            StringBuilder line = new StringBuilder();
            // collect walks the row's view tree depth first, so texts come out in layout order.
            collect(row(rv, i), line);
            // trim drops the trailing space that each collected piece leaves.
            lines.add(line.toString().trim());
        }
        return lines;
    }

    private static void collect(View view, StringBuilder line) {
        // DonutProgress is checked before TextView and ViewGroup, so a donut contributes only its
        // bracketed progress, and views that are none of these add nothing.
        if (view instanceof DonutProgress) {
            line.append('[').append(((DonutProgress) view).getProgress()).append("] ");
        } else if (view instanceof TextView) {
            line.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }
}
