/*
 * Hosts the drawer and the screen area. onCreate puts SideMenuFrg and HomeFrg in place on a first
 * start, and the side menu's rows call onMenuSelected to swap the screen. Toolbars post
 * ToggleMenu, which this activity handles while started. Both drawer moves run without animation.
 */
package com.brametra.bookofjasher.screen.home.presenter.atv;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.screen.bookmark.frg.BookmarkParentFrag;
import com.brametra.bookofjasher.screen.bookprogress.frg.BookProgressFrag;
import com.brametra.bookofjasher.screen.enochbook.presenter.frg.EnochBookFrg;
import com.brametra.bookofjasher.screen.home.event.ToggleMenu;
import com.brametra.bookofjasher.screen.home.presenter.frg.HomeFrg;
import com.brametra.bookofjasher.screen.menu.view.SideMenuFrg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher: a drawer with the side menu, and the chosen screen in the content frame.
 */
public class MainAtv extends AppCompatActivity {

    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_main);
        // Looked up once; toggleMenu and onMenuSelected use it.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // After a re-creation the fragment manager restores both fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_menu, new SideMenuFrg())
                    .replace(R.id.fl_content, new HomeFrg())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; a ToggleMenu posted while the activity is
        // stopped reaches no subscriber here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without animation: DrawerLayout advances its slide while drawing, so an animated move only
     * reaches the open or closed state on a screen that draws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleMenu(ToggleMenu toggleMenu) {
        // The drawer's current state decides the move, so one event type serves both opening and
        // closing.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START, false);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START, false);
        }
    }

    /**
     * Called by the side menu: 0 Home, 1 Book of Jasher, 2 Bookmark, 3 Books.
     */
    public void onMenuSelected(int position) {
        Fragment fragment;
        // Any other value falls to Home, including -1, which RecyclerView reports for a row with
        // no adapter position; for example, 2 shows bookmarks and 7 shows Home.
        switch (position) {
            case 1:
                fragment = new EnochBookFrg();
                break;
            case 2:
                fragment = new BookmarkParentFrag();
                break;
            case 3:
                fragment = new BookProgressFrag();
                break;
            default:
                fragment = new HomeFrg();
                break;
        }
        // replace removes whatever screen fl_content holds, so only one screen is shown at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commit();
        // Closed without animation for the same reason as in toggleMenu.
        mDrawerLayout.closeDrawer(GravityCompat.START, false);
    }

}
