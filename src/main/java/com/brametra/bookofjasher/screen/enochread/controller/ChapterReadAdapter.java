/*
 * Feeds the Jasher read pager. getItem builds a ChapterReadFrg whose arguments carry the chapter
 * at that position. instantiateItem and destroyItem keep mRegisteredFragments in step with the
 * pages the pager currently holds, so callers can reach a live page by position.
 * setChapListAndColor replaces the whole chapter list.
 */
package com.brametra.bookofjasher.screen.enochread.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.brametra.bookofjasher.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofjasher.screen.enochread.presenter.frg.ChapterReadFrg;

import java.util.ArrayList;
import java.util.List;

/**
 * One ChapterReadFrg page per Jasher chapter, keeping a position-to-fragment map of the pages
 * currently attached.
 */
public class ChapterReadAdapter extends FragmentStatePagerAdapter {
    private List<DailyEnoch> mChapList = new ArrayList<>();
    private SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

    public ChapterReadAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setChapListAndColor(List<DailyEnoch> chapList) {
        // The list is stored as given, not copied; null becomes an empty list, so the pager shows
        // no pages.
        mChapList = chapList == null ? new ArrayList<DailyEnoch>() : chapList;
        // getItemPosition is not overridden, so PagerAdapter's default keeps pages that are
        // already attached with their old fragments.
        notifyDataSetChanged();
    }

    public List<DailyEnoch> getChapList() {
        return mChapList;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The chapter travels in the arguments, which are saved with the fragment state, so a
        // restored page keeps its chapter.
        bundle.putParcelable(ChapterReadFrg.KEY_DAILY_ENOCH, mChapList.get(position));
        ChapterReadFrg chapterReadFrg = new ChapterReadFrg();
        chapterReadFrg.setArguments(bundle);
        return chapterReadFrg;
    }

    @Override
    public int getCount() {
        return mChapList.size();
    }

    public SparseArray<Fragment> getmRegisteredFragments() {
        return mRegisteredFragments;
    }

    public Fragment getRegisteredFragment(int position) {
        // Null when the page at that position is not attached.
        return mRegisteredFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mRegisteredFragments.remove(position);
    }
}
