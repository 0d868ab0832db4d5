/*
 * A RecyclerView adapter that shows a header card for the Enoch chapter on display, followed by
 * one row per daily chapter loaded from SQLite. Adapter position 0 is the header and position n
 * shows list entry n - 1. onResume registers with EventBus, and onPause and onDestroy unregister.
 * Events can replace the book's completed-chapter list or open the reading screen. The header's
 * buttons toggle and save completion, open the next chapter or show the chapter picker. Click and
 * event handlers use mContext, which is captured in onCreateViewHolder, so they rely on at least
 * one holder having been created.
 */
package com.brametra.bookofjasher.screen.enochbook.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.business.SqliteService;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.NavigationUtil;
import com.brametra.bookofjasher.common.util.TintingBitmapDrawable;
import com.brametra.bookofjasher.save.util.SavePrefUtil;
import com.brametra.bookofjasher.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofjasher.screen.enochbook.model.EnochBookDisplayingChapter;
import com.brametra.bookofjasher.screen.enochbook.presenter.event.ChangeListChapEnochComplete;
import com.brametra.bookofjasher.screen.enochread.event.ChangeEnochChap;
import com.brametra.bookofjasher.screen.enochread.presenter.frg.ChooseChapterReadDialogFrg;
import com.brametra.bookofjasher.screen.home.interfc.LifeCycle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnochBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifeCycle {

    /**
     * View types: HEADER_TYPE is used only for position 0, and ITEM_TYPE for every row after it.
     */
    private static final int HEADER_TYPE = 1;
    private static final int ITEM_TYPE = 2;

    private List<DailyEnoch> mListDailyEnoch = new ArrayList<>();
    /**
     * This field initializer runs before the constructor body, so the header chapter is resolved
     * when the adapter is created.
     */
    private EnochBookDisplayingChapter enochBookDisplayingChapter = getDisplayBookHeader();
    private Context mContext;

    /**
     * Loads the daily chapters once, using the application context, so the list does not depend on
     * any activity.
     */
    public EnochBookAdapter(){

        mListDailyEnoch = SqliteService.getInstance(CustomApplication.getContext()).getListRandomEnochBook();
    }

    /**
     * A saved chapter takes priority. The default chapter from the database is used only when
     * preferences return null.
     */
    private EnochBookDisplayingChapter getDisplayBookHeader(){
        // lấy từ shared pref nếu có
        EnochBookDisplayingChapter temp = SavePrefUtil.getInstance().getEnochBookDisplaying();
        if(temp!=null){
            return temp;
        }

        // lấy chap mặc định
        return SqliteService.getInstance(CustomApplication.getContext()).getDefaultEnochChapter();
    }

    /**
     * Replaces the header chapter and redraws every row, not just position 0.
     */
    public void setDisplayBookHeader(EnochBookDisplayingChapter _bdc){
        enochBookDisplayingChapter = _bdc;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header. For example, 5 daily chapters give 6 items.
        return mListDailyEnoch.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return HEADER_TYPE;
        }else{
            return ITEM_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent's context is kept for the later navigation and dialog calls made from click
        // and event handlers.
        mContext = parent.getContext();
        if (viewType == HEADER_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_top_rv_enoch_book, parent, false);
            return new EnochBookDisplayingChapterHolder(view);
        } else if (viewType == ITEM_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.it_enoch_book, parent, false);
            return new EnochHolder(view);
        }
        // Reached only for a type that getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int _viewType = getItemViewType(position);

        if (_viewType == HEADER_TYPE) {
            // header
            ((EnochBookDisplayingChapterHolder) holder).setValue();
            // The header spans all columns. The cast assumes the list uses a
            // StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        } else if (_viewType == ITEM_TYPE) {
            // item
            ((EnochHolder) holder).setValue();
        }
    }

    @Override
    public void onResume() {
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Redraws on return, because completion state may have been saved while another screen was
        // in front.
        notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Paused behind the read screen, whose own chapter picker posts ChangeEnochChap too.
        EventBus.getDefault().unregister(this);
    }


    /** Event Bus */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyChangeListChapComplete(ChangeListChapEnochComplete chapComplete){
        // Replaces the book's completed-chapter list with the one from the event. The header's
        // completed icon is recomputed on the next bind.
        enochBookDisplayingChapter.getmBook().setChapComplete(chapComplete.getmListChapComplete());
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyChangeEnochChap(ChangeEnochChap chap){
        // Opens the reading screen at the chapter order from the event, with an empty title.
        NavigationUtil.getmInstance().navigateToReadEnochScreen(mContext, chap.getChapOrder(), "", false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The header card; every value it shows comes from the adapter's shared
     * enochBookDisplayingChapter.
     */
    class EnochBookDisplayingChapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_last_reading)
        RelativeLayout rlLastReading;
        @BindView(R.id.tv_book_last_reading)
        TextView tvLastReading;
        @BindView(R.id.tv_book_chap)
        TextView tvBookChap;
        @BindView(R.id.tv_last_read_content)
        TextView tvLastReadContent;

        @BindView(R.id.tv_completed)
        ImageView imgCompleted;
        @BindView(R.id.tv_next)
        ImageView imgNext;
        @BindView(R.id.tv_book)
        ImageView imgBook;

        public EnochBookDisplayingChapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setValue() {

            tvLastReading.setText(enochBookDisplayingChapter.isReading());

            tvBookChap.setText(enochBookDisplayingChapter.getChapInfo());

            tvLastReadContent.setText(Html.fromHtml(enochBookDisplayingChapter.getContent()));

            // Completed chapters get the full-colour tick. Otherwise the same tick is drawn at
            // alpha 50 out of 255, so it appears faded.
            if(enochBookDisplayingChapter.isCompleteChap()){
                imgCompleted.setImageDrawable(TintingBitmapDrawable.createFromColorHex(imgCompleted.getResources(), R.drawable.ic_done_white_48dp, imgCompleted.getResources().getColor(R.color.colorPrimary)));
            }else{
                Drawable drawable = TintingBitmapDrawable.createFromColorHex(imgCompleted.getResources(), R.drawable.ic_done_white_48dp, imgCompleted.getResources().getColor(R.color.colorPrimary));
                drawable.setAlpha(50);
                imgCompleted.setImageDrawable(drawable);
            }
        }

        @OnClick({R.id.rl_last_reading, R.id.tv_completed, R.id.tv_next, R.id.tv_book})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_last_reading:
                    navigateToReadEnochFromHeader();
                    break;

                case R.id.tv_completed:
                    // Toggles the chapter in the completed list. The cast to Integer selects
                    // remove(Object), so chapter index 3 removes the value 3 rather than the
                    // element at position 3.
                    List<Integer> _listChapComplete = enochBookDisplayingChapter.getmBook().getChapComplete();
                    if (_listChapComplete.contains(enochBookDisplayingChapter.getChapIndex())) {
                        _listChapComplete.remove((Integer) enochBookDisplayingChapter.getChapIndex());
                    } else {
                        _listChapComplete.add(enochBookDisplayingChapter.getChapIndex());
                    }

                    // The icon is redrawn from the chapter's completion state after the toggle,
                    // matching the logic in setValue.
                    if (enochBookDisplayingChapter.isCompleteChap()) {
                        imgCompleted.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(), R.drawable.ic_done_white_48dp, mContext.getResources().getColor(R.color.colorPrimary)));
                    } else {
                        Drawable drawable = TintingBitmapDrawable.createFromColorHex(mContext.getResources(), R.drawable.ic_done_white_48dp, mContext.getResources().getColor(R.color.colorPrimary));
                        drawable.setAlpha(50);
                        imgCompleted.setImageDrawable(drawable);
                    }

                    // Saves both the displayed chapter and its book, so the toggle outlives this
                    // screen.
                    SavePrefUtil.getInstance().setEnochDisplayingChapter(enochBookDisplayingChapter);
                    SavePrefUtil.getInstance().setEnochBookSaved(enochBookDisplayingChapter.getmBook());
                    break;

                case R.id.tv_next:
                    // Opens the chapter after the current one, passing the current chapter's
                    // title.
                    NavigationUtil.getmInstance().navigateToReadEnochScreen(mContext, enochBookDisplayingChapter.getChapIndex()+1, enochBookDisplayingChapter.getChapTitle(), false);
                    break;

                case R.id.tv_book:
                    // hiển thị dialog
                    Bundle bundle = new Bundle();
                    ChooseChapterReadDialogFrg chooseChapterReadDialogFrg = new ChooseChapterReadDialogFrg();
                    chooseChapterReadDialogFrg.setArguments(bundle);
                    chooseChapterReadDialogFrg.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "choose chapter dialog");
                    break;
            }
        }

        public void navigateToReadEnochFromHeader(){
            NavigationUtil.getmInstance().navigateToReadEnochScreen(mContext, enochBookDisplayingChapter.getChapIndex(), enochBookDisplayingChapter.getChapTitle(), false);
        }

    }

    /**
     * A daily-chapter row; its adapter position minus one picks the entry in mListDailyEnoch.
     */
    class EnochHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_book_chap)
        TextView tvBookChap;
        @BindView(R.id.tv_content_verse)
        TextView tvContentChap;

        public EnochHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setValue() {
            // Position 1 maps to list index 0, because the header occupies position 0.
            tvBookChap.setText(mListDailyEnoch.get(getAdapterPosition()-1).getmChapTitle());
            tvContentChap.setText(Html.fromHtml(mListDailyEnoch.get(getAdapterPosition()-1).getmChapContent()));
        }

        @OnClick(R.id.rl_verse)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_verse:
                    // Opens the reading screen at this row's chapter index, using the same
                    // position-minus-one mapping as setValue.
                    NavigationUtil.getmInstance().navigateToReadEnochScreen(mContext, mListDailyEnoch.get(getAdapterPosition()-1).getmChapIndex(), mListDailyEnoch.get(getAdapterPosition()-1).getmChapTitle(), false);
                    break;
            }
        }

    }
}
