package com.brametra.bookofjasher.screen.home.event;

/**
 * Opens or closes the side menu.
 */
public class ToggleMenu {
}
