/*
 * Copies text to the system clipboard with a confirmation toast, and renders a view into a JPEG in
 * the cache dir for sharing. Both use CustomApplication's context, so they work only after the
 * application's onCreate has run. getFile names the same file that writeBitmapToFile writes, so a
 * caller writes first and then shares getFile().
 */
package com.brametra.bookofjasher.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clipboard and image-file helpers. The shared image is one JPEG file in the app's cache dir,
 * overwritten by each writeBitmapToFile call.
 */
public class FileUtil {
    private static final String SHARE_IMAGE_NAME = "share_image.jpg";

    private static FileUtil mInstance;

    private FileUtil() {
    }

    public static FileUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new FileUtil();
        }
        return mInstance;
    }

    public void copyToClipBoard(String text, String label) {
        Context context = CustomApplication.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
        // The toast is shown even when no clipboard service came back; the label fills the
        // string's format argument.
        Toast.makeText(context, context.getString(R.string.copied_to_clipboard, label), Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws the view into a bitmap of its size (at least 1x1) and writes it as a JPEG to getFile().
     */
    public void writeBitmapToFile(View view) {
        // A view that is not laid out reports 0, and Bitmap.createBitmap rejects a zero size, so
        // the bitmap is at least 1x1.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getFile());
            // Quality 90 of 100. An IOException is only printed, so the file may be missing or
            // partial afterwards.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Recycling in finally frees the pixels whether or not the write worked; the bitmap is
            // not used after this.
            bitmap.recycle();
        }
    }

    public File getFile() {
        return new File(CustomApplication.getContext().getCacheDir(), SHARE_IMAGE_NAME);
    }
}
