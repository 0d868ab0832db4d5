/*
 * Opens one chapter from the intent extras, finds its book in saved preferences or else the
 * database, and keeps the chapter number within the book's range. It then colours the toolbar and
 * status bar and lists the chapter's verses through ChapterVerseAdapter. getExtra must run first
 * because every later step reads the fields it fills. finish stores the kept chapter and its text
 * as the Home header.
 */
package com.brametra.bookofjasher.screen.read.presenter.atv;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.view.BaseAdAtv;
import com.brametra.bookofjasher.save.model.Book;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofjasher.screen.read.presenter.adapter.ChapterVerseAdapter;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IGetIntentExtra;



/**
 * Shows one chapter of a Bible book. Leaving it saves the chapter as the Home header.
 */
public class ReadAtv extends BaseAdAtv implements IGetIntentExtra {

    private Toolbar mToolbar;
    private RecyclerView mRvVerse;
    private ChapterVerseAdapter mAdapter;

    private String mChapNum;
    private String mBookTitle;
    private String mBookId;
    private int mColor;
    private int mColorDark;

    private Book mBook;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything reads mBookId or mChapNum; both stay null until it does.
        getExtra();
        setContentView(R.layout.atv_read);

        // The saved copy comes first because the chapter dialog's update writes the reader's
        // ticked chapters there; the database copy is only the fallback.
        mBook = SavePrefUtil.getInstance().getBookSaved(mBookId);
        if (mBook == null) {
            mBook = SqliteService.getInstance(CustomApplication.getContext()).getBook(mBookId);
        }
        // "Next" on the last chapter asks for one past the end: stay on the last one.
        int chap = Integer.valueOf(mChapNum);
        // The upper bound applies only when a book was found; with no book, any number above zero
        // passes unchanged.
        if (mBook != null && chap > mBook.getTotalChap()) {
            chap = mBook.getTotalChap();
        }
        // Also raises 0 or negatives to 1, so "0" gives "1", and "51" in a 50-chapter book gives
        // "50". Writing the result back to mChapNum makes the title, the verse query and the saved
        // header agree.
        mChapNum = String.valueOf(Math.max(chap, 1));

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mBookTitle + " " + mChapNum);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(mColor);
        // The up arrow takes the same route as the back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(mColorDark);
        }

        // Verses are queried once, synchronously, with the adjusted chapter number.
        mAdapter = new ChapterVerseAdapter(this, mChapNum,
                SqliteService.getInstance(CustomApplication.getContext()).getListVerse(mBookId, mChapNum), mColor);
        mRvVerse = (RecyclerView) findViewById(R.id.rv_verse);
        mRvVerse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvVerse.setAdapter(mAdapter);
    }

    @Override
    public void getExtra() {
        mChapNum = getIntent().getStringExtra("book chap");
        mBookTitle = getIntent().getStringExtra("book title");
        mBookId = getIntent().getStringExtra("book id");
        // Without colour extras the theme's primary and dark primary colours apply.
        mColor = getIntent().getIntExtra("color", getResources().getColor(R.color.colorPrimary));
        mColorDark = getIntent().getIntExtra("color dark", getResources().getColor(R.color.colorPrimaryDark));
    }

    @Override
    public void finish() {
        // Saving inside finish, before super, covers every exit that finishes the activity, the
        // toolbar arrow included.
        saveDisplayingChapter();
        super.finish();
    }

    /**
     * Leaves this chapter for the Home header, which reads it back in HomeFrg.onResume.
     */
    private void saveDisplayingChapter() {
        // Without a book nothing is written and the Home header keeps its earlier chapter.
        if (mBook != null) {
            SavePrefUtil.getInstance().setHomeDisplayingChapter(new HomeDisplayingChapter(mBook, mChapNum,
                    SqliteService.getInstance(CustomApplication.getContext()).getChapterContent(mBookId, mChapNum), true));
        }
    }
}
