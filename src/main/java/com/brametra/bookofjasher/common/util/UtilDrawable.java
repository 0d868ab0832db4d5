/*
 * Maps icon names to drawable resource ids, and book categories to colours from two parallel
 * resource arrays, using CustomApplication's context. The arrays are read once, on the first
 * colour request, and kept in the singleton. getColorStyle builds on getColorDonut with ColorUtil
 * shades.
 */
package com.brametra.bookofjasher.common.util;

import android.content.Context;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;

import java.util.Arrays;
import java.util.List;

/**
 * Drawable ids by name, and the colour of each book category.
 */
public class UtilDrawable {
    private static UtilDrawable mInstance;

    private int[] mArrColor;
    private List<String> mListCategory;

    private UtilDrawable() {
    }

    public static UtilDrawable getmInstance() {
        if (mInstance == null) {
            mInstance = new UtilDrawable();
        }
        return mInstance;
    }

    /**
     * The id of the drawable of that name in the app package, or ic_place_holder when none.
     */
    public int getDrawableId(String iconName) {
        if (iconName == null || iconName.isEmpty()) {
            return R.drawable.ic_place_holder;
        }
        Context context = CustomApplication.getContext();
        // getIdentifier returns 0 when no drawable has that name, which falls back to the
        // placeholder.
        int id = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        return id == 0 ? R.drawable.ic_place_holder : id;
    }

    /**
     * The category's colour of arr_color (category i of arr_category takes colour i). The New
     * Testament's History is listed as "History2". Unknown categories get colorPrimary.
     */
    public int getColorDonut(String category, int mode) {
        Context context = CustomApplication.getContext();
        // Both arrays load together, so mListCategory is set whenever mArrColor is.
        if (mArrColor == null) {
            mArrColor = context.getResources().getIntArray(R.array.arr_color);
            mListCategory = Arrays.asList(context.getResources().getStringArray(R.array.arr_category));
        }
        // For example, ("History", 2) looks up "History2" and ("History", 1) looks up "History",
        // the same mapping as SqliteService.getProgress's book keys.
        String key = mode == 2 && "History".equals(category) ? category + "2" : category;
        int index = mListCategory.indexOf(key);
        // The upper check covers a category list longer than the colour array.
        if (index < 0 || index >= mArrColor.length) {
            return context.getResources().getColor(R.color.colorPrimary);
        }
        return mArrColor[index];
    }

    /**
     * {lighter, light} shades of the category colour, as the read screens use them.
     */
    public int[] getColorStyle(String category, int mode) {
        int color = getColorDonut(category, mode);
        // For example, a channel of 0 becomes 57 at 0.225 and 32 at 0.125 (255 * 0.125 = 31.875).
        return new int[]{ColorUtil.shadeColor(color, 0.225), ColorUtil.shadeColor(color, 0.125)};
    }
}
