/*
 * Hosts a tabbed pager of reading-progress pages and keeps them in step with the database.
 * onActivityCreated loads a MyProgress snapshot from SqliteService and builds a TabPagerAdapter
 * whose pages at positions 0 to 2 receive the overall list and the old and new testament lists as
 * arguments. When a ChangeListChapComlete event arrives on the main thread, the snapshot is
 * reloaded and each live page is handed its fresh list. The adapter's registered-fragment map is
 * the shared state that lets the event handler reach the pages the pager created.
 */
package com.brametra.bookofjasher.screen.bookprogress.frg;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.view.BaseAdFrg;
import com.brametra.bookofjasher.common.view.SlidingTabLayout;
import com.brametra.bookofjasher.screen.bookprogress.model.MyProgress;
import com.brametra.bookofjasher.screen.home.event.ToggleMenu;
import com.brametra.bookofjasher.screen.read.presenter.event.ChangeListChapComlete;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookProgressFrag extends BaseAdFrg {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.viewpager_tabs)
    SlidingTabLayout mViewPagerTabs;
    TabPagerAdapter mAdapter;

    /**
     * Starts as an empty MyProgress so the field is non-null before onActivityCreated replaces it
     * with the stored data.
     */
    MyProgress myProgress = new MyProgress();

    private InterstitialAd mInterstitialAd;
    /**
     * Selecting a tab schedules the interstitial call 800 ms later on this thread's looper, so it
     * runs after the page switch rather than during it.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        int currentState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd();
                }
            }, 800);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.currentState = state;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_view_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivityReference()).getSupportActionBar().setTitle(CustomApplication.getContext().getString(R.string.books));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ToggleMenu());
            }
        });

        // The snapshot must be loaded before the adapter is set, because getItem reads myProgress
        // when the pager first asks for pages.
        myProgress = SqliteService.getInstance(CustomApplication.getContext()).getProgress();
        mAdapter = new TabPagerAdapter(getChildFragmentManager());
        // A limit of 3 keeps up to three pages on each side of the current one alive, so pages 0
        // to 2 all stay instantiated and registered in the adapter's map.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        mViewPagerTabs.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // Ad setup is posted 400 ms later on the main looper, after the pager has been built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupBannerAd();
                setupIntersitialAd();
            }
        }, 400);

        // The check avoids registering the same instance twice, which EventBus rejects with an
        // exception, since onActivityCreated can run again for one fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeListChapComplete(ChangeListChapComlete event) {
        // Positions 0, 1 and 2 must already be registered and hold a MyProgressFrg followed by two
        // TestamentProgressFrg pages, matching the order in which getItem creates them.
        myProgress = SqliteService.getInstance(CustomApplication.getContext()).getProgress();

        ((MyProgressFrg) mAdapter.getmRegisteredFragments().get(0)).notifyData((ArrayList) myProgress.getEntityMyProgressList());
        ((TestamentProgressFrg) mAdapter.getmRegisteredFragments().get(1)).notifyData((ArrayList) myProgress.getBookOldTestamentList());
        ((TestamentProgressFrg) mAdapter.getmRegisteredFragments().get(2)).notifyData((ArrayList) myProgress.getBookNewTestamentList());
    }

    /**
     * Builds the pages from the myProgress snapshot and records each live fragment by position, so
     * outside code can reach the instances the pager actually holds.
     */
    protected class TabPagerAdapter extends FragmentStatePagerAdapter {
        private String[] mListPage;
        private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
            mListPage = CustomApplication.getContext().getResources().getStringArray(R.array.arr_page);
        }

        @Override
        public final Fragment getItem(int position) {

            switch (position) {

                case 0:
                    Bundle myProgressBundle = new Bundle();
                    // The list is cast to a raw ArrayList for the bundle, so it must really be an
                    // ArrayList at runtime; pages 1 and 2 share one key and one fragment class,
                    // differing only in which testament list they carry.
                    myProgressBundle.putParcelableArrayList("My Progress", (ArrayList) myProgress.getEntityMyProgressList());
                    MyProgressFrg myProgressFrg = new MyProgressFrg();
                    myProgressFrg.setArguments(myProgressBundle);
                    return myProgressFrg;

                case 1:
                    Bundle oldBundle = new Bundle();
                    oldBundle.putParcelableArrayList("Testament Progress", (ArrayList) myProgress.getBookOldTestamentList());
                    TestamentProgressFrg oldTestamentProgressFrg = new TestamentProgressFrg();
                    oldTestamentProgressFrg.setArguments(oldBundle);
                    return oldTestamentProgressFrg;

                case 2:
                    Bundle newBundle = new Bundle();
                    newBundle.putParcelableArrayList("Testament Progress", (ArrayList) myProgress.getBookNewTestamentList());
                    TestamentProgressFrg newTestamentProgressFrg = new TestamentProgressFrg();
                    newTestamentProgressFrg.setArguments(newBundle);
                    return newTestamentProgressFrg;
            }

            return null;
        }

        public SparseArray<Fragment> getmRegisteredFragments() {
            return mRegisteredFragments;
        }

        @Override
        public final int getCount() {
            return mListPage.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mListPage[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Dropping the entry keeps the map from returning a fragment the pager has already
            // destroyed.
            mRegisteredFragments.remove(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // super may return a restored fragment instead of calling getItem, so recording here
            // captures whichever instance the pager uses.
            mRegisteredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged treat every page as gone, so the
            // pager destroys and recreates them all.
            return POSITION_NONE;
        }
    }
}
