/*
 * Turns a list of EntityMyProgress rows into three kinds of card: overall, testament root and
 * category. getItemViewType picks the kind from the position and the row's root flag,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the texts and donut
 * after checking which holder class it received. The list is held by reference, so setListProgress
 * is the way to swap it and redraw the rows.
 */
package com.brametra.bookofjasher.screen.bookprogress.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.lib.DonutProgress;
import com.brametra.bookofjasher.screen.bookprogress.model.EntityMyProgress;

import java.util.List;

/**
 * Rows of the progress page, in MyProgress order: the overall row first, then each testament's
 * root row followed by its category rows.
 */
public class MyProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; only their being distinct matters.
     */
    private static final int OVERALL_TYPE = 0;
    private static final int ROOT_TYPE = 1;
    private static final int CATEGORY_TYPE = 2;

    /**
     * May be null, which getItemCount treats as an empty list; the other methods assume it is set.
     */
    private List<EntityMyProgress> mListProgress;

    public MyProgressAdapter(List<EntityMyProgress> listProgress) {
        mListProgress = listProgress;
    }

    public void setListProgress(List<EntityMyProgress> listProgress) {
        mListProgress = listProgress;
        // Redraws every row, since the new list may differ in length and order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the overall row whatever its fields hold; later rows are root or category
        // by their flag.
        if (position == 0) {
            return OVERALL_TYPE;
        }
        return mListProgress.get(position).isRootCategory() ? ROOT_TYPE : CATEGORY_TYPE;
    }

    @Override
    public int getItemCount() {
        return mListProgress == null ? 0 : mListProgress.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == OVERALL_TYPE) {
            return new OverallProgressHolder(inflater.inflate(R.layout.it_progress_overall, parent, false));
        } else if (viewType == ROOT_TYPE) {
            return new RootProgressHolder(inflater.inflate(R.layout.it_progress_root, parent, false));
        }
        return new CategoryProgressHolder(inflater.inflate(R.layout.it_progress_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntityMyProgress progress = mListProgress.get(position);
        // Overall and root donuts use the app's primary colour; category donuts use the colour
        // stored in their row.
        int colorPrimary = CustomApplication.getContext().getResources().getColor(R.color.colorPrimary);
        // The holder's class, not the position, decides the binding, matching what
        // onCreateViewHolder built for each view type.
        if (holder instanceof OverallProgressHolder) {
            OverallProgressHolder overallHolder = (OverallProgressHolder) holder;
            overallHolder.mTvFirstMyProgress.setText(getProgressText(R.string.progress_overall, progress));
            overallHolder.mDpOverall.setFinishedStrokeColor(colorPrimary);
            overallHolder.mDpOverall.setProgress(progress.getPercentRead());
        } else if (holder instanceof RootProgressHolder) {
            RootProgressHolder rootHolder = (RootProgressHolder) holder;
            // Root rows carry the testament mode, "1" or "2", which are also the testament pages'
            // indexes in arr_page.
            String[] pages = CustomApplication.getContext().getResources().getStringArray(R.array.arr_page);
            // Any category other than "1" shows pages[2].
            rootHolder.mTvRootCategory.setText("1".equals(progress.getCategory()) ? pages[1] : pages[2]);
            rootHolder.mTvRootProgress.setText(getProgressText(R.string.progress_chapters, progress));
            rootHolder.mDpRoot.setFinishedStrokeColor(colorPrimary);
            rootHolder.mDpRoot.setProgress(progress.getPercentRead());
        } else {
            CategoryProgressHolder categoryHolder = (CategoryProgressHolder) holder;
            categoryHolder.mTvCategory.setText(progress.getCategory());
            categoryHolder.mTvCategoryProgress.setText(getProgressText(R.string.progress_chapters, progress));
            // Category rows carry their own donut colour in EntityMyProgress.
            categoryHolder.dpCategory.setFinishedStrokeColor(progress.getColorDonut());
            categoryHolder.dpCategory.setProgress(progress.getPercentRead());
        }
    }

    /**
     * Passes the format arguments in a fixed order: percent read, chapters completed, total
     * chapters, so the string resource must take them in that order. For 45 of 90 chapters with
     * percentRead 50 the arguments are 50, 45, 90.
     */
    private String getProgressText(int stringRes, EntityMyProgress progress) {
        return CustomApplication.getContext().getString(stringRes, progress.getPercentRead(),
                progress.getTotalComplate(), progress.getTotalChap());
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, so they are set before any bind.
     */
    class OverallProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_first_my_progress)
        TextView mTvFirstMyProgress;
        @BindView(R.id.dp_overall)
        DonutProgress mDpOverall;

        OverallProgressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class RootProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_category_tv)
        TextView mTvRootCategory;
        @BindView(R.id.tv_root_progress)
        TextView mTvRootProgress;
        @BindView(R.id.dp_root)
        DonutProgress mDpRoot;

        RootProgressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class CategoryProgressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_tv)
        TextView mTvCategory;
        @BindView(R.id.tv_category_my_progress)
        TextView mTvCategoryProgress;
        @BindView(R.id.dp_root)
        DonutProgress dpCategory;

        CategoryProgressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
