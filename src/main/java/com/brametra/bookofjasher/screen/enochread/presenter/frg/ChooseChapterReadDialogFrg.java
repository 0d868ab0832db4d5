/*
 * Shows a dialog listing the chapters of the saved Enoch book and lets the user mark chapters as
 * read. onCreate reads the arguments. onActivityCreated loads the book and builds a ChapAdapter
 * tinted with a shaded primary colour. Clicks move the dialog and the adapter together between
 * DISPLAY and EDIT. Update saves the book and broadcasts its completed chapters, while Cancel
 * reloads the book to drop edits. EventBus events arrive only between onResume and onPause:
 * CloseDialog dismisses the dialog and ChangeTotalChapComplete refreshes the read counter.
 */
package com.brametra.bookofjasher.screen.enochread.presenter.frg;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.ColorUtil;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.enochbook.model.EnochBook;
import com.brametra.bookofjasher.screen.enochbook.presenter.event.ChangeListChapEnochComplete;
import com.brametra.bookofjasher.screen.enochbook.presenter.interfc.IGetStatusReadingEnochBook;
import com.brametra.bookofjasher.screen.read.presenter.adapter.ChapAdapter;
import com.brametra.bookofjasher.screen.read.presenter.event.CancelDialog;
import com.brametra.bookofjasher.screen.read.presenter.event.ChangeTotalChapComplete;
import com.brametra.bookofjasher.screen.read.presenter.event.CloseDialog;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseChapterReadDialogFrg extends AppCompatDialogFragment
        implements IMode, IGetStatusReadingEnochBook, IColorStyle {
    @BindView(R.id.choose_chap_dialog_rv) RecyclerView mRvChapter;
    @BindView(R.id.choose_chap_dialog_tv_close) TextView mTvClose;
    @BindView(R.id.choose_chap_dialog_img_edit) ImageView mImgEdit;
    @BindView(R.id.choose_chap_dialog_cb) AppCompatCheckBox mCbTickTitle;
    @BindView(R.id.choose_chap_dialog_tv_update) TextView mTvUpdate;
    @BindView(R.id.choose_chap_dialog_tv_number_read_chap) TextView mTvNumberReadChap;
    /**
     * Book whose chapter state is shown and edited; getStatusReadingBook reassigns it on every
     * call.
     */
    private EnochBook mCurrentBook;
    private ChapAdapter mChapterAdapter;
    /**
     * Shaded colour used by the adapter, the Close and Update text and the checkbox tint; it must
     * be set before notifyColorStyle runs.
     */
    private int colorPrimary;
    private String mCurrentId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required; without them data is null and getString throws
        // NullPointerException.
        Bundle data = getArguments();
        mCurrentId = data.getString("book id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.frg_dialog_choose_chap_read, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigning the result back matters because getStatusReadingBook leaves the field null
        // when nothing is saved, even though it returns the default book.
        mCurrentBook = getStatusReadingBook();

        // Two shades of colorPrimary are built with factors 0.225 and 0.125; colorPrimary takes
        // the first.
        int[] color = {ColorUtil.shadeColor(CustomApplication.getContext().getResources()
                        .getColor(R.color.colorPrimary), 0.225),
                ColorUtil.shadeColor(CustomApplication.getContext().getResources()
                        .getColor(R.color.colorPrimary), 0.125)};

        colorPrimary = color[0];

        mChapterAdapter = new ChapAdapter(mCurrentBook.getTotalChap(),
                mCurrentBook.getChapComplete(), colorPrimary, true);
        mRvChapter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvChapter.setAdapter(mChapterAdapter);
        // Runs after colorPrimary is set, since it reads that field.
        notifyColorStyle();

        // Back press or an outside touch cancels the dialog and posts CancelDialog(true), whereas
        // the Close button posts CloseDialog.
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
        // Registration is paired with onPause, so events posted while the dialog is paused are not
        // delivered and the fragment is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.choose_chap_dialog_tv_close,
            R.id.choose_chap_dialog_img_edit,
            R.id.choose_chap_dialog_cb,
            R.id.choose_chap_dialog_tv_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_chap_dialog_cb:
                // The checkbox state after the click is passed on, so ticking marks every chapter
                // and unticking clears them all.
                mChapterAdapter.setTick(mCbTickTitle.isChecked());
                break;
            case R.id.choose_chap_dialog_img_edit:
                switchMode(ChapAdapter.ChapMode.EDIT);
                mChapterAdapter.switchMode(ChapAdapter.ChapMode.EDIT);
                break;
            case R.id.choose_chap_dialog_tv_update:
                switchMode(ChapAdapter.ChapMode.DISPLAY);
                mChapterAdapter.switchMode(ChapAdapter.ChapMode.DISPLAY);
                // Persists mCurrentBook to preferences, then broadcasts its completed chapter list
                // to other screens.
                SavePrefUtil.getInstance().setEnochBookSaved(mCurrentBook);
                EventBus.getDefault().post(new ChangeListChapEnochComplete(mCurrentBook.getChapComplete()));
                break;
            case R.id.choose_chap_dialog_tv_close:
                // The Close label doubles as the mode marker. It reads the cancel text only in
                // EDIT, where a click discards edits by reloading the saved book into the adapter.
                // In DISPLAY it dismisses the dialog.
                if (mTvClose.getText().toString().equals(CustomApplication.getContext().getString(R.string.cancel_upper))) {
                    switchMode(ChapAdapter.ChapMode.DISPLAY);
                    mCurrentBook = getStatusReadingBook();
                    mChapterAdapter.setListChapComplete(mCurrentBook.getChapComplete());
                    mChapterAdapter.switchMode(ChapAdapter.ChapMode.DISPLAY);
                } else {
                    dismiss();
                    // Lets other subscribers close as well.
                    EventBus.getDefault().post(new CloseDialog(true));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissDialog(CloseDialog closeDialog) {
        // Closes only when the event's flag is true.
        if (closeDialog.isClose()) dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTotalChapComplete(ChangeTotalChapComplete completeTotalChapComplete) {
        // With 3 chapters complete out of 10, numb_read_chapter is formatted with 3 and 10. The
        // checkbox is ticked only once all 10 are complete.
        mTvNumberReadChap.setText(CustomApplication.getContext().getString(R.string.numb_read_chapter,
                completeTotalChapComplete.getTotalChapComplete(), mCurrentBook.getTotalChap()));
        mCbTickTitle.setChecked(completeTotalChapComplete.getTotalChapComplete() == mCurrentBook.getTotalChap());
    }

    @Override
    public void switchMode(ChapAdapter.ChapMode chapMode) {
        // EDIT shows Update and the tick-all checkbox and hides the edit icon. DISPLAY reverses
        // this and relabels Close.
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

    @Override
    public EnochBook getStatusReadingBook() {
        mCurrentBook = SavePrefUtil.getInstance().getEnochBookSaved();
        // Falls back to the SQLite default book when preferences hold none.
        return (mCurrentBook == null ? SqliteService.getInstance(CustomApplication.getContext()).getEnochBookDefault() : mCurrentBook);
    }

    @Override
    public void notifyColorStyle() {
        mTvClose.setTextColor(colorPrimary);
        mTvUpdate.setTextColor(colorPrimary);

        // A negative attribute matches the state being false. ColorStateList uses the first
        // matching row, and each row pairs by index with the colours below.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}  // unchecked
        };

        int[] colors = new int[]{
                colorPrimary,
                getResources().getColor(R.color.color_txt_last_content)
        };

        // Below Lollipop only the button tint is set. Above Lollipop the background must be a
        // RippleDrawable, or the cast throws ClassCastException. At exactly Lollipop the
        // background is made transparent and no tint is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mCbTickTitle.setSupportButtonTintList(new ColorStateList(states, colors));
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ((RippleDrawable) mCbTickTitle.getBackground()).setColor(new ColorStateList(states, colors));
            mCbTickTitle.setSupportButtonTintList(new ColorStateList(states, colors));
        } else{
            mCbTickTitle.setBackgroundColor(mCbTickTitle.getResources().getColor(android.R.color.transparent));
        }
    }
}
