/*
 * Holds one Jasher chapter's row id, 0-based index, title and HTML text, and can travel in a
 * Parcel. The Parcel constructor reads fields in the order writeToParcel writes them: id, index,
 * title, content.
 */
package com.brametra.bookofjasher.screen.enochbook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chapter of the Jasher book (a row of the comments table).
 */
public class DailyEnoch implements Parcelable {
    private int mId;
    private int mChapIndex;
    private String mChapTitle;
    private String mChapContent;

    public DailyEnoch(int id, int chapIndex, String chapTitle, String chapContent) {
        mId = id;
        mChapIndex = chapIndex;
        mChapTitle = chapTitle;
        mChapContent = chapContent;
    }

    protected DailyEnoch(Parcel in) {
        mId = in.readInt();
        mChapIndex = in.readInt();
        mChapTitle = in.readString();
        mChapContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mChapIndex);
        dest.writeString(mChapTitle);
        dest.writeString(mChapContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets lists of chapters be rebuilt from a Bundle or Parcel.
     */
    public static final Creator<DailyEnoch> CREATOR = new Creator<DailyEnoch>() {
        @Override
        public DailyEnoch createFromParcel(Parcel in) {
            return new DailyEnoch(in);
        }

        @Override
        public DailyEnoch[] newArray(int size) {
            return new DailyEnoch[size];
        }
    };

    /** The row id, used by the bookmark calls. */
    public int getId() {
        return mId;
    }

    /** 0-based. */
    public int getmChapIndex() {
        return mChapIndex;
    }

    public String getmChapTitle() {
        return mChapTitle;
    }

    /** HTML. */
    public String getmChapContent() {
        return mChapContent;
    }
}
