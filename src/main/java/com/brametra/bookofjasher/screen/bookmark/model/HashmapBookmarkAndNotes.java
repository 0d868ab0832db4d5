/*
 * Wraps the bookmark map in one object so SavePrefUtil can save and load every bookmark as a
 * single JSON value.
 */
package com.brametra.bookofjasher.screen.bookmark.model;

import java.util.LinkedHashMap;

/**
 * The saved bookmarks and notes, in the order they were added, keyed by BookmarkAndNotes.getKey().
 */
public class HashmapBookmarkAndNotes {
    private LinkedHashMap<String, BookmarkAndNotes> mHashmapBookmark = new LinkedHashMap<>();

    public LinkedHashMap<String, BookmarkAndNotes> getmHashmapBookmark() {
        // Replaces a null map, which Gson can produce from JSON that sets the field to null, so
        // callers never receive null.
        if (mHashmapBookmark == null) {
            mHashmapBookmark = new LinkedHashMap<>();
        }
        return mHashmapBookmark;
    }
}
