package com.brametra.bookofjasher.screen.bookmark.frg;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.view.BaseAdFrg;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.bookmark.adapter.BookmarkAdapter;
import com.brametra.bookofjasher.screen.bookmark.event.NotifyData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists saved bookmarks and notes in a two-column staggered grid, or shows a card when there are
 * none. onActivityCreated sets the title and registers on the EventBus. The ad, grid and adapter
 * are built in a delayed task. NotifyData events posted after a save or delete switch between grid
 * and card by counting the entries SavePrefUtil holds. onDestroy releases the adapter, if it was
 * built, and unregisters from the bus.
 */
public class BookmarkNotesFrg extends BaseAdFrg {

    @BindView(R.id.rv_verse_bookmark)
    RecyclerView mRvVerseBookmark;

    @BindView(R.id.carv_no_save)
    CardView mCardviewNoSave;

    /**
     * Stays null until the delayed task runs, which is why onDestroy checks it.
     */
    BookmarkAdapter bookmarkAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_bookmark, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity) getActivityReference()).getSupportActionBar()
                .setTitle(CustomApplication.getContext().getString(R.string.bookmark));

        // The ad and the list are set up 350 ms later on the main thread. Until then the list has
        // no adapter and bookmarkAdapter stays null. A view destroyed by then gets nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                setupBannerAd();

                final StaggeredGridLayoutManager staggerLLM = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                mRvVerseBookmark.setLayoutManager(staggerLLM);
                bookmarkAdapter = new BookmarkAdapter();
                // Called on the new adapter before its collection is read just below.
                bookmarkAdapter.onResume();

                // An empty collection hides the grid and shows the card; the adapter is still
                // attached either way.
                if (bookmarkAdapter.getCollectionBookmarkAndNotes().length > 0) {
                    mCardviewNoSave.setVisibility(View.GONE);
                    mRvVerseBookmark.setVisibility(View.VISIBLE);
                } else {
                    mRvVerseBookmark.setVisibility(View.GONE);
                    mCardviewNoSave.setVisibility(View.VISIBLE);
                }
                mRvVerseBookmark.setAdapter(bookmarkAdapter);
            }
        }, 350);

        // EventBus rejects registering the same subscriber twice, so this check covers a repeat of
        // onActivityCreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(NotifyData data) {
        // Events carrying false are ignored.
        if (data.isNotify()) {
            // Counts the entries stored by SavePrefUtil rather than the adapter's, so this works
            // even before the delayed setup has built the adapter.
            if (SavePrefUtil.getInstance().getHashmapBookmarkAndNotes().getmHashmapBookmark().values()
                    .toArray().length == 0) {
                mRvVerseBookmark.setVisibility(View.GONE);
                mCardviewNoSave.setVisibility(View.VISIBLE);
            } else {
                mCardviewNoSave.setVisibility(View.GONE);
                mRvVerseBookmark.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bookmarkAdapter != null) {
            bookmarkAdapter.onDestroy();
        }
        // Matches the registration made in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

}
