/*
 * Lists the saved bookmarks and notes as verse cards in a RecyclerView. The data is a snapshot
 * array of the values of the map held by the SavePrefUtil singleton. It is taken when the adapter
 * is built and again whenever notifyData runs: on resume, or when a NotifyData event with its flag
 * set arrives on the main thread. Each holder renders its entry from that array by adapter
 * position. A tap records that entry in bookmarkAndNotesChanged, then opens the reading screen or
 * the bookmark dialog, opens sharing, or copies the verse. onResume registers with EventBus and
 * onDestroy unregisters, so the two calls must pair.
 */
package com.brametra.bookofjasher.screen.bookmark.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.bookofjasher.R;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkVerseHolder> implements LifeCycle {

    /**
     * Snapshot of the map's values in the map's iteration order. Later changes to the map show
     * only after notifyData replaces this array. Elements are cast to BookmarkAndNotes where they
     * are used.
     */
    private Object[] collectionBookmarkAndNotes = SavePrefUtil.getInstance().getHashmapBookmarkAndNotes().getmHashmapBookmark().values().toArray();
    /**
     * Taken from the parent in onCreateViewHolder; setValue, the tinting calls and the dialog's
     * AppCompatActivity cast all rely on it having been set.
     */
    private Context mContext;
    /**
     * Entry the user last tapped, written by onClick or by setBookmarkAndNotesChanged.
     */
    private BookmarkAndNotes bookmarkAndNotesChanged;
    /**
     * Position of the entry last opened for reading; only a tap on the card body writes it.
     */
    private int positionChanged;

    /**
     * Returns the array itself, not a copy; after notifyData, callers must call again to see the
     * new array.
     */
    public Object[] getCollectionBookmarkAndNotes() {
        return collectionBookmarkAndNotes;
    }

    public void setBookmarkAndNotesChanged(BookmarkAndNotes bookmarkAndNotesChanged) {
        this.bookmarkAndNotesChanged = bookmarkAndNotesChanged;
    }

    @Override
    public int getItemCount() {
        // An empty map gives length 0 and so an empty list.
        return collectionBookmarkAndNotes.length;
    }

    @Override
    public BookmarkVerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder overwrites this with the same RecyclerView's context.
        mContext = parent.getContext();
        return new BookmarkVerseHolder(LayoutInflater.from(mContext).inflate(R.layout.it_verse_card, parent, false));
    }

    @Override
    public void onBindViewHolder(BookmarkVerseHolder holder, int position) {
        // The position argument is ignored; the holder looks up its entry through
        // getAdapterPosition.
        holder.setValue();
    }

    class BookmarkVerseHolder extends RecyclerView.ViewHolder {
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

        public BookmarkVerseHolder(View itemView) {
            super(itemView);
            // Fills the fields above and wires clicks to onClick through
            // BookmarkAdapter$BookmarkVerseHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void setValue() {
            final BookmarkAndNotes bookmarkAndNotes = ((BookmarkAndNotes) collectionBookmarkAndNotes[getAdapterPosition()]);
            // The stored verse content is HTML. The length of the rendered text marks where the
            // note part begins.
            Spanned spanned = Html.fromHtml(bookmarkAndNotes.getVerseContent());
            mImgIndicatorNote.setVisibility(View.VISIBLE);
            // The note indicator is tinted with the bookmark's own colour.
            mImgIndicatorNote.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(), R.drawable.ic_btn_next, bookmarkAndNotes.getBookmarkColor()));
            String paraInterval = "\n[Note]: ";
            String note = bookmarkAndNotes.getNotes();
            // String concatenation flattens the Spanned to plain text, so only the spans set below
            // style the result. Example: a verse that renders as 20 characters plus the note "Hi"
            // gives 20 + 9 + 2 = 31 characters, because the label is 9 characters.
            String noteText = spanned + paraInterval + note;

            // Loads the Bible icon by its drawable id and shows the placeholder until the load
            // finishes.
            Glide.with(mContext).load(UtilDrawable.getmInstance().getDrawableId(bookmarkAndNotes.getIcBibleName())).placeholder(R.drawable.ic_place_holder).into(imgIcon);
            Spannable spannable = new SpannableString(noteText);
            // Shrink the note part, then tint its label and its text
            spannable.setSpan(new RelativeSizeSpan(0.9f), spanned.length(), noteText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // In the 31-character example the label spans [20, 29) and gets the bookmark colour
            // passed through shadeColor with factor -0.225.
            spannable.setSpan(new ForegroundColorSpan(ColorUtil.shadeColor(bookmarkAndNotes.getBookmarkColor(), -0.225)), spanned.length(), spanned.length() + paraInterval.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // In the same example the note text spans [29, 31) and gets a fixed colour resource.
            spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_txt_chap_dialog)), spanned.length() + paraInterval.length(), noteText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContentVerse.setText(spannable);
            // Builds the reference as name:chapter:verse; for example, chapter 5, verse 3 shows as
            // BookName:5:3.
            tvBookChap.setText(new StringBuffer().append(bookmarkAndNotes.getBookName()).append(":").append(bookmarkAndNotes.getChapterOrder()).append(":").append(bookmarkAndNotes.getVerseNum()));
            // All three action icons use the first value of the entry's colour style.
            mImgIcBookmark.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(), R.drawable.ic_action_bookmark_primary, bookmarkAndNotes.getColorStyle()[0]));
            mImgIcShare.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(), R.drawable.ic_share_white, bookmarkAndNotes.getColorStyle()[0]));
            mImgIcCopy.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(), R.drawable.ic_copy_white, bookmarkAndNotes.getColorStyle()[0]));
        }

        @OnClick({R.id.rl_verse, R.id.img_ic_bookmark, R.id.img_ic_share, R.id.img_ic_copy})
        void onClick(View view) {
            // Records the tapped entry before branching, so every action below, and any later
            // reader of bookmarkAndNotesChanged, sees this entry.
            bookmarkAndNotesChanged = (BookmarkAndNotes) collectionBookmarkAndNotes[getAdapterPosition()];
            switch (view.getId()) {
                case R.id.rl_verse:
                    // Only the read action stores the position.
                    positionChanged = getAdapterPosition();
                    // Both colour-style values go to the reading screen.
                    NavigationUtil.getmInstance().navigateToReadScreen(mContext, bookmarkAndNotesChanged.getChapterOrder(), bookmarkAndNotesChanged.getBookName(), bookmarkAndNotesChanged.getBookId(), bookmarkAndNotesChanged.getColorStyle()[0], bookmarkAndNotesChanged.getColorStyle()[1]);
                    break;
                case R.id.img_ic_bookmark:
                    Bundle bundle = new Bundle();
                    bundle.putString("book id", bookmarkAndNotesChanged.getBookId());
                    bundle.putString("book title", bookmarkAndNotesChanged.getBookName());
                    bundle.putString("book chap", bookmarkAndNotesChanged.getChapterOrder());
                    // The verse number is held as a String and parsed here; a non-numeric value
                    // throws NumberFormatException.
                    bundle.putInt("verse num", Integer.valueOf(bookmarkAndNotesChanged.getVerseNum()));
                    bundle.putInt("color", bookmarkAndNotesChanged.getColorStyle()[0]);
                    bundle.putString("icon bible name", bookmarkAndNotesChanged.getIcBibleName());
                    bundle.putString("book mode", String.valueOf(bookmarkAndNotesChanged.getMode()));
                    bundle.putString("book category", bookmarkAndNotesChanged.getCategory());
                    bundle.putString("verse content", bookmarkAndNotesChanged.getVerseContent());
                    BookmarkDialogFrg bookmarkDialogFrg = new BookmarkDialogFrg();
                    bookmarkDialogFrg.setArguments(bundle);
                    // The cast needs mContext to be an AppCompatActivity; any other context throws
                    // ClassCastException.
                    bookmarkDialogFrg.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "choose bookmark dialog");
                    break;
                case R.id.img_ic_share:
                    NavigationUtil.getmInstance().navigateToShareScreen(mContext, bookmarkAndNotesChanged.getChapterOrder(), bookmarkAndNotesChanged.getBookName(), bookmarkAndNotesChanged.getBookId(), bookmarkAndNotesChanged.getVerseNum());
                    break;
                case R.id.img_ic_copy:
                    // The first argument is the quoted verse with its name:chapter:verse reference
                    // on the next line; the second argument is the reference alone.
                    FileUtil.getmInstance().copyToClipBoard("\"" + bookmarkAndNotesChanged.getVerseContent() + "\"\n" + bookmarkAndNotesChanged.getBookName() + ":" + bookmarkAndNotesChanged.getChapterOrder() + ":" + bookmarkAndNotesChanged.getVerseNum(), bookmarkAndNotesChanged.getBookName() + ":" + bookmarkAndNotesChanged.getChapterOrder() + ":" + bookmarkAndNotesChanged.getVerseNum());
                    break;
            }
        }


        /**
         * Builds a popup anchored at the reference view, with read, share, copy and bookmark items
         * whose icons are tinted with colorStyle[0]. Every action works on the entry passed in and
         * does not update bookmarkAndNotesChanged.
         */
        void showPopupMenu(View view, final int[] colorStyle, final BookmarkAndNotes bookmarkAndNotes) {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), tvBookChap);
            Menu menu = popupMenu.getMenu();
            popupMenu.getMenuInflater().inflate(R.menu.menu_verse_click, menu);
            MenuItem mItRead = menu.findItem(R.id.menu_read);
            MenuItem mItShare = menu.findItem(R.id.menu_share);
            MenuItem mItCopy = menu.findItem(R.id.menu_copy);
            MenuItem mItNoteBookmark = menu.findItem(R.id.menu_bookmark_note);
            mItRead.setIcon(TintingBitmapDrawable.createFromColorHex(view.getResources(), R.drawable.ic_read_white, colorStyle[0]));
            mItShare.setIcon(TintingBitmapDrawable.createFromColorHex(view.getResources(), R.drawable.ic_share_white, colorStyle[0]));
            mItCopy.setIcon(TintingBitmapDrawable.createFromColorHex(view.getResources(), R.drawable.ic_copy_white, colorStyle[0]));
            mItNoteBookmark.setIcon(TintingBitmapDrawable.createFromColorHex(view.getResources(), R.drawable.ic_action_bookmark_primary, colorStyle[0]));
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_read:
                            NavigationUtil.getmInstance().navigateToReadScreen(mContext, bookmarkAndNotes.getChapterOrder(), bookmarkAndNotes.getBookName(), bookmarkAndNotes.getBookId(), colorStyle[0], colorStyle[1]);
                            break;
                        case R.id.menu_share:
                            NavigationUtil.getmInstance().navigateToShareScreen(mContext, bookmarkAndNotes.getChapterOrder(), bookmarkAndNotes.getBookName(), bookmarkAndNotes.getBookId(), bookmarkAndNotes.getVerseNum());
                            break;
                        case R.id.menu_copy:
                            FileUtil.getmInstance().copyToClipBoard("\"" + bookmarkAndNotes.getVerseContent() + "\"\n" + bookmarkAndNotes.getBookName() + ":" + bookmarkAndNotes.getChapterOrder() + ":" + bookmarkAndNotes.getVerseNum(), bookmarkAndNotes.getBookName() + ":" + bookmarkAndNotes.getChapterOrder() + ":" + bookmarkAndNotes.getVerseNum());
                            break;
                        case R.id.menu_bookmark_note:
                            Bundle bundle = new Bundle();
                            bundle.putString("book id", bookmarkAndNotes.getBookId());
                            bundle.putString("book title", bookmarkAndNotes.getBookName());
                            bundle.putString("book chap", bookmarkAndNotes.getChapterOrder());
                            bundle.putInt("verse num", Integer.valueOf(bookmarkAndNotes.getVerseNum()));
                            bundle.putInt("color", bookmarkAndNotes.getColorStyle()[0]);
                            bundle.putString("icon bible name", bookmarkAndNotes.getIcBibleName());
                            bundle.putString("book mode", String.valueOf(bookmarkAndNotes.getMode()));
                            bundle.putString("book category", bookmarkAndNotes.getCategory());
                            bundle.putString("verse content", bookmarkAndNotes.getVerseContent());
                            BookmarkDialogFrg bookmarkDialogFrg = new BookmarkDialogFrg();
                            bookmarkDialogFrg.setArguments(bundle);
                            bookmarkDialogFrg.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "choose bookmark dialog");
                            break;

                    }
                    // Returns true for every item, including ids not handled above, so the click
                    // counts as consumed.
                    return true;
                }
            });

//Force the popup to show item icons
            try {
                // Reflection reaches the popup's internal helper to enable icons, which PopupMenu
                // does not expose. Any failure is printed and the menu is still shown.
                Field field = popupMenu.getClass().getDeclaredField("mPopup");
                field.setAccessible(true);
                Object menuPopupHelper = field.get(popupMenu);
                Class<?> classPopupHelper = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                Method setForceIcons = classPopupHelper.getDeclaredMethod(
                        "setForceShowIcon", boolean.class);
                setForceIcons.setAccessible(true);
                setForceIcons.invoke(menuPopupHelper, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

//Show menu
            popupMenu.show();
        }
    }


    /**
     * Replaces the array reference instead of editing it, and notifyDataSetChanged rebinds every
     * visible card against the new array.
     */
    public void notifyData() { //reload data and refresh the list
        collectionBookmarkAndNotes = SavePrefUtil.getInstance().getHashmapBookmarkAndNotes().getmHashmapBookmark().values().toArray();
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(NotifyData notifyData) {
        // Events whose flag is cleared are ignored.
        if (notifyData.isNotify()) {
            notifyData();
        }
    }

    @Override
    public void onResume() {
        // EventBus throws if the same subscriber registers twice, and onResume can run many times,
        // so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloads on every resume so that changes made on other screens appear.
        notifyData();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onResume so the event bus stops delivering to this
        // adapter.
        EventBus.getDefault().unregister(this);
    }
}
