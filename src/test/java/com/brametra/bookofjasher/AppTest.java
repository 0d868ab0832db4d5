/*
 * Robolectric base class: each activity is built through an ActivityController and remembered, so
 * tearDown can pause, stop and destroy it. Helpers run queued main-looper work for three seconds
 * of virtual time. Others lay out a RecyclerView so a row's view holder exists, and read a view's
 * text by id.
 */
package com.brametra.bookofjasher;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brametra.bookofjasher.screen.home.presenter.atv.MainAtv;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: starts activities as the app does and tears them down afterwards, so
 * that no subscriber of one test stays on the shared EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every controller made by create is kept here, in creation order, for tearDown.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> type, android.content.Intent intent) {
        T activity = create(type, intent);
        idle();
        return activity;
    }

    /** Creates and resumes the activity, its delayed work not yet run. */
    protected <T extends Activity> T create(Class<T> type, android.content.Intent intent) {
        // setup() runs create, start, resume and making the window visible in one call.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    protected MainAtv startMain() {
        return start(MainAtv.class, null);
    }

    /** Opens the activity that the given one started, as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Runs what the main thread has queued, the code's postDelayed work included. */
    protected static void idle() {
        // Three seconds of virtual time let delayed work of up to that length run, such as the 350
        // ms setup the bookmark tests wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static View row(RecyclerView rv, int position) {
        // A RecyclerView binds view holders only when laid out. The 20000-pixel height lets many
        // rows bind, so later positions return a holder instead of null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : mControllers) {
            // A controller whose activity has already finished throws here; that is swallowed so
            // the remaining controllers still close.
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
    }
}
