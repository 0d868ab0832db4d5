/*
 * Callbacks mirroring fragment resume, pause and destroy, with no arguments or results.
 */
package com.brametra.bookofjasher.screen.home.interfc;

/**
 * Lifecycle calls that a fragment passes on to its adapter.
 */
public interface LifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
