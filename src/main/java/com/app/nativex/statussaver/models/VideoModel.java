/*
 * Carries one list item's path, thumbnail, kind, duration, id and three screen flags between
 * Android components, either through a Parcel or by Java serialization. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so adding a field means
 * changing both in step. VideoModelSaved appends its own field after all of these, so the parent's
 * order must stay fixed.
 */
package com.app.nativex.statussaver.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One status or saved file in a list: its path (a content URI or a file path), its kind
 * ("image" or "video"), a video's duration in ms, and its selection state in the grid.
 */
public class VideoModel implements Parcelable, Serializable {
    private String str_path;
    private String str_thumb;
    private String mimeType;
    /**
     * Whole milliseconds; stays 0 until setDuration is called.
     */
    private int duration;
    private int id;
    private boolean selected;
    private boolean multiselectMode;
    private boolean downloaded;

    public VideoModel() {
    }

    /**
     * Reads the fields back in writeToParcel's order; each of the three flags comes as an int, and
     * any non-zero value counts as true.
     */
    protected VideoModel(Parcel in) {
        str_path = in.readString();
        str_thumb = in.readString();
        mimeType = in.readString();
        duration = in.readInt();
        id = in.readInt();
        selected = in.readInt() != 0;
        multiselectMode = in.readInt() != 0;
        downloaded = in.readInt() != 0;
    }

    /**
     * Rebuilds a plain VideoModel, or an array of them, from a Parcel; a subclass needs its own
     * CREATOR to come back as its own type.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(str_path);
        dest.writeString(str_thumb);
        dest.writeString(mimeType);
        dest.writeInt(duration);
        dest.writeInt(id);
        // Each flag goes out as 1 or 0, which the constructor's != 0 test turns back into a
        // boolean.
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(multiselectMode ? 1 : 0);
        dest.writeInt(downloaded ? 1 : 0);
    }

    /**
     * Flips only the selection, so two calls leave it as it was; multiselectMode and downloaded
     * are left as they are.
     */
    public void toggle() {
        selected = !selected;
    }

    public String getStr_path() { return str_path; }
    public void setStr_path(String str_path) { this.str_path = str_path; }
    public void setStr_thumb(String str_thumb) { this.str_thumb = str_thumb; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setId(int id) { this.id = id; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isMultiselectMode() { return multiselectMode; }
    public void setMultiselectMode(boolean multiselectMode) { this.multiselectMode = multiselectMode; }
    public boolean isDownloaded() { return downloaded; }
    public void setDownloaded(boolean downloaded) { this.downloaded = downloaded; }
}
