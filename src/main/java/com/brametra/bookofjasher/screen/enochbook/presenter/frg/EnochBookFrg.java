/*
 * Builds the Jasher screen: it sets up the toolbar, whose menu button posts ToggleMenu for the
 * activity's drawer, and a two-column grid with a fresh EnochBookAdapter. It forwards resume,
 * pause and view destruction to that adapter. It stays registered on EventBus from
 * onActivityCreated until onDestroyView and passes each NotifyEnochHeaderTop chapter to the
 * adapter's header. The adapter field is null before onActivityCreated and after onDestroyView,
 * and every use of it checks for that.
 */
package com.brametra.bookofjasher.screen.enochbook.presenter.frg;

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

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.view.BaseAdFrg;
import com.brametra.bookofjasher.screen.enochbook.controller.EnochBookAdapter;
import com.brametra.bookofjasher.screen.enochbook.presenter.event.NotifyEnochHeaderTop;
import com.brametra.bookofjasher.screen.home.event.ToggleMenu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Jasher book screen: a header with the chapter being read, then random chapters in a
 * two-column staggered grid.
 */
public class EnochBookFrg extends BaseAdFrg {
    @BindView(R.id.rv_enoch)
    RecyclerView mRvDaily;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    private Toolbar mToolbar;
    private EnochBookAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_enoch_book, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView is set by now because onCreateView returned the inflated layout; the title goes
        // through the activity's action bar, which only exists after setSupportActionBar made this
        // toolbar the bar.
        mToolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivityReference()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivityReference()).getSupportActionBar().setTitle(CustomApplication.getContext().getString(R.string.app_name));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        // Set after setSupportActionBar, which installs its own navigation listener.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ToggleMenu());
            }
        });

        // The header holder casts its layout params to StaggeredGridLayoutManager.LayoutParams.
        mRvDaily.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A new adapter per view, created before registering, so the first header event already
        // finds it.
        mAdapter = new EnochBookAdapter();
        mRvDaily.setAdapter(mAdapter);
        mPbLoading.setVisibility(View.GONE);

        // Registered until the view goes, not only while resumed: the read screen posts
        // NotifyEnochHeaderTop while this screen is stopped behind it.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if an object registers twice, so the check keeps a repeated
            // onActivityCreated from failing.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null before onActivityCreated and after onDestroyView; resume and pause skip
        // the adapter then.
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no header event arrives while the adapter is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The adapter belongs to this view: a new one is made when the view is made again.
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter = null;
        }
        // super runs last, after this fragment's own view-bound state is released.
        super.onDestroyView();
    }

    /** Event Bus */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEnochHeaderTop(NotifyEnochHeaderTop event) {
        // An event that arrives while the adapter is null is dropped; the chapter is not kept for
        // a later adapter.
        if (mAdapter != null) {
            mAdapter.setDisplayBookHeader(event.getEnochBookDisplayingChapter());
        }
    }
}
