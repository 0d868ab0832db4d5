/*
 * Lists one testament's category headings and books, opens the chapter picker dialog for a tapped
 * book and, when the picker reports a chapter, opens the read screen for that book and chapter.
 * The picker answers only through EventBus: ChangeChap carries the chosen chapter, and CloseDialog
 * or CancelDialog clear the remembered book. The fragment is subscribed only between onResume and
 * onPause, so events posted while it is paused never reach it. notifyData replaces the list
 * wholesale and redraws.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.util.NavigationUtil;
import com.brametra.bookofjasher.common.util.UtilDrawable;
import com.brametra.bookofjasher.save.model.Book;
import com.brametra.bookofjasher.screen.read.presenter.event.CancelDialog;
import com.brametra.bookofjasher.screen.read.presenter.event.ChangeChap;
import com.brametra.bookofjasher.screen.read.presenter.event.CloseDialog;
import com.brametra.bookofjasher.screen.read.presenter.frg.ChooseChapterDialogFrg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One testament's books under their category headings, each with its chapters read of total. A
 * book opens the chapter picker for it, and a chapter tapped there opens in the read screen.
 */
public class TestamentProgressFrg extends Fragment {

    /**
     * Headings and books share one holder class; the type selects the layout and which views the
     * holder finds.
     */
    private static final int CATEGORY_TYPE = 1;
    private static final int BOOK_TYPE = 2;

    @BindView(R.id.rv_testament)
    RecyclerView mRvTestament;

    private List<Book> mListBook = new ArrayList<>();
    private TestamentAdapter mAdapter = new TestamentAdapter();
    // The book whose picker this page opened, until the picker closes. Both testament pages are
    // resumed together, so only the page holding it opens the chapter.
    private Book mPickedBook;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_progress, container, false);
        ButterKnife.bind(this, view);

        // The arguments must hold this key before the view is created; notifyData later replaces
        // this list.
        mListBook = getArguments().getParcelableArrayList("Testament Progress");
        mRvTestament.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTestament.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openChap(ChangeChap chap) {
        // Pages whose picker is not open ignore the event, since mPickedBook is null for them.
        if (mPickedBook != null) {
            // colorStyle holds two shades, and both are passed to the reader.
            int[] colorStyle = UtilDrawable.getmInstance().getColorStyle(mPickedBook.getCategory(), mPickedBook.getMode());
            // ChangeChap gives a 0-based order, so one is added: order 0 opens chapter "1".
            NavigationUtil.getmInstance().navigateToReadScreen(getActivity(), String.valueOf(chap.getChapOrder() + 1),
                    mPickedBook.getBookName(), mPickedBook.getBookId(), colorStyle[0], colorStyle[1]);
        }
    }

    /**
     * EventBus matches handlers by event type, so each dialog outcome needs its own method; both
     * forget the book so a later ChangeChap is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetBook(CloseDialog closeDialog) {
        mPickedBook = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetBook(CancelDialog cancelDialog) {
        mPickedBook = null;
    }

    /**
     * Replaces the books with a freshly computed list and redraws them.
     */
    public void notifyData(ArrayList list) {
        mListBook = list;
        mAdapter.notifyDataSetChanged();
    }

    class TestamentAdapter extends RecyclerView.Adapter<TestamentAdapter.BookHolder> {

        @Override
        public int getItemViewType(int position) {
            // Category headings are Books made from the category name alone, so they have no id.
            return mListBook.get(position).getBookId() == null ? CATEGORY_TYPE : BOOK_TYPE;
        }

        @Override
        public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == CATEGORY_TYPE ? R.layout.it_testament_category : R.layout.it_testament_book;
            return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(BookHolder holder, int position) {
            Book book = mListBook.get(position);
            // Re-derives the type from the data instead of the holder; it is the same method
            // getItemViewType, so the two agree.
            if (getItemViewType(position) == CATEGORY_TYPE) {
                holder.mTvName.setText(book.getCategory());
            } else {
                holder.mTvName.setText(book.getBookName());
                // Chapters read is the size of the completed-chapter list, so getChapComplete must
                // not be null for book rows.
                holder.mTvChap.setText(getString(R.string.numb_read_chapter, book.getChapComplete().size(), book.getTotalChap()));
            }
        }

        @Override
        public int getItemCount() {
            return mListBook.size();
        }

        class BookHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mTvName;
            TextView mTvChap;

            BookHolder(View view, int viewType) {
                super(view);
                if (viewType == CATEGORY_TYPE) {
                    mTvName = (TextView) view.findViewById(R.id.tv_testament_category);
                } else {
                    mTvName = (TextView) view.findViewById(R.id.tv_testament_book_name);
                    mTvChap = (TextView) view.findViewById(R.id.tv_testament_book_chap);
                    // Only book rows listen for clicks, so a heading tap never reaches onClick.
                    view.setOnClickListener(this);
                }
            }

            @Override
            public void onClick(View view) {
                Book book = mListBook.get(getAdapterPosition());
                // Set before the dialog opens so a ChangeChap from it finds this book.
                mPickedBook = book;
                Bundle bundle = new Bundle();
                // The picker receives the book id and title under these keys.
                bundle.putString("book id", book.getBookId());
                bundle.putString("book title", book.getBookName());
                ChooseChapterDialogFrg chooseChapterDialogFrg = new ChooseChapterDialogFrg();
                chooseChapterDialogFrg.setArguments(bundle);
                chooseChapterDialogFrg.show(getActivity().getSupportFragmentManager(), "choose chapter dialog");
            }
        }
    }
}
