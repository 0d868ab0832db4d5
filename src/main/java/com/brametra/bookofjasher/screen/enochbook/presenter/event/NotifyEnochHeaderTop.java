/*
 * Event object posted by the read screen and handled on the main thread by
 * EnochBookFrg.notifyEnochHeaderTop, which hands the chapter to the grid adapter's header.
 */
package com.brametra.bookofjasher.screen.enochbook.presenter.event;

import com.brametra.bookofjasher.screen.enochbook.model.EnochBookDisplayingChapter;

/**
 * The Jasher screen's header should show this chapter.
 */
public class NotifyEnochHeaderTop {
    private EnochBookDisplayingChapter mEnochBookDisplayingChapter;

    public NotifyEnochHeaderTop(EnochBookDisplayingChapter enochBookDisplayingChapter) {
        mEnochBookDisplayingChapter = enochBookDisplayingChapter;
    }

    public EnochBookDisplayingChapter getEnochBookDisplayingChapter() {
        return mEnochBookDisplayingChapter;
    }
}
