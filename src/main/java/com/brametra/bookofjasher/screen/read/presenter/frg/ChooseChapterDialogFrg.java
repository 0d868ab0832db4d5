/*
 * A dialog listing one book's chapters, built in onActivityCreated from the saved or database book
 * and tinted with its category colour. The close label doubles as the mode flag: switchMode writes
 * "cancel" in EDIT mode, and onClick reads it back to choose between dropping edits and
 * dismissing. Update stores the book under its id and posts ChangeListChapComlete. Close posts
 * CloseDialog so every registered chapter dialog dismisses. ChangeTotalChapComplete keeps the
 * counter and the tick-all box current, but only between onResume and onPause.
 */
package com.brametra.bookofjasher.screen.read.presenter.frg;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.UtilDrawable;
import com.brametra.bookofjasher.save.model.Book;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.read.presenter.adapter.ChapAdapter;
import com.brametra.bookofjasher.screen.read.presenter.event.CancelDialog;
import com.brametra.bookofjasher.screen.read.presenter.event.ChangeListChapComlete;
import com.brametra.bookofjasher.screen.read.presenter.event.ChangeTotalChapComplete;
import com.brametra.bookofjasher.screen.read.presenter.event.CloseDialog;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chapters of one Bible book. A tap opens the chapter (ChapAdapter posts ChangeChap); in EDIT mode
 * the reader ticks chapters as read, then saves them (update) or drops the changes (cancel).
 */
public class ChooseChapterDialogFrg extends AppCompatDialogFragment implements IMode, IColorStyle,
        View.OnClickListener {
    private RecyclerView mRvChapter;
    private TextView mTvClose;
    private ImageView mImgEdit;
    private AppCompatCheckBox mCbTickTitle;
    private TextView mTvUpdate;
    private TextView mTvNumberReadChap;
    /**
     * The working copy for this dialog: update saves it as it stands, and cancel replaces it with
     * a fresh load.
     */
    private Book mCurrentBook;
    private ChapAdapter mChapterAdapter;
    /**
     * The first entry of UtilDrawable's style array for the book's category and mode; it tints the
     * labels and the tick box.
     */
    private int colorPrimary;
    private String mCurrentId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass arguments holding "book id"; without a bundle getArguments() is
        // null and this throws.
        mCurrentId = getArguments().getString("book id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hides the title bar; this has to happen before the dialog's content is set, which comes
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.frg_dialog_choose_chap_read, container, false);
        mRvChapter = (RecyclerView) view.findViewById(R.id.choose_chap_dialog_rv);
        mTvClose = (TextView) view.findViewById(R.id.choose_chap_dialog_tv_close);
        mImgEdit = (ImageView) view.findViewById(R.id.choose_chap_dialog_img_edit);
        mCbTickTitle = (AppCompatCheckBox) view.findViewById(R.id.choose_chap_dialog_cb);
        mTvUpdate = (TextView) view.findViewById(R.id.choose_chap_dialog_tv_update);
        mTvNumberReadChap = (TextView) view.findViewById(R.id.choose_chap_dialog_tv_number_read_chap);
        // All four controls share onClick, which branches on the view id.
        mTvClose.setOnClickListener(this);
        mImgEdit.setOnClickListener(this);
        mCbTickTitle.setOnClickListener(this);
        mTvUpdate.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views exist. The book must be found in preferences or
        // the database, because its category and totals are read straight away.
        mCurrentBook = getStatusReadingBook();

        colorPrimary = UtilDrawable.getmInstance()
                .getColorStyle(mCurrentBook.getCategory(), mCurrentBook.getMode())[0];

        mChapterAdapter = new ChapAdapter(mCurrentBook.getTotalChap(),
                mCurrentBook.getChapComplete(), colorPrimary, false);
        mRvChapter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvChapter.setAdapter(mChapterAdapter);
        // Fills numb_read_chapter with the ticked count and the total, for example 3 and 50.
        mTvNumberReadChap.setText(CustomApplication.getContext().getString(R.string.numb_read_chapter,
                mCurrentBook.getChapComplete().size(), mCurrentBook.getTotalChap()));
        // Needs colorPrimary set and the views inflated, so it runs only here.
        notifyColorStyle();

        // A dialog is cancelled by the back key or an outside tap, not by dismiss(), so the close
        // button never posts CancelDialog.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().post(new CancelDialog(true));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribers are live only while resumed. Unregistering in onPause keeps registrations
        // paired, since EventBus rejects a second registration of the same object.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_chap_dialog_cb:
                // Passes the box's new state, so one tap ticks or clears every chapter.
                mChapterAdapter.setTick(mCbTickTitle.isChecked());
                break;
            case R.id.choose_chap_dialog_img_edit:
                // The dialog's controls and the adapter switch together, so both agree on the
                // mode.
                switchMode(ChapAdapter.ChapMode.EDIT);
                mChapterAdapter.switchMode(ChapAdapter.ChapMode.EDIT);
                break;
            case R.id.choose_chap_dialog_tv_update:
                switchMode(ChapAdapter.ChapMode.DISPLAY);
                mChapterAdapter.switchMode(ChapAdapter.ChapMode.DISPLAY);
                // The book is stored before the event is posted, so subscribers that read
                // preferences find the new ticks.
                SavePrefUtil.getInstance().setBookSaved(mCurrentId, mCurrentBook);
                EventBus.getDefault().post(new ChangeListChapComlete(mCurrentBook.getChapComplete()));
                break;
            case R.id.choose_chap_dialog_tv_close:
                // The label reads "cancel" only in EDIT mode (see switchMode).
                if (mTvClose.getText().toString().equals(CustomApplication.getContext().getString(R.string.cancel_upper))) {
                    switchMode(ChapAdapter.ChapMode.DISPLAY);
                    // Reloading the saved book drops every tick made since entering EDIT mode.
                    mCurrentBook = getStatusReadingBook();
                    mChapterAdapter.setListChapComplete(mCurrentBook.getChapComplete());
                    mChapterAdapter.switchMode(ChapAdapter.ChapMode.DISPLAY);
                } else {
                    // Other registered chapter dialogs receive CloseDialog and dismiss themselves
                    // too.
                    dismiss();
                    EventBus.getDefault().post(new CloseDialog(true));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissDialog(CloseDialog closeDialog) {
        // A false flag is ignored.
        if (closeDialog.isClose()) dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTotalChapComplete(ChangeTotalChapComplete totalChapComplete) {
        mTvNumberReadChap.setText(CustomApplication.getContext().getString(R.string.numb_read_chapter,
                totalChapComplete.getTotalChapComplete(), mCurrentBook.getTotalChap()));
        // Checked only when every chapter is ticked: 50 of 50 checks it, 49 of 50 clears it.
        mCbTickTitle.setChecked(totalChapComplete.getTotalChapComplete() == mCurrentBook.getTotalChap());
    }

    @Override
    public void switchMode(ChapAdapter.ChapMode chapMode) {
        switch (chapMode) {
            case DISPLAY:
                mTvClose.setText(CustomApplication.getContext().getString(R.string.close_upper));
                mTvUpdate.setVisibility(View.GONE);
                mImgEdit.setVisibility(View.VISIBLE);
                mCbTickTitle.setVisibility(View.GONE);
                break;
            case EDIT:
                mTvClose.setText(CustomApplication.getContext().getString(R.string.cancel_upper));
                mTvUpdate.setVisibility(View.VISIBLE);
                mImgEdit.setVisibility(View.GONE);
                mCbTickTitle.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The saved book, or the one from the database when nothing has been saved for this id.
     */
    private Book getStatusReadingBook() {
        Book book = SavePrefUtil.getInstance().getBookSaved(mCurrentId);
        // The saved copy wins because update writes the edited book there.
        return book == null ? SqliteService.getInstance(CustomApplication.getContext()).getBook(mCurrentId) : book;
    }

    @Override
    public void notifyColorStyle() {
        mTvClose.setTextColor(colorPrimary);
        mTvUpdate.setTextColor(colorPrimary);

        // Order matters: ColorStateList takes the first matching state set, so checked gets
        // colorPrimary and unchecked gets color_txt_last_content.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                colorPrimary,
                getResources().getColor(R.color.color_txt_last_content)
        };

        // The ripple is recoloured only above Lollipop and only when the background really is a
        // RippleDrawable; the button tint applies on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && mCbTickTitle.getBackground() instanceof RippleDrawable) {
            ((RippleDrawable) mCbTickTitle.getBackground()).setColor(new ColorStateList(states, colors));
        }
        mCbTickTitle.setSupportButtonTintList(new ColorStateList(states, colors));
    }
}
