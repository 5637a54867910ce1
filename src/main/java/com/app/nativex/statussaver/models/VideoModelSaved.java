/*
 * Adds a last-modified time to the list item and keeps it across Parcels by writing it after all
 * of the parent's fields.
 */
package com.app.nativex.statussaver.models;

import android.os.Parcel;

/** A saved file in the Saved tab: a VideoModel that also knows when the file was written. */
public class VideoModelSaved extends VideoModel {
    private long lastModified;

    public VideoModelSaved() {
    }

    protected VideoModelSaved(Parcel in) {
        // super(in) must run first, because the parent's fields lead the parcel and lastModified
        // is the trailing long.
        super(in);
        lastModified = in.readLong();
    }

    /**
     * Hides the parent's CREATOR, so a parcelled saved item comes back as VideoModelSaved with its
     * time.
     */
    public static final Creator<VideoModelSaved> CREATOR = new Creator<VideoModelSaved>() {
        @Override
        public VideoModelSaved createFromParcel(Parcel in) {
            return new VideoModelSaved(in);
        }

        @Override
        public VideoModelSaved[] newArray(int size) {
            return new VideoModelSaved[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(lastModified);
    }

    public long getLastModified() { return lastModified; }
    public void setLastModified(long lastModified) { this.lastModified = lastModified; }
}
