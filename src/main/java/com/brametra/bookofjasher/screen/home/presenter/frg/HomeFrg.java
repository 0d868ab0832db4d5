/*
 * Builds Home: a toolbar whose menu button posts ToggleMenu, and a two-column staggered grid
 * backed by DailyVerseAdapter. On each resume it forwards the call to the adapter and reloads the
 * saved HomeDisplayingChapter into the adapter's header, so returning from the read screen
 * refreshes it. Views are bound in onCreateView and unbound in onDestroyView, while the adapter's
 * onDestroy waits for the fragment's own onDestroy.
 */
package com.brametra.bookofjasher.screen.home.presenter.frg;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.view.BaseAdFrg;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.home.controller.DailyVerseAdapter;
import com.brametra.bookofjasher.screen.home.event.ToggleMenu;
import com.brametra.bookofjasher.screen.home.model.HomeDisplayingChapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Home: the last reading header and random daily verses, in two staggered columns.
 */
public class HomeFrg extends BaseAdFrg {

    @BindView(R.id.rv_daily_verses)
    RecyclerView mRvDaily;

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    private Toolbar mToolbar;
    private DailyVerseAdapter mAdapter;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mToolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        // Unlike EnochBookFrg, the title is set on the toolbar itself after it became the action
        // bar.
        mToolbar.setTitle(CustomApplication.getContext().getString(R.string.app_name));
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ToggleMenu());
            }
        });

        // The header casts its layout params to StaggeredGridLayoutManager.LayoutParams.
        mRvDaily.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mPbLoading.setVisibility(View.VISIBLE);
        // Built here, after the layout manager is set, so the grid has both before its first
        // layout.
        mAdapter = new DailyVerseAdapter();
        mRvDaily.setAdapter(mAdapter);
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter comes from onActivityCreated, which runs before the first onResume.
        mAdapter.onResume();
        // The read screen leaves the chapter it showed here when it closes.
        HomeDisplayingChapter displayingChapter = SavePrefUtil.getInstance().getHomeDisplayingChapter();
        // Null means nothing was saved yet, and the header keeps what the adapter already shows.
        if (displayingChapter != null) {
            mAdapter.setDisplayBookHeader(displayingChapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null until onCreateView binds them again.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment destroyed before onActivityCreated built the adapter.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}
