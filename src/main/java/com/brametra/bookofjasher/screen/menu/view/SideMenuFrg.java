/*
 * Fills the drawer with the screen list and a read button. The list uses MenuAdapter with the
 * activity as context, so rows report taps straight to MainAtv. The button opens the read screen
 * at the chapter saved for the Home header, or at the database's default chapter when nothing is
 * saved. It passes the book name, the book id and two colours taken from the chapter's colour
 * style.
 */
package com.brametra.bookofjasher.screen.menu.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.NavigationUtil;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofjasher.screen.menu.controller.adapter.MenuAdapter;

/**
 * The drawer: the list of screens and a button that opens the Bible at the Home header's chapter.
 */
public class SideMenuFrg extends Fragment {

    @BindView(R.id.side_rv)
    RecyclerView mSideRv;

    @BindView(R.id.tv_holy_bible)
    TextView mTvHolyBible;

    @BindView(R.id.ib_read)
    FloatingActionButton mFab;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_side_menu, container, false);
        // Kept so onDestroyView can unbind the views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSideRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // getActivity is the hosting MainAtv, which MenuAdapter's rows cast their context to.
        mSideRv.setAdapter(new MenuAdapter(getActivity()));

        mFab.setImageResource(R.drawable.ic_read_white);
        // The accent colour becomes the button's background tint in every state.
        mFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
    }

    @OnClick(R.id.ib_read)
    public void onClick(View view) {
        HomeDisplayingChapter chapter = SavePrefUtil.getInstance().getHomeDisplayingChapter();
        if (chapter == null) {
            // Fallback for a first run with no saved Home chapter.
            chapter = SqliteService.getInstance(CustomApplication.getContext()).getDefaultChapter();
        }
        // getColorStyle is computed twice, once per entry: entry 0 and entry 1 go as the two
        // colour arguments.
        NavigationUtil.getmInstance().navigateToReadScreen(getActivity(),
                chapter.getChapNum(),
                chapter.getmBook().getBookName(),
                chapter.getmBook().getBookId(),
                chapter.getColorStyle()[0],
                chapter.getColorStyle()[1]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are null after this until onCreateView binds them again.
        mUnbinder.unbind();
    }
}
