/*
 * Shows the book's chapters one per page in a ViewPager. The user can mark the chapter as
 * complete, bookmark it, share a snapshot of it, or jump to another chapter. onCreate reads the
 * intent extras and binds the views. After 400 ms it loads the reading status, which is the saved
 * book or else the database default, and starts GetChapAsync. That task fills the pager off the
 * main thread and then restores the starting page. Page changes, EventBus events and the floating
 * button all update mCurrentItem and mCurrentBook, and these decide whether the button is shown.
 * EventBus delivers to this activity only between onResume and onPause.
 */
package com.brametra.bookofjasher.screen.enochread.presenter.atv;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.InterstitialAd;
import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.FileUtil;
import com.brametra.bookofjasher.common.view.BaseAdAtv;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofjasher.screen.enochbook.model.EnochBook;
import com.brametra.bookofjasher.screen.enochbook.model.EnochBookDisplayingChapter;
import com.brametra.bookofjasher.screen.enochbook.presenter.event.ChangeListChapEnochComplete;
import com.brametra.bookofjasher.screen.enochbook.presenter.event.NotifyEnochHeaderTop;
import com.brametra.bookofjasher.screen.enochbook.presenter.interfc.IGetStatusReadingEnochBook;
import com.brametra.bookofjasher.screen.enochread.controller.ChapterReadAdapter;
import com.brametra.bookofjasher.screen.enochread.event.ChangeEnochChap;
import com.brametra.bookofjasher.screen.enochread.presenter.frg.ChapterReadFrg;
import com.brametra.bookofjasher.screen.enochread.presenter.frg.ChooseChapterReadDialogFrg;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IGetIntentExtra;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadEnochAtv extends BaseAdAtv implements IColorStyle, IGetIntentExtra, IGetStatusReadingEnochBook{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvToolbarTitle;

    @BindView(R.id.ib_complete)
    FloatingActionButton mFab;

    @BindView(R.id.pager_chap)
    ViewPager mVpChap;
    @BindView(R.id.pb_read)
    ProgressBar mPbRead;

    @BindView(R.id.rl)
    RelativeLayout rl;

    //Pager Adapter
    private ChapterReadAdapter mChapterPagerAdapter;

    //Book current read
    private EnochBook mCurrentBook;
    /**
     * Pager position, not always a chapter index: from the bookmark screen it indexes
     * dailyEnochList, which holds only bookmarked chapters.
     */
    private int mCurrentItem;
    private String chapTitle;
    /**
     * Null until GetChapAsync has loaded it. It is written on a background thread and read on the
     * main thread afterwards.
     */
    List<DailyEnoch> dailyEnochList;
    private boolean isNavigateFromBookmarkScreen;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so chapTitle is ready for the toolbar title below.
        getExtra();

        setContentView(R.layout.atv_read_enoch);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        notifyColorStyle();

        mTvToolbarTitle.setText(chapTitle);

        mChapterPagerAdapter = new ChapterReadAdapter(getSupportFragmentManager());
        mVpChap.setAdapter(mChapterPagerAdapter);

        // mCurrentBook stays null until this delayed block runs. Until then showOrHideFab treats
        // every chapter as not complete and shows the button.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getStatusReadingBook();

                showOrHideFab();
                new GetChapAsync().execute((Void) null);

                setupBannerAd();
                setupInterstitialAd();
            }
        }, 400);

        // Registered after the adapter is set, so it reports the page changes made once
        // GetChapAsync fills the pager.
        mVpChap.addOnPageChangeListener(mOnPageChangeListener);
    }

    @OnClick(R.id.ib_complete)
    public void onClick(View view) {
        if(view.getId() == R.id.ib_complete){
            // Appends the chapter index, not the pager position, so marks made from the bookmark
            // list land on the right chapter.
            List<Integer> chapCompleteList = mCurrentBook.getChapComplete();
            chapCompleteList.add(getCurrentChapIndex());

            mCurrentBook.setChapComplete(chapCompleteList);
            // The book is saved before the event is posted. While this activity is registered, the
            // event comes back to changeListChapComplete, which sets the same list again.
            SavePrefUtil.getInstance().setEnochBookSaved(mCurrentBook);
            hideFab();
            EventBus.getDefault().post(new ChangeListChapEnochComplete(mCurrentBook.getChapComplete()));
        }
    }

    @Override
    public void getExtra() {
        // Missing extras default to position 0, a null title and the full chapter list.
        mCurrentItem = getIntent().getIntExtra("chap index", 0);
        chapTitle = getIntent().getStringExtra("chap title");
        isNavigateFromBookmarkScreen = getIntent().getBooleanExtra("from bookmark", false);
    }

    private void hideFab(){
        // Hidden means back at the layout position (translation 0). Shown means lifted by
        // dm_margin_positive_fab, so both calls can repeat without drifting.
        mFab.animate().translationY(0).setDuration(400).start();
    }

    private void showFab(){
        mFab.animate().translationY(-getResources().getDimensionPixelOffset(R.dimen.dm_margin_positive_fab)).setDuration(400).start();
    }

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        int currentState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Updated first because showOrHideFab and onCreateOptionsMenu both read mCurrentItem.
            mCurrentItem = position;

            showOrHideFab();

            // Reads the fragment the adapter keeps for this position to take its chapter title for
            // the toolbar.
            ChapterReadFrg mFrgIsShowing = (ChapterReadFrg) mChapterPagerAdapter.getmRegisteredFragments().get(position);
            mTvToolbarTitle.setText(mFrgIsShowing.getmDailyEnoch().getmChapTitle());
            // Rebuilds the menu so onCreateOptionsMenu reloads the bookmark icon for the newly
            // shown chapter.
            invalidateOptionsMenu();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd();
                }
            }, 800);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            currentState = state;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeChap(ChangeEnochChap chap) {
        showInterstitialAd();

        // The event's chapter order is used directly as the pager position. If it differs from the
        // current page, setCurrentItem also runs onPageSelected, which shows the interstitial
        // again after 800 ms.
        mCurrentItem = chap.getChapOrder();
        showOrHideFab();

        mVpChap.setCurrentItem(mCurrentItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeListChapComplete(ChangeListChapEnochComplete changeListChapEnochComplete) {
        mCurrentBook.setChapComplete(changeListChapEnochComplete.getmListChapComplete());
        showOrHideFab();
    }

    /**
     * The chapter index of the page shown: from the bookmark screen the page position indexes the
     * bookmark list, not the book.
     */
    private int getCurrentChapIndex() {
        // Example from the bookmark screen: with bookmarked chapters 4, 9 and 17 and position 2,
        // this returns 17. Otherwise position 2 returns 2.
        return dailyEnochList == null ? mCurrentItem : dailyEnochList.get(mCurrentItem).getmChapIndex();
    }

    private void showOrHideFab() {
        // With no book loaded yet the button is shown.
        if(mCurrentBook != null && mCurrentBook.containChapComplete(getCurrentChapIndex())) {
            hideFab();
        }
        else {
            showFab();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_toolbar, menu);
        MenuItem item = menu.findItem(R.id.it_bookmark);

        // Null while the pager has not created the page yet. In that case the icon keeps its
        // default from the menu resource.
        ChapterReadFrg frg = (ChapterReadFrg) mChapterPagerAdapter.getRegisteredFragment(mCurrentItem);
        if(frg != null) {
            Boolean isBookmarked = SqliteService.getInstance(CustomApplication.getContext()).
                    getStatusBookmark(frg.getChapterId(), "comments");

            // A null status from the database is treated as a failed lookup, so the icon is left
            // unchanged and a toast is shown.
            if(isBookmarked != null) {
                int resIdIcBookmark = isBookmarked ? R.drawable.ic_favorite_white_selected : R.drawable.ic_favorite_white;
                item.setIcon(resIdIcBookmark);
            }
            else {
                Toast.makeText(CustomApplication.getContext(), "error happended", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.it_bookmark:
                ChapterReadFrg frg = (ChapterReadFrg) mChapterPagerAdapter.getRegisteredFragment(mCurrentItem);
                // While the pager is loading there is no page to mark yet.
                if(frg == null) {
                    return false;
                }
                // The returned value is the bookmark state after the toggle. True selects the
                // filled icon, and null means the toggle failed.
                Boolean isSuccess = SqliteService.getInstance(CustomApplication.getContext()).
                        toggleBookmark(frg.getChapterId(), "comments");

                if(isSuccess != null) {
                    int resIdIcBookmark = isSuccess ? R.drawable.ic_favorite_white_selected : R.drawable.ic_favorite_white;
                    item.setIcon(resIdIcBookmark);
                }
                else {
                    Toast.makeText(CustomApplication.getContext(), "error happended", Toast.LENGTH_SHORT).show();
                }
                return false;
            case R.id.it_book:
                Bundle bundle = new Bundle();
                // Passes the title from the intent extra. It is not updated when the user swipes
                // to other chapters.
                bundle.putString("book title",chapTitle);
                ChooseChapterReadDialogFrg chooseChapterReadDialogFrg = new ChooseChapterReadDialogFrg();
                chooseChapterReadDialogFrg.setArguments(bundle);
                chooseChapterReadDialogFrg.show(getSupportFragmentManager(), "choose chapter dialog");

                break;
            case R.id.it_share:
                // A snapshot of the layout is written to a file first, and that same file is then
                // shared as a content Uri of the file provider, readable by the receiving app.
                FileUtil.getmInstance().writeBitmapToFile(rl);
                //Share data
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");
                // The authority must match the file provider declared for this package, or
                // getUriForFile throws.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider", FileUtil.getmInstance().getFile()));
                // Without this flag the receiving app could not open the content Uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share Book of Jasher"));

                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void notifyColorStyle() {
        mFab.setBackgroundTintList(ColorStateList.valueOf(CustomApplication.getContext().getResources().getColor(R.color.colorPrimary)));
        mPbRead.getIndeterminateDrawable().setColorFilter(CustomApplication.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public EnochBook getStatusReadingBook() {
        mCurrentBook = SavePrefUtil.getInstance().getEnochBookSaved();
        // A book saved in preferences, with its complete chapters, takes precedence over the
        // default from the database.
        mCurrentBook = mCurrentBook == null ? SqliteService.getInstance(CustomApplication.getContext()).getEnochBookDefault() : mCurrentBook;
        return mCurrentBook;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause. Events posted while the activity is paused do not
        // reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Only after GetChapAsync has filled the pager. It stores the chapter on screen, with its
        // content, chapter index and title, so the header elsewhere can show it.
        if(mChapterPagerAdapter.getChapList().size() > 0){
            EnochBookDisplayingChapter enochBookDisplayingChapter = new EnochBookDisplayingChapter(mCurrentBook, dailyEnochList.get(mCurrentItem).getmChapContent(), getCurrentChapIndex(), dailyEnochList.get(mCurrentItem).getmChapTitle());
            SavePrefUtil.getInstance().setEnochDisplayingChapter(enochBookDisplayingChapter);
            // Records that the user has read this book at least once.
            SavePrefUtil.getInstance().setReadEnochEver();
            EventBus.getDefault().post(new NotifyEnochHeaderTop(enochBookDisplayingChapter));
        }

        showInterstitialAd();
        // The slide transition is set after finishing so it replaces the default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
    }

    class GetChapAsync extends AsyncTask<Void, Void, Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar replaces the pager until the list is set and the pager has had time
            // to settle.
            mPbRead.setVisibility(View.VISIBLE);
            mVpChap.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The source chosen here decides what a pager position means in getCurrentChapIndex
            // and onBackPressed.
            if(isNavigateFromBookmarkScreen){
                dailyEnochList = SqliteService.getInstance(CustomApplication.getContext()).getListBookmark("comments");
            }
            else {
                dailyEnochList = SqliteService.getInstance(CustomApplication.getContext()).getListAllEnoch();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            mChapterPagerAdapter.setChapListAndColor(dailyEnochList);

            // Restores the starting page from the intent extra now that the adapter has its pages.
            mVpChap.setCurrentItem(mCurrentItem);
            showOrHideFab();
            invalidateOptionsMenu();

            // The pager is revealed only 1000 ms after the data is set, while the progress bar
            // stays visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVpChap.setVisibility(View.VISIBLE);
                    mPbRead.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }
}
