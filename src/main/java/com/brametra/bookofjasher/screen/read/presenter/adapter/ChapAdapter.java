/*
 * Lists a book's chapters, one row each, and marks every row completed or incomplete; in display
 * mode a row tap opens that chapter, in edit mode it ticks it. Completion is one list of chapter
 * numbers that setTick and every holder change in place, and holders post the new list size on
 * EventBus after each change. isEnochChap picks 0-based or 1-based numbers, and every lookup and
 * every mark applies the same offset.
 */
package com.brametra.bookofjasher.screen.read.presenter.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.screen.enochread.event.ChangeEnochChap;
import com.brametra.bookofjasher.screen.read.presenter.event.ChangeChap;
import com.brametra.bookofjasher.screen.read.presenter.event.ChangeTotalChapComplete;
import com.brametra.bookofjasher.screen.read.presenter.event.CloseDialog;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IComplete;
import com.brametra.bookofjasher.screen.read.presenter.interfc.IMode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChapAdapter extends RecyclerView.Adapter<ChapAdapter.ChapHolder> {
    private int total;
    /**
     * Held by reference, not copied: setTick and the holders change it in place, so
     * getListChapComplete returns the live list and the caller's own list changes too.
     */
    private List<Integer> listChapComplete;
    private int colorPrimary;
    private ChapMode mode = ChapMode.DISPLAY;
    /**
     * While true, onBindViewHolder shows every row as completed whatever the list holds; unticking
     * any row resets it to false.
     */
    private boolean isTickAll;
    private boolean isEnochChap;

    public ChapAdapter(int total, List<Integer> listChapComplete, int colorPrimary, boolean isEnochChap) {
        this.colorPrimary = colorPrimary;
        this.total = total;
        this.listChapComplete = listChapComplete;
        this.isEnochChap = isEnochChap;
    }

    public void setListChapComplete(List<Integer> listChapComplete) {
        this.listChapComplete = listChapComplete;
        notifyDataSetChanged();
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public List<Integer> getListChapComplete() {
        return listChapComplete;
    }

    public void switchMode(ChapMode mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * With isTickAll true and total 3, the list becomes [1, 2, 3], or [0, 1, 2] for Enoch
     * chapters; false just empties it.
     */
    public void setTick(boolean isTickAll) {
        if (isTickAll) {
            listChapComplete.clear();
            for (int i = 0; i < total; i++) {
                // Enoch chapters are stored 0-based, others 1-based
                listChapComplete.add(isEnochChap ? i : i + 1);
            }
        } else {
            listChapComplete.clear();
        }
        this.isTickAll = isTickAll;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChapHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChapHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChapHolder holder, int position) {
        holder.switchMode(mode);
        // Row labels are always 1-based: position 0 shows chapter 1, whatever the storage offset.
        holder.mTvChapNumber.setText(CustomApplication.getContext().getString(R.string.chapter_number, String.valueOf(position + 1)));
        // onComplete does more than display: it also adds or removes this row's number and posts
        // the new count, so each bind brings the list in line with what the row shows.
        if (isTickAll) {
            holder.onComplete(true);
        } else {
            if (isEnochChap) {
                holder.onComplete(listChapComplete.contains(position));
            } else {
                holder.onComplete(listChapComplete.contains(position + 1));
            }
        }
    }

    @Override
    public int getItemCount() {
        return total;
    }

    public enum ChapMode {
        DISPLAY,
        EDIT
    }

    public class ChapHolder extends RecyclerView.ViewHolder implements IMode, IComplete, IColorStyle {
        @BindView(R.id.rl_item_chapter)
        RelativeLayout mRlItemChapter;
        @BindView(R.id.tv_chap_number)
        TextView mTvChapNumber;
        @BindView(R.id.tv_status_complete)
        TextView mTvStatusComplete;
        @BindView(R.id.cb_chap)
        AppCompatCheckBox mCbChap;

        ChapHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Branches on the adapter's mode field; in EDIT it also restyles the checkbox and sets its
         * tick from the shared list.
         */
        @Override
        public void switchMode(ChapMode mode) {
            switch (ChapAdapter.this.mode) {
                case DISPLAY:
                    mCbChap.setVisibility(View.GONE);
                    break;
                case EDIT:
                    mCbChap.setVisibility(View.VISIBLE);
                    notifyColorStyle();
                    if (isEnochChap) {
                        mCbChap.setChecked(listChapComplete.contains(getAdapterPosition()));
                    } else {
                        mCbChap.setChecked(listChapComplete.contains(getAdapterPosition() + 1));
                    }
                    break;
            }
        }

        @OnClick({R.id.rl_item_chapter, R.id.cb_chap})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cb_chap:
                    // The checkbox toggles itself before the click reaches this handler, so
                    // isChecked already holds the new state.
                    onComplete(mCbChap.isChecked());
                    break;
                case R.id.rl_item_chapter:
                    // A visible checkbox means EDIT mode, so the row tap flips the checkbox by
                    // hand and records the result.
                    if (mCbChap.getVisibility() == View.VISIBLE) {
                        boolean isTick = !mCbChap.isChecked();
                        mCbChap.setChecked(isTick);
                        onComplete(isTick);
                    } else {
                        if (isEnochChap) {
                            EventBus.getDefault().post(new ChangeEnochChap(getAdapterPosition()));
                        } else {
                            EventBus.getDefault().post(new ChangeChap(getAdapterPosition()));
                        }
                        // Follows the chapter-change event on every row tap outside edit mode.
                        EventBus.getDefault().post(new CloseDialog(true));
                    }
                    break;
            }
        }

        @Override
        public void onComplete(boolean isTick) {
            // The list entry for this row: position 4 maps to 4 for Enoch chapters and to 5
            // otherwise.
            int markPosition;
            if (isEnochChap) {
                markPosition = getAdapterPosition();
            } else {
                markPosition = getAdapterPosition() + 1;
            }
            if (isTick) {
                // The contains check keeps each chapter number in the list at most once.
                if (!listChapComplete.contains(markPosition)) {
                    listChapComplete.add(markPosition);
                }
                mTvStatusComplete.setText(CustomApplication.getContext().getString(R.string.completed));
                mTvStatusComplete.setTextColor(colorPrimary);
                mTvStatusComplete.setTypeface(null, Typeface.BOLD);
            } else {
                if (listChapComplete.contains(markPosition)) {
                    // The Integer cast selects remove(Object), which deletes the value; without it
                    // remove(int) would delete whatever sits at index markPosition.
                    listChapComplete.remove((Integer) markPosition);
                }
                mTvStatusComplete.setText(CustomApplication.getContext().getString(R.string.incomplete));
                mTvStatusComplete.setTextColor(CustomApplication.getContext().getResources().getColor(R.color.color_txt_chap_dialog));
                mTvStatusComplete.setTypeface(null, Typeface.NORMAL);
                // Any untick ends the tick-all state, so later binds go back to reading the list.
                isTickAll = false;
            }
            // Posted on every call, ticking or unticking, including the calls made while rows are
            // bound.
            EventBus.getDefault().post(new ChangeTotalChapComplete(listChapComplete.size()));
        }

        @Override
        public void notifyColorStyle() {
            // The checked state comes first; a ColorStateList uses the first matching state set,
            // and the negated attribute matches any unchecked box.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_checked}
            };

            int[] colors = new int[]{
                    colorPrimary,
                    CustomApplication.getContext().getResources().getColor(R.color.color_txt_last_content)
            };

            // Below API 21 only the button tint is set; above 21 the ripple background and the
            // tint both get these colors; on exactly 21 the background is made transparent and no
            // tint is applied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mCbChap.setSupportButtonTintList(new ColorStateList(states, colors));
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    ((RippleDrawable) mCbChap.getBackground()).setColor(new ColorStateList(states, colors));
                    mCbChap.setSupportButtonTintList(new ColorStateList(states, colors));
                } else {
                    mCbChap.setBackgroundColor(mCbChap.getResources().getColor(android.R.color.transparent));
                }
            }
        }
    }
}
