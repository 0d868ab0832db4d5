/*
 * Feeds a RecyclerView with one header card followed by random daily verses from the SQLite
 * service. Position 0 shows the header, built from a HomeDisplayingChapter (the saved one, or else
 * the database default), and every later position p shows verse p-1. Holders share adapter state:
 * the verse list, the header chapter and the Context captured in onCreateViewHolder, so rows must
 * be created before any click or event handler navigates. Between onResume and onDestroy the
 * adapter subscribes to EventBus and redraws all rows when chapter-completion, chapter-choice or
 * bookmark events arrive.
 */
package com.brametra.bookofjasher.screen.home.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.ColorUtil;
import com.brametra.bookofjasher.common.util.FileUtil;
import com.brametra.bookofjasher.common.util.NavigationUtil;
import com.brametra.bookofjasher.common.util.TintingBitmapDrawable;
import com.brametra.bookofjasher.common.util.UtilDrawable;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.bookmark.event.NotifyData;
import com.brametra.bookofjasher.screen.bookmark.frg.BookmarkDialogFrg;
import com.brametra.bookofjasher.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofjasher.screen.home.interfc.LifeCycle;
import com.brametra.bookofjasher.screen.home.model.DailyVerse;
import com.brametra.bookofjasher.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofjasher.screen.read.presenter.event.ChangeChap;
import com.brametra.bookofjasher.screen.read.presenter.event.ChangeListChapComlete;
import com.brametra.bookofjasher.screen.read.presenter.frg.ChooseChapterDialogFrg;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IColorStyle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyVerseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifeCycle {
    
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * values must stay distinct.
     */
    private final int HEADER_TYPE = 1;
    private final int ITEM_TYPE = 2;
    
    /**
     * Verse rows only; the header is not in this list, hence the +1 and -1 offsets elsewhere.
     */
    private List<DailyVerse> mListDailyVerse;
    /**
     * Set from the parent on every onCreateViewHolder call; holders, navigation and the dialogs
     * all read it from here.
     */
    private Context mContext;
    /**
     * Drives the header row and every header click; replaced through setDisplayBookHeader and
     * persisted when the completed toggle is tapped.
     */
    private HomeDisplayingChapter displayBookHeader;

    public DailyVerseAdapter() {
        mListDailyVerse = new ArrayList<>();
        // dumpData replaces the empty list with the database result, so the list is filled before
        // the first getItemCount call.
        dumpData();
    }

    private void dumpData() {
        displayBookHeader = getDisplayBookHeader();
        // The database is reached through the application context, because no view (and so no
        // mContext) exists yet at construction time.
        mListDailyVerse = SqliteService.getInstance(CustomApplication.getContext()).getListRandomDailyVerse();
    }

    private HomeDisplayingChapter getDisplayBookHeader() {
        // A chapter saved in preferences wins; the database default is used only when nothing has
        // been saved.
        HomeDisplayingChapter displayBookHeader = SavePrefUtil.getInstance().getHomeDisplayingChapter();
        if (displayBookHeader != null) {
            return displayBookHeader;
        }
        return SqliteService.getInstance(CustomApplication.getContext()).getDefaultChapter();
    }

    public void setDisplayBookHeader(HomeDisplayingChapter mDisplayBookHeader) {
        this.displayBookHeader = mDisplayBookHeader;
        // Only the header depends on this value, but the whole data set is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed on each row creation so the Context matches the RecyclerView's current parent.
        mContext = parent.getContext();
        if (viewType == HEADER_TYPE) {
            return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.header_top_rv_card, parent, false));
        } else if (viewType == ITEM_TYPE) {
            return new VerseHolder(LayoutInflater.from(mContext).inflate(R.layout.it_verse_card, parent, false));
        }
        // Reached only for a type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class here, not by position.
        if (holder instanceof VerseHolder) {
            ((VerseHolder) holder).setValue();
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder mHolder = (HeaderHolder) holder;
            // Icons are retinted on every bind because the header chapter's colors or completion
            // may have changed since the last one.
            mHolder.notifyColorStyle();

            // Chapter content is stored as HTML and rendered into styled text.
            mHolder.mTvLastReadContent.setText(Html.fromHtml(displayBookHeader.getContent()));
            mHolder.mTvBookChap.setText(displayBookHeader.getChapInfo());
            mHolder.mTvLastReading.setText(displayBookHeader.isReading());

            Glide.with(mContext) //load image ic book
                    .load(UtilDrawable.getmInstance().getDrawableId(displayBookHeader.getmBook().getIcBibleName()))
                    .placeholder(R.drawable.ic_place_holder)
                    .into(mHolder.mImgIcBook);

            // The cast requires a StaggeredGridLayoutManager on the RecyclerView; the full span
            // makes the header stretch across every column instead of sitting in one.
            final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                    holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a verse.
        if (isPositionHeader(position)) {
            return HEADER_TYPE;
        }
        return ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, e.g. 5 verses give 6 rows, positions 0 to 5.
        return mListDailyVerse.size() + 1;
    }

    /***********************************************************************
     * Verse Holder                                                        *
     **********************************************************************/
    class VerseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_ic)
        ImageView imgIcon;

        @BindView(R.id.rl_verse)
        LinearLayout rlVerse;

        @BindView(R.id.tv_book_chap)
        TextView tvBookChap;

        @BindView(R.id.tv_content_verse)
        TextView tvContentVerse;

        @BindView(R.id.img_indicator_note)
        ImageView mImgIndicatorNote;

        @BindView(R.id.img_ic_bookmark)
        ImageView mImgIcBookmark;

        @BindView(R.id.img_ic_share)
        ImageView mImgIcShare;

        @BindView(R.id.img_ic_copy)
        ImageView mImgIcCopy;

        VerseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setValue() {
            // Subtracting 1 skips the header row: adapter position 3 reads verse index 2.
            final DailyVerse verse = mListDailyVerse.get(getAdapterPosition() - 1);
            CharSequence htmlContent = Html.fromHtml(verse.getmVerseContent());

            String notePrefix = null;
            String notes = null;
            // A saved bookmark for this book, chapter and verse switches on the note indicator and
            // appends its notes below the verse.
            BookmarkAndNotes mBookmarkAndNotes = SavePrefUtil.getInstance()
                    .getBookmarkAndNotes(verse.getmBook(), verse.getmChapNum(), verse.getmVerseNum());
            if (mBookmarkAndNotes != null) {
                mImgIndicatorNote.setVisibility(View.VISIBLE);
                mImgIndicatorNote.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                        R.drawable.ic_btn_next, mBookmarkAndNotes.getBookmarkColor()));
                notePrefix = "\n[Notes]: ";
                notes = mBookmarkAndNotes.getNotes();
            } else {
                mImgIndicatorNote.setVisibility(View.GONE);
            }

            Glide.with(mContext) //load image ic book
                    .load(UtilDrawable.getmInstance().getDrawableId(verse.getIcBibleName()))
                    .placeholder(R.drawable.ic_place_holder)
                    .into(imgIcon);

            //set color image ic bookmark & ic share, ic copy
            mImgIcBookmark.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_action_bookmark_primary, verse.getColorStyle()[0]));
            // All three action icons use the verse's first style color, the same one passed as the
            // primary color to the read screen.
            mImgIcShare.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_share_white, verse.getColorStyle()[0]));
            mImgIcCopy.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_copy_white, verse.getColorStyle()[0]));

            // With notes the text is verse, prefix, notes; without, only the verse.
            String textContent = notePrefix != null ? htmlContent + notePrefix + notes : String.valueOf(htmlContent);
            Spannable spannable = new SpannableString(textContent);
            // Span ranges are worked from lengths: a 20-char verse with the 10-char prefix and
            // notes "abc" gives 33 chars, shrunk over 20..33, prefix colored over 20..30 and notes
            // colored over 30..33.
            if (notePrefix != null) {
                // notes part, prefix included
                spannable.setSpan(new RelativeSizeSpan(0.9f),
                        htmlContent.length(), textContent.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // notes chap prefix
                spannable.setSpan(new ForegroundColorSpan(
                        ColorUtil.shadeColor(mBookmarkAndNotes.getBookmarkColor(), -0.225)),
                        htmlContent.length(),
                        htmlContent.length() + notePrefix.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // notes
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_txt_chap_dialog)),
                        htmlContent.length() + notePrefix.length(),
                        textContent.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContentVerse.setText(spannable);

            // Reference line reads book:chapter:verse.
            StringBuffer buffer = new StringBuffer().append(verse.getmBook())
                    .append(":")
                    .append(verse.getmChapNum())
                    .append(":")
                    .append(verse.getmVerseNum());
            tvBookChap.setText(buffer);
        }

        @OnClick({R.id.rl_verse, R.id.img_ic_bookmark, R.id.img_ic_copy, R.id.img_ic_share})
        void onClick(View view) {
            // Same header offset as in setValue, worked out at click time so a moved row still
            // maps to its verse.
            int position = getAdapterPosition() - 1;
            DailyVerse verse = mListDailyVerse.get(position);
            switch (view.getId()) {
                case R.id.rl_verse:
                    // Both style colors travel with the verse so the read screen keeps its theme.
                    NavigationUtil.getmInstance().navigateToReadScreen(mContext,
                            verse.getmChapNum(),
                            verse.getmBook(),
                            verse.getmBookId(),
                            verse.getColorStyle()[0],
                            verse.getColorStyle()[1]);
                    break;
                case R.id.img_ic_bookmark:
                    Bundle bundle = new Bundle();
                    bundle.putString("book id", verse.getmBookId());
                    bundle.putString("book title", verse.getmBook());
                    bundle.putString("book chap", verse.getmChapNum());
                    // The verse number is parsed from a string here; a non-numeric value would
                    // throw NumberFormatException.
                    bundle.putInt("verse num", Integer.valueOf(verse.getmVerseNum()));
                    bundle.putInt("color", verse.getColorStyle()[0]);
                    bundle.putString("icon bible name", verse.getIcBibleName());
                    bundle.putString("book mode", String.valueOf(verse.getmBookMode()));
                    bundle.putString("book category", verse.getmBookCategory());
                    bundle.putString("verse content", verse.getmVerseContent());

                    BookmarkDialogFrg chooseBookmarkDialogFrg = new BookmarkDialogFrg();
                    chooseBookmarkDialogFrg.setArguments(bundle);
                    // The cast requires mContext to be an AppCompatActivity in order to get its
                    // support fragment manager.
                    chooseBookmarkDialogFrg.show(((AppCompatActivity)mContext).getSupportFragmentManager(),
                            "choose bookmark dialog");
                    break;
                case R.id.img_ic_share:
                    NavigationUtil.getmInstance().navigateToShareScreen(mContext,
                            verse.getmChapNum(),
                            verse.getmBook(),
                            verse.getmBookId(),
                            verse.getmVerseNum());
                    break;
                case R.id.img_ic_copy:
                    // First argument is the quoted verse followed by its reference on a new line;
                    // second argument is the bare book:chapter:verse reference.
                    FileUtil.getmInstance().copyToClipBoard(
                            "\"" + verse.getmVerseContent() + "\"\n" + verse.getmBook()
                                    + ":" + verse.getmChapNum()
                                    + ":" + verse.getmVerseNum(),
                            verse.getmBook() + ":" + verse.getmChapNum()
                                    + ":" + verse.getmVerseNum()
                    );
                    break;
            }
        }
    }


    /***********************************************************************
     * Header Holder                                                       *
     **********************************************************************/
    class HeaderHolder extends RecyclerView.ViewHolder implements IColorStyle {

        @BindView(R.id.img_ic)
        ImageView mImgIcBook;

        @BindView(R.id.tv_book)
        ImageView mTvBook;

        @BindView(R.id.tv_next)
        ImageView mTvNext;

        @BindView(R.id.tv_completed)
        ImageView mImgIcCompleted;

        @BindView(R.id.tv_last_read_content)
        TextView mTvLastReadContent;

        @BindView(R.id.tv_book_chap)
        TextView mTvBookChap;

        @BindView(R.id.tv_book_last_reading)
        TextView mTvLastReading;

        @BindView(R.id.rl_last_reading)
        RelativeLayout mRlLastReading;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void notifyColorStyle() {
            // Book and next icons always take the header's first style color.
            mTvBook.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_action_book, displayBookHeader.getColorStyle()[0]));
            mTvNext.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                    R.drawable.ic_keyboard_arrow_right_black_48dp, displayBookHeader.getColorStyle()[0]));

            if (displayBookHeader.isCompleteChap()) {
                mImgIcCompleted.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                        R.drawable.ic_done_white_48dp, displayBookHeader.getColorStyle()[0]));
            } else {
                // An incomplete chapter shows the same check icon faded to alpha 50 of 255 instead
                // of a separate drawable.
                Drawable drawable = TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                        R.drawable.ic_done_white_48dp, displayBookHeader.getColorStyle()[0]);
                drawable.setAlpha(50);
                mImgIcCompleted.setImageDrawable(drawable);
            }
        }

        @OnClick({R.id.tv_completed, R.id.tv_next, R.id.tv_book, R.id.rl_last_reading})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_last_reading:
                    navigateToReadScreenFromHeader();
                    break;
                case R.id.tv_book:
                    Bundle bundle = new Bundle();
                    // The chapter chooser gets only the header's book id and title.
                    bundle.putString("book id", displayBookHeader.getmBook().getBookId());
                    bundle.putString("book title", displayBookHeader.getmBook().getBookName());
                    ChooseChapterDialogFrg chooseChapterDialogFrg = new ChooseChapterDialogFrg();
                    chooseChapterDialogFrg.setArguments(bundle);
                    chooseChapterDialogFrg.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
                            "choose chapter dialog");
                    break;
                case R.id.tv_next:
                    // The chapter string is parsed and increased by one, e.g. "7" opens "8".
                    NavigationUtil.getmInstance().navigateToReadScreen(mContext,
                            String.valueOf((Integer.valueOf(displayBookHeader.getChapNum()) + 1)),
                            displayBookHeader.getmBook().getBookName(),
                            displayBookHeader.getmBook().getBookId(),
                            displayBookHeader.getColorStyle()[0],
                            displayBookHeader.getColorStyle()[1]);
                    break;
                case R.id.tv_completed:
                    // The chapter is toggled in the book's own list: present means remove, absent
                    // means add.
                    List<Integer> mListChapComplete = displayBookHeader.getmBook().getChapComplete();

                    if (mListChapComplete.contains(Integer.valueOf(displayBookHeader.getChapNum()))) {
                        // Passing an Integer object removes by value; an int would be taken as a
                        // list index.
                        mListChapComplete.remove(Integer.valueOf(displayBookHeader.getChapNum()));
                    } else {
                        mListChapComplete.add(Integer.valueOf(displayBookHeader.getChapNum()));
                    }

                    // The icon is redrawn from isCompleteChap right after the toggle, so the tap
                    // shows at once without a full refresh.
                    if (displayBookHeader.isCompleteChap()) {
                        mImgIcCompleted.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                                R.drawable.ic_done_white_48dp, displayBookHeader.getColorStyle()[0]));
                    } else {
                        Drawable drawable = TintingBitmapDrawable.createFromColorHex(mContext.getResources(),
                                R.drawable.ic_done_white_48dp, displayBookHeader.getColorStyle()[0]);
                        drawable.setAlpha(50);
                        mImgIcCompleted.setImageDrawable(drawable);
                    }
                    // Both the header chapter and the book with its updated completion list are
                    // saved, so the toggle survives a restart and a later getDisplayBookHeader.
                    SavePrefUtil.getInstance().setHomeDisplayingChapter(displayBookHeader);
                    SavePrefUtil.getInstance().setBookSaved(
                            displayBookHeader.getmBook().getBookId(),
                            displayBookHeader.getmBook());
                    break;
            }
        }
    }

    public void navigateToReadScreenFromHeader() {
        // Parsing and reformatting the chapter normalizes it, e.g. "07" becomes "7"; a non-numeric
        // value throws NumberFormatException.
        NavigationUtil.getmInstance().navigateToReadScreen(mContext,
                String.valueOf(Integer.valueOf(displayBookHeader.getChapNum())),
                displayBookHeader.getmBook().getBookName(),
                displayBookHeader.getmBook().getBookId(),
                displayBookHeader.getColorStyle()[0],
                displayBookHeader.getColorStyle()[1]);
    }

    /**
     * Delivered on the main thread, so the adapter can be refreshed directly from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyChangeListChapComplete(ChangeListChapComlete comlete) {
        // The whole completion list is replaced by the one in the event, and the header icon
        // follows on the next bind.
        displayBookHeader.getmBook().setChapComplete(comlete.getmListChapComplete());
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyChangeChap(ChangeChap chap) {
        // Chapter order is converted to a chapter number by adding one: order 0 opens chapter "1".
        NavigationUtil.getmInstance().navigateToReadScreen(mContext,
                String.valueOf(chap.getChapOrder() + 1),
                displayBookHeader.getmBook().getBookName(),
                displayBookHeader.getmBook().getBookId(),
                displayBookHeader.getColorStyle()[0],
                displayBookHeader.getColorStyle()[1]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(NotifyData mNotifyData) {
        // The event may carry false, in which case nothing is redrawn.
        if (mNotifyData.isNotify()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // Checked first because EventBus rejects registering the same subscriber twice, and
        // onResume runs on every return to the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Redraw so bookmarks and completion changes made on other screens appear.
        notifyDataSetChanged();
    }

    /**
     * Nothing is unregistered here, so events are still received while the screen is paused.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // un-registry event bus
        EventBus.getDefault().unregister(this);
    }

    /***********************************************************************
     * Util Method                                                         *
     **********************************************************************/
    private boolean isPositionHeader(int position) {
        // Header is fixed at the top; keep in step with the -1 offsets in VerseHolder.
        return position == 0;
    }

}
