/*
 * Builds the intents that open the Bible and Jasher read screens and the share chooser, passing
 * data as extras. Every launch goes through start, which adds a new-task flag when the context is
 * not an activity. Sharing looks the verse up in SqliteService and strips its HTML before sending
 * plain text.
 */
package com.brametra.bookofjasher.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.screen.enochread.presenter.atv.ReadEnochAtv;
import com.brametra.bookofjasher.screen.home.model.DailyVerse;
import com.brametra.bookofjasher.screen.read.presenter.atv.ReadAtv;

/**
 * Starts the read screens and the system share sheet.
 */
public class NavigationUtil {
    private static NavigationUtil mInstance;

    private NavigationUtil() {
    }

    public static NavigationUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new NavigationUtil();
        }
        return mInstance;
    }

    /**
     * Opens the Bible read screen at the chapter, coloured with the two colour style entries.
     */
    public void navigateToReadScreen(Context context, String chapNum, String bookName, String bookId,
                                     int color, int colorDark) {
        Intent intent = new Intent(context, ReadAtv.class);
        // The receiving activity has to read these exact keys, spaces included; a key renamed on
        // one side only reaches it as missing.
        intent.putExtra("book chap", chapNum);
        intent.putExtra("book title", bookName);
        intent.putExtra("book id", bookId);
        intent.putExtra("color", color);
        intent.putExtra("color dark", colorDark);
        start(context, intent);
    }

    /**
     * Shares the verse's plain text and its "Book:chap:verse" reference through the share sheet.
     */
    public void navigateToShareScreen(Context context, String chapNum, String bookName, String bookId,
                                      String verseNum) {
        DailyVerse verse = SqliteService.getInstance(context).getVerse(bookId, chapNum, verseNum);
        // A missing verse or null content shares empty quotes instead of failing.
        String content = verse != null && verse.getmVerseContent() != null
                ? Html.fromHtml(verse.getmVerseContent()).toString().trim() : "";
        // For example, Genesis chapter 1 verse 3 gives the quoted text, a newline and
        // "Genesis:1:3"; the same reference titles the chooser.
        String text = "\"" + content + "\"\n" + bookName + ":" + chapNum + ":" + verseNum;

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(sendIntent, bookName + ":" + chapNum + ":" + verseNum));
    }

    /**
     * Opens the Jasher read screen at the chapter index (0-based).
     */
    public void navigateToReadEnochScreen(Context context, int chapIndex, String chapTitle, boolean fromBookmark) {
        Intent intent = new Intent(context, ReadEnochAtv.class);
        // chapIndex goes as an int extra, so the receiver reads it with getIntExtra.
        intent.putExtra("chap index", chapIndex);
        intent.putExtra("chap title", chapTitle);
        intent.putExtra("from bookmark", fromBookmark);
        start(context, intent);
    }

    private void start(Context context, Intent intent) {
        // A context that is not an activity (e.g. the application) needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
