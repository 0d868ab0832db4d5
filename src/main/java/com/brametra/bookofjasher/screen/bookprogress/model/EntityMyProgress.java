/*
 * Carries one progress row's numbers between fragments as a Parcelable: the category label, the
 * root flag, the donut colour, total and completed chapter counts, and the percentage read.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, or values
 * land in the wrong fields.
 */
package com.brametra.bookofjasher.screen.bookprogress.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the progress list: the overall total (category null), a testament (root) or a
 * category.
 */
public class EntityMyProgress implements Parcelable {
    private String category;
    private boolean rootCategory;
    private int colorDonut;
    private int totalChap;
    private int totalComplate;
    /**
     * Set by whoever builds the row; nothing here computes it from the two counts, so keeping them
     * consistent is the caller's job.
     */
    private int percentRead;

    public EntityMyProgress() {
    }

    protected EntityMyProgress(Parcel in) {
        category = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        rootCategory = in.readByte() != 0;
        colorDonut = in.readInt();
        totalChap = in.readInt();
        totalComplate = in.readInt();
        percentRead = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: category, flag, colour, total, completed,
        // percent.
        dest.writeString(category);
        dest.writeByte((byte) (rootCategory ? 1 : 0));
        dest.writeInt(colorDonut);
        dest.writeInt(totalChap);
        dest.writeInt(totalComplate);
        dest.writeInt(percentRead);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so lists of rows can be rebuilt from a Bundle, as
     * getParcelableArrayList does.
     */
    public static final Creator<EntityMyProgress> CREATOR = new Creator<EntityMyProgress>() {
        @Override
        public EntityMyProgress createFromParcel(Parcel in) {
            return new EntityMyProgress(in);
        }

        @Override
        public EntityMyProgress[] newArray(int size) {
            return new EntityMyProgress[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isRootCategory() {
        return rootCategory;
    }

    public void setRootCategory(boolean rootCategory) {
        this.rootCategory = rootCategory;
    }

    public int getColorDonut() {
        return colorDonut;
    }

    public void setColorDonut(int colorDonut) {
        this.colorDonut = colorDonut;
    }

    public int getTotalChap() {
        return totalChap;
    }

    public void setTotalChap(int totalChap) {
        this.totalChap = totalChap;
    }

    public int getTotalComplate() {
        return totalComplate;
    }

    public void setTotalComplate(int totalComplate) {
        this.totalComplate = totalComplate;
    }

    public int getPercentRead() {
        return percentRead;
    }

    public void setPercentRead(int percentRead) {
        this.percentRead = percentRead;
    }
}
