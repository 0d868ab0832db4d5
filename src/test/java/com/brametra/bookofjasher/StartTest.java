/*
 * Launches the main activity and checks Home's daily-verse list: the loading spinner must be gone,
 * row 0 must be a header pointing at Beginnings 1 with a non-empty preview, and every later row
 * must be a verse with a reference.
 */
package com.brametra.bookofjasher;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brametra.bookofjasher.screen.home.presenter.atv.MainAtv;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher activity opens on Home. Run alone, it prints what Home shows.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsHomeHeaderAndDailyVerses() {
        MainAtv main = startMain();
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_daily_verses);
        assertEquals(View.GONE, main.findViewById(R.id.pb_loading).getVisibility());

        View header = row(rv, 0);
        assertEquals("START READING", text(header, R.id.tv_book_last_reading));
        assertEquals("Beginnings 1", text(header, R.id.tv_book_chap));
        assertFalse(text(header, R.id.tv_last_read_content).isEmpty());
        System.out.println("[Home] " + text(header, R.id.tv_book_last_reading) + " - "
                + text(header, R.id.tv_book_chap) + ": " + text(header, R.id.tv_last_read_content));

        // More than one item means at least one verse row follows the header; with only the
        // header, the loop would check nothing.
        assertTrue(rv.getAdapter().getItemCount() > 1);
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            View verse = row(rv, i);
            // A reference such as "Beginnings:1:1" matches: any text, then a colon, digits, a
            // colon and digits.
            assertTrue(text(verse, R.id.tv_book_chap).matches(".+:\\d+:\\d+"));
            System.out.println("[Home] " + text(verse, R.id.tv_book_chap) + "  "
                    + text(verse, R.id.tv_content_verse));
        }
    }
}
