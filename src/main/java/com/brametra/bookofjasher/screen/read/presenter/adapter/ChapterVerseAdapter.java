/*
 * Lays out one chapter for the read screen: row 0 is a header showing "Chapter n" in the given
 * colour, and every later row shows the verse at position minus one in the list. Tapping a verse
 * opens BookmarkDialogFrg with that verse's book, chapter, number, colour and content in its
 * arguments. The context must be an AppCompatActivity, since the dialog is shown on its fragment
 * manager.
 */
package com.brametra.bookofjasher.screen.read.presenter.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.screen.bookmark.frg.BookmarkDialogFrg;
import com.brametra.bookofjasher.screen.home.model.DailyVerse;

import java.util.List;

/**
 * One chapter: position 0 is the "Chapter n" header, then one row per verse.
 */
public class ChapterVerseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any two distinct values work; getItemViewType picks one by position and onCreateViewHolder
     * inflates by it.
     */
    private final int HEADER_TYPE = 1;
    private final int ITEM_TYPE = 2;

    private Context mContext;
    private String mChapNum;
    private List<DailyVerse> mListVerse;
    /**
     * Text colour of the header row only.
     */
    private int mColor;

    public ChapterVerseAdapter(Context context, String chapNum, List<DailyVerse> listVerse, int color) {
        mContext = context;
        mChapNum = chapNum;
        mListVerse = listVerse;
        mColor = color;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER_TYPE) {
            return new HeaderChapterHolder(inflater.inflate(R.layout.it_chapter_header, parent, false));
        }
        return new VerseHolder(inflater.inflate(R.layout.it_chapter_verse, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which matches the view type created for that position.
        if (holder instanceof HeaderChapterHolder) {
            TextView tvHeader = ((HeaderChapterHolder) holder).tvHeaderChapter;
            tvHeader.setText(mContext.getString(R.string.chapter_number, mChapNum));
            tvHeader.setTextColor(mColor);
        } else if (holder instanceof VerseHolder) {
            ((VerseHolder) holder).setValue(mListVerse.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_TYPE : ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 20 verses give 21 rows, and row 5 shows the verse at index
        // 4.
        return mListVerse.size() + 1;
    }

    class HeaderChapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header_chapter)
        TextView tvHeaderChapter;

        HeaderChapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class VerseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_chapter_verse)
        TextView tvChapterVerse;

        VerseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setValue(DailyVerse verse) {
            // The verse number is shown bold with a trailing dot, for example "3." before the
            // content, and the content itself is parsed as HTML too.
            tvChapterVerse.setText(Html.fromHtml("<b>" + verse.getmVerseNum() + ".</b> " + verse.getmVerseContent()));

        }

        @OnClick(R.id.tv_chapter_verse)
        void onClick(View view) {
            // The same minus-one offset as in onBindViewHolder maps the tapped row back to its
            // verse.
            DailyVerse verse = mListVerse.get(getAdapterPosition() - 1);

            // Same arguments as the bookmark button of the Home verse cards.
            Bundle bundle = new Bundle();
            bundle.putString("book id", verse.getmBookId());
            bundle.putString("book title", verse.getmBook());
            bundle.putString("book chap", verse.getmChapNum());
            // Parsed to int: "12" becomes 12, while a verse number that is not a decimal integer
            // throws NumberFormatException before the dialog opens.
            bundle.putInt("verse num", Integer.valueOf(verse.getmVerseNum()));
            bundle.putInt("color", verse.getColorStyle()[0]);
            bundle.putString("icon bible name", verse.getIcBibleName());
            // The mode int is sent as a string, so 2 becomes "2".
            bundle.putString("book mode", String.valueOf(verse.getmBookMode()));
            bundle.putString("book category", verse.getmBookCategory());
            bundle.putString("verse content", verse.getmVerseContent());

            BookmarkDialogFrg bookmarkDialogFrg = new BookmarkDialogFrg();
            bookmarkDialogFrg.setArguments(bundle);
            // Shown on the activity's fragment manager under a fixed tag.
            bookmarkDialogFrg.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
                    "choose bookmark dialog");
        }
    }
}
