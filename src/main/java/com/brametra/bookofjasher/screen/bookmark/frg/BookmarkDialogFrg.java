/*
 * Shows a dialog to add, update or delete the bookmark and note for one verse. getExtra copies the
 * fragment arguments into fields in onCreate. onActivityCreated then tints the controls with the
 * passed color and loads the book icon. It also looks up any saved entry by book name, chapter and
 * verse, which prefills the note and sets the button to Add or Update. A click saves or deletes
 * through SavePrefUtil, posts NotifyData(true) on the default EventBus so open lists can refresh,
 * and closes the dialog.
 */
package com.brametra.bookofjasher.screen.bookmark.frg;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.UtilDrawable;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.bookmark.adapter.RecyclerAdapterColor;
import com.brametra.bookofjasher.screen.bookmark.event.NotifyData;
import com.brametra.bookofjasher.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IGetIntentExtra;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class BookmarkDialogFrg extends AppCompatDialogFragment
		implements IGetIntentExtra, IColorStyle {

	@BindView(R.id.bookmark_dialog_bible_ic)
	ImageView mImgBookmarkBibleIc;

	@BindView(R.id.bookmark_tv_title_verse)
	TextView mTvBookmarkTitleVerse;

	@BindView(R.id.bookmark_et_note)
	AppCompatEditText mEtBookmarkNote;

	@BindView(R.id.bookmark_dialog_tv_add)
	TextView mTvBookmarkAdd;

	@BindView(R.id.bookmark_dialog_tv_cancel)
	TextView mTvBookmarkCancel;

	@BindView(R.id.choose_chap_dialog_tv_delete)
	TextView mTvBookmarkDelete;

	@BindView(R.id.bookmark_rv_color)
	RecyclerView mRvBookmarkColor;

	/**
	 * Verse identity and display data copied from the arguments; mBookMode holds a number as text
	 * and is parsed with Integer.valueOf when saving.
	 */
	private String mBookId, mBookName, mBookChap;
	private String mBookMode, mBookCategory;
	private String mIcBibleName, mVerseContent;
	/**
	 * mBookColor is a color int that tints the buttons, note underline and cursor, and picks the
	 * first swatch when no bookmark is saved yet.
	 */
	private int mVerseNum, mBookColor;

	/**
	 * Built in onActivityCreated; its current choice is the color that Add saves.
	 */
	private RecyclerAdapterColor recyclerAdapterColor;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the fields before onCreateView, so onActivityCreated can read them; the fragment
		// must be created with arguments or this call fails.
		getExtra();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// Removes the dialog's title bar; the window feature is requested here, before the
		// dialog's content is set.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View view = inflater.inflate(R.layout.frg_dialog_bookmark, container, false);

		// Assigns the @BindView fields and routes the three button clicks to onClick.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs both the bound views and mBookColor, so it can only run after onCreateView and
		// getExtra.
		notifyColorStyle();
		Glide.with(this).load(UtilDrawable.getmInstance()
				.getDrawableId(mIcBibleName)).placeholder(R.drawable.ic_place_holder).into(mImgBookmarkBibleIc);
		// The title joins name, chapter and verse with colons, e.g. name "Jasher", chapter "2",
		// verse 7 gives "Jasher:2:7".
		mTvBookmarkTitleVerse.setText(mBookName + ":" + mBookChap + ":" + mVerseNum);

		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false);
		recyclerAdapterColor = new RecyclerAdapterColor();
		mRvBookmarkColor.setLayoutManager(linearLayoutManager);

		mEtBookmarkNote.requestFocus();
		// Looks up by name, chapter and verse text, the same three values the delete path uses to
		// build its key.
		final BookmarkAndNotes thisBookmarkAndNotes = SavePrefUtil.getInstance().getBookmarkAndNotes(mBookName, mBookChap, String.valueOf(mVerseNum));
		int thisPosition;
		if (thisBookmarkAndNotes != null) {
			mEtBookmarkNote.setText(thisBookmarkAndNotes.getNotes());
			mTvBookmarkDelete.setVisibility(View.VISIBLE);
			mTvBookmarkAdd.setText(CustomApplication.getContext().getString(R.string.update_upper));
			// For an existing bookmark, its saved color decides which swatch to scroll to.
			thisPosition = recyclerAdapterColor.getPositionFrom(thisBookmarkAndNotes.getBookmarkColor());
		} else {
			mTvBookmarkDelete.setVisibility(View.GONE);
			mTvBookmarkAdd.setText(CustomApplication.getContext().getString(R.string.add));
			// With no saved entry, the passed color picks the starting swatch.
			thisPosition = recyclerAdapterColor.getPositionFrom(mBookColor);
		}
		mRvBookmarkColor.setAdapter(recyclerAdapterColor);
		// The position is computed before the adapter is attached, but scrolling only happens
		// after it.
		mRvBookmarkColor.scrollToPosition(thisPosition);
	}

	@Override
	public void getExtra() {
		mBookId = getArguments().getString("book id");
		mBookName = getArguments().getString("book title");
		mBookChap = getArguments().getString("book chap");
		mVerseNum = getArguments().getInt("verse num");
		mBookColor = getArguments().getInt("color");
		mIcBibleName = getArguments().getString("icon bible name");
		mBookMode = getArguments().getString("book mode");
		mBookCategory = getArguments().getString("book category");
		mVerseContent = getArguments().getString("verse content");
	}

	@Override
	public void notifyColorStyle() {
		mTvBookmarkAdd.setTextColor(mBookColor);
		mTvBookmarkCancel.setTextColor(mBookColor);
		mTvBookmarkDelete.setTextColor(mBookColor);
		// Tints the note field's underline to match the buttons.
		mEtBookmarkNote.setSupportBackgroundTintList(ColorStateList.valueOf(mBookColor));

		setCursorColor(mEtBookmarkNote, mBookColor);
	}

	@OnClick({R.id.bookmark_dialog_tv_add, R.id.bookmark_dialog_tv_cancel,
	          R.id.choose_chap_dialog_tv_delete})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bookmark_dialog_tv_add:
				// The saved color is the adapter's current choice, not mBookColor; the note may be
				// empty text.
				BookmarkAndNotes bookmarkAndNotes =
						new BookmarkAndNotes(Integer.valueOf(mBookMode),
								mBookCategory, mBookId, mBookName, mIcBibleName, mBookChap,
								String.valueOf(mVerseNum), mEtBookmarkNote.getText().toString(),
								recyclerAdapterColor.getChoosenColor(), mVerseContent);
				// Add and Update both take this path; only the button label differs.
				SavePrefUtil.getInstance().putBookmarkNote(bookmarkAndNotes);
				// BookmarkNotesFrg subscribes to this event and switches between its list and
				// empty card.
				EventBus.getDefault().post(new NotifyData(true));
				dismiss();
				break;

			case R.id.bookmark_dialog_tv_cancel:
				dismiss();
				break;

			case R.id.choose_chap_dialog_tv_delete:
				SavePrefUtil.getInstance()
						.deleteBookmarkNote(new BookmarkAndNotes(mBookName, mBookChap, String.valueOf(mVerseNum)));
				EventBus.getDefault().post(new NotifyData(true));
				dismiss();
				break;
		}
	}

	/**
	 * Tints the text cursor through reflection on platform internals; any failure is swallowed and
	 * the cursor keeps its default look.
	 */
	private void setCursorColor(AppCompatEditText editText, @ColorInt int color) {
		Drawable drawable = null;
		try {
			// Reads the cursor's drawable resource id from a private TextView field.
			Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
			field.setAccessible(true);
			int drawableId = field.getInt(editText);

			drawable = getDrawable(editText.getContext(), drawableId);
			if (drawable == null) return;

			// SRC_IN keeps the drawable's shape and replaces its pixels with the given color.
			drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

			Object editor = null;
			Class editorClass;

			// Below API 16 the cursor drawables sit on the TextView itself; from 16 on they sit on
			// the editor object held in mEditor.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				editor = editText;
				editorClass = TextView.class;
			} else {
				field = TextView.class.getDeclaredField("mEditor");
				field.setAccessible(true);
				editor = field.get(editText);
				editorClass = editor.getClass();
			}

			field = editorClass.getDeclaredField("mCursorDrawable");
			field.setAccessible(true);
			// Puts the same tinted drawable in both cursor slots.
			field.set(editor, new Drawable[]{drawable, drawable});

		} catch (Exception ignored) {
		}
	}

	/**
	 * Before API 21 the resource is loaded without a theme; from 21, Context.getDrawable applies
	 * the context's theme.
	 */
	private Drawable getDrawable(@NonNull Context context, @DrawableRes int drawable) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return context.getResources().getDrawable(drawable);
		} else {
			return context.getDrawable(drawable);
		}
	}
}
