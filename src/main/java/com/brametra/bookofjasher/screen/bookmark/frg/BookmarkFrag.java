/*
 * Shows bookmarked Jasher chapters in a two-column staggered grid, loaded from the comments table
 * through SqliteService rather than from SavePrefUtil. onResume replaces the list, tells the
 * adapter to redraw, and switches between the grid and the placeholder card. The inner adapter
 * reads the fragment's list field directly, so it always shows whatever list was last assigned.
 * Tapping a card opens the read screen at that card's position.
 */
package com.brametra.bookofjasher.screen.bookmark.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.util.NavigationUtil;
import com.brametra.bookofjasher.common.view.BaseAdFrg;
import com.brametra.bookofjasher.screen.enochbook.model.DailyEnoch;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Jasher chapters bookmarked in the reader, and shows a placeholder card when there are
 * none. The list is reloaded every time the fragment resumes.
 */
public class BookmarkFrag extends BaseAdFrg {

    /**
     * Bound by ButterKnife, while the grid is looked up by id in onCreateView.
     */
    @BindView(R.id.carv_no_save)
    CardView mCardViewNoSave;

    private RecyclerView mRvBookmark;
    private List<DailyEnoch> mListBookmark = new ArrayList<>();
    /**
     * Created with the fragment and kept across view recreations; it holds no list of its own and
     * reads mListBookmark.
     */
    private BookmarkEnochAdapter mAdapter = new BookmarkEnochAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_bookmark, container, false);
        ButterKnife.bind(this, view);

        mRvBookmark = (RecyclerView) view.findViewById(R.id.rv_verse_bookmark);
        // Two columns, staggered so cards whose chapter texts differ in length keep their own
        // heights.
        mRvBookmark.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvBookmark.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded here so that a chapter bookmarked or removed in the reader shows on return.
        mListBookmark = SqliteService.getInstance(getContext()).getListBookmark("comments");
        // A full reload: the list is replaced, not compared, so every card is redrawn.
        mAdapter.notifyDataSetChanged();
        // Exactly one of the card and the grid is visible: the card for an empty list, the grid
        // otherwise.
        mCardViewNoSave.setVisibility(mListBookmark.isEmpty() ? View.VISIBLE : View.GONE);
        mRvBookmark.setVisibility(mListBookmark.isEmpty() ? View.GONE : View.VISIBLE);
    }

    class BookmarkEnochAdapter extends RecyclerView.Adapter<BookmarkEnochAdapter.EnochHolder> {

        @Override
        public EnochHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EnochHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.it_enoch_book, parent, false));
        }

        @Override
        public void onBindViewHolder(EnochHolder holder, int position) {
            holder.mTvBookChap.setText(mListBookmark.get(position).getmChapTitle());
            // Chapter content is HTML, so it goes through Html.fromHtml instead of showing raw
            // tags.
            holder.mTvContentChap.setText(Html.fromHtml(mListBookmark.get(position).getmChapContent()));
        }

        @Override
        public int getItemCount() {
            return mListBookmark.size();
        }

        class EnochHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mTvBookChap;
            TextView mTvContentChap;

            EnochHolder(View view) {
                super(view);
                mTvBookChap = (TextView) view.findViewById(R.id.tv_book_chap);
                mTvContentChap = (TextView) view.findViewById(R.id.tv_content_verse);
                // Only the rl_verse view inside the card takes clicks, not the whole item.
                view.findViewById(R.id.rl_verse).setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The reader opened from bookmarks pages through this same list, so the position
                // is an index into it.
                int position = getAdapterPosition();
                // For the third card the position is 2, and the title passed is that card's
                // chapter title; the final true is handed to the reader unchanged.
                NavigationUtil.getmInstance().navigateToReadEnochScreen(getActivity(), position,
                        mListBookmark.get(position).getmChapTitle(), true);
            }
        }
    }
}
