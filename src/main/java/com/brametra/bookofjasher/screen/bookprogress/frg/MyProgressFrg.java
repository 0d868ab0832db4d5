/*
 * Shows the overall, testament and category progress rows in a vertical list. The rows come from
 * the fragment's arguments under the key "My Progress" when the view is created, and notifyData
 * later swaps them through the adapter.
 */
package com.brametra.bookofjasher.screen.bookprogress.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.screen.bookprogress.adapter.MyProgressAdapter;
import com.brametra.bookofjasher.screen.bookprogress.model.EntityMyProgress;

import java.util.ArrayList;

/**
 * The first progress page: the overall, testament and category rows, each with its donut.
 */
public class MyProgressFrg extends Fragment {

    @BindView(R.id.rv_testament)
    RecyclerView mRvMyProgress;

    private MyProgressAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_progress, container, false);
        ButterKnife.bind(this, view);

        // The fragment must be created with arguments; getArguments() returns null otherwise and
        // this line throws.
        ArrayList<EntityMyProgress> list = getArguments().getParcelableArrayList("My Progress");
        mAdapter = new MyProgressAdapter(list);
        mRvMyProgress.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMyProgress.setAdapter(mAdapter);
        return view;
    }

    /**
     * Replaces the rows with a freshly computed list and redraws them.
     */
    public void notifyData(ArrayList list) {
        // Calls made before onCreateView are dropped because the adapter does not exist yet; the
        // rows then come from the arguments instead.
        if (mAdapter != null) {
            mAdapter.setListProgress(list);
        }
    }
}
