/*
 * Shows a list of colour swatches taken from the arr_color resource and tracks which one is
 * selected. The selection lives in a SparseBooleanArray with at most one true entry; a tap or
 * getPositionFrom clears it and then marks one position. onBindViewHolder tints each swatch with
 * its base colour shaded by 0.425 and ticks the selected swatch. It also stores that swatch's
 * shade in choosenColor, so getChoosenColor reflects a new selection only after the list has
 * rebound.
 */
package com.brametra.bookofjasher.screen.bookmark.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.common.controller.CustomApplication;
import com.brametra.bookofjasher.common.util.ColorUtil;

public class RecyclerAdapterColor extends RecyclerView.Adapter<RecyclerAdapterColor.ColorHolder> {
    /**
     * Written only while the selected position is being bound; it stays 0 until that happens.
     */
    private int choosenColor;
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();

    class ColorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.it_img_color)
        AppCompatImageButton imgButton;

        public ColorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.it_img_color)
        public void onClick(View view) {
            if (view.getId() == R.id.it_img_color) {
                sparseBooleanArray.clear();
                // notifyDataSetChanged rebinds every swatch, which removes the old tick and
                // updates choosenColor.
                sparseBooleanArray.put(getAdapterPosition(), true);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Loaded once per adapter through the application context; its length is the item count.
     */
    final int[] mItArrColorIcon = CustomApplication.getContext().getResources().getIntArray(R.array.arr_color);

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.it_color, parent, false));
    }

    public int getChoosenColor() {
        return choosenColor;
    }

    public int getPositionFrom(int targetColor) {
        // Falls back to the item count when no shade matches
        int position = mItArrColorIcon.length;
        for (int i = 0; i < mItArrColorIcon.length; i++) {
            // Either shade counts as a match, so a colour saved at factor 0.225 or 0.425 maps back
            // to its swatch.
            if (ColorUtil.shadeColor(mItArrColorIcon[i], 0.225) == targetColor || ColorUtil.shadeColor(mItArrColorIcon[i], 0.425) == targetColor) {
                position = i;
                break;
            }
        }
        // The selection is reset even when nothing matched. With 12 colours the fallback is 12,
        // which no swatch has, so no swatch is ticked.
        sparseBooleanArray.clear();
        sparseBooleanArray.put(position, true);
        return position;
    }

    @Override
    public void onBindViewHolder(ColorHolder colorHolder, int position) {
        colorHolder.imgButton.setSupportBackgroundTintList(ColorStateList.valueOf(ColorUtil.shadeColor(mItArrColorIcon[position], 0.425)));
        // get returns false for positions never put.
        if (sparseBooleanArray.get(position)) {
            choosenColor = ColorUtil.shadeColor(mItArrColorIcon[position], 0.425);
            colorHolder.imgButton.setImageResource(R.drawable.ic_done_white_24dp);
        } else {
            // Resource 0 clears the image, which removes a tick left on a recycled holder.
            colorHolder.imgButton.setImageResource(0);
        }
    }


    @Override
    public int getItemCount() {
        return mItArrColorIcon.length;
    }
}
