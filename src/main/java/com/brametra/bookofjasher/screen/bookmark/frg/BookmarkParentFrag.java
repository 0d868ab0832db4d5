/*
 * Hosts the bookmark screen as two swipeable tabs under a toolbar. onActivityCreated shows the
 * banner ad and installs the toolbar as the activity's action bar. The toolbar's menu icon posts
 * ToggleMenu on the EventBus. A ViewPager fed by a pager adapter on the child fragment manager is
 * then linked to the tab strip. Position 0 is BookmarkFrag and position 1 is BookmarkNotesFrg.
 */
package com.brametra.bookofjasher.screen.bookmark.frg;

import android.graphics.Color;
import android.os.Bundle;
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

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.view.BaseAdFrg;
import com.brametra.bookofjasher.common.view.SlidingTabLayout;
import com.brametra.bookofjasher.screen.home.event.ToggleMenu;

import org.greenrobot.eventbus.EventBus;

public class BookmarkParentFrag extends BaseAdFrg {

    private SlidingTabLayout mSlidingTabStrip;
    private ViewPager mViewPager;
	private Toolbar mToolbar;
	private TabPagerAdapter mAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {

		return inflater.inflate(R.layout.frg_bookmark_parent, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        setupBannerAd();

        // getView is the layout returned by onCreateView, so the toolbar, pager and tab strip are
        // looked up in it.
        mToolbar = (Toolbar) getView().findViewById(R.id.toolbar);
		((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
		mToolbar.setTitleTextColor(Color.WHITE);
		mToolbar.setNavigationIcon(R.drawable.ic_menu);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ToggleMenu());
			}
		});
		mToolbar.setTitle(CustomApplication.getContext().getString(R.string.bookmark));
        // Uses the child fragment manager, so the tab pages belong to this fragment rather than
        // the activity.
        mAdapter = new TabPagerAdapter(getChildFragmentManager());

        mViewPager = (ViewPager) getView().findViewById(R.id.viewpager);
        mViewPager.setAdapter(mAdapter);

        mSlidingTabStrip = (SlidingTabLayout) getView().findViewById(R.id.viewpager_tabs);
        // Linked after setAdapter, so the pager already has its pages when the strip receives it.
        mSlidingTabStrip.setViewPager(mViewPager);
    }

    /**
     * A state pager adapter builds pages through getItem when needed and can destroy pages that
     * are off screen while keeping their saved state.
     */
    protected class TabPagerAdapter extends FragmentStatePagerAdapter {

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

        public SparseArray<Fragment> getmRegisteredFragments() {
            return mRegisteredFragments;
        }

        @Override
        public final Fragment getItem(int position) {
            // Any position other than 0 returns the notes list.
            if (position == 0) {
	            return new BookmarkFrag();
            } else {
	            return new BookmarkNotesFrg();
            }
        }

        @Override
        public final int getCount() {
            // Fixed at two pages; getItem and getPageTitle both cover positions 0 and 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // Tab titles are fixed strings, not string resources.
                return "Book of Jasher";
            } else if (position == 1) {
                return "King James Bible";
            }  else {
                return "";
            }
        }
    }
}
