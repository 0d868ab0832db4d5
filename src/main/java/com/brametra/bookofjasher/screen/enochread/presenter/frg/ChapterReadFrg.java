/*
 * Shows one Jasher chapter. ChapterReadAdapter puts a DailyEnoch in the arguments under
 * KEY_DAILY_ENOCH, getmDailyEnoch reads and caches it, and onActivityCreated renders its HTML
 * content into the text view and hides the progress bar.
 */
package com.brametra.bookofjasher.screen.enochread.presenter.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.screen.enochbook.model.DailyEnoch;

/**
 * One page of the Jasher read screen: the chapter's HTML content in a scroll view.
 */
public class ChapterReadFrg extends Fragment {
    /**
     * Bundle key shared with ChapterReadAdapter.getItem; both sides must use this constant.
     */
    public static final String KEY_DAILY_ENOCH = "daily enoch";

    @BindView(R.id.tv_enoch_detail)
    TextView mTvEnochDetail;
    @BindView(R.id.pb_chapter)
    ProgressBar mPbChapter;
    @BindView(R.id.fl_read_enoch)
    FrameLayout mDetailSv;

    private DailyEnoch mDailyEnoch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_chapter_read, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DailyEnoch dailyEnoch = getmDailyEnoch();
        // With no chapter or no content, the text view keeps its layout text; the progress bar is
        // hidden in every case.
        if (dailyEnoch != null && dailyEnoch.getmChapContent() != null) {
            mTvEnochDetail.setText(Html.fromHtml(dailyEnoch.getmChapContent()));
        }
        mPbChapter.setVisibility(View.GONE);
    }

    /**
     * Read from the arguments, so it is there as soon as the pager has made the fragment.
     */
    public DailyEnoch getmDailyEnoch() {
        // Caches after the first read; without arguments it returns null and tries again on the
        // next call.
        if (mDailyEnoch == null && getArguments() != null) {
            mDailyEnoch = getArguments().getParcelable(KEY_DAILY_ENOCH);
        }
        return mDailyEnoch;
    }

    public int getChapterId() {
        // Relies on getmDailyEnoch having found the chapter in the arguments.
        return getmDailyEnoch().getId();
    }
}
