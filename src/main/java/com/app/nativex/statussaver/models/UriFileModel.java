package com.app.nativex.statussaver.models;

import android.net.Uri;

import s0.a_2;

/**
 * Mutable holder pairing a folder entry with its Uri and the timestamp used to sort statuses
 * newest first.
 */
public class UriFileModel  {
    private long lastModified;
    private Uri uri;
    private a_2 file;

    public UriFileModel(a_2 file, Uri uri, long lastModified) {
        this.file = file;
        this.uri = uri;
        this.lastModified = lastModified;
    }

    public a_2 getFile() {
        return file;
    }

    public long getLastModified() {
        return lastModified;
    }

    public Uri getUri() {
        return uri;
    }

    public void setFile( a_2 file) {
        this.file = file;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
