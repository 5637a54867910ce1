/*
 * Mutable holder pairing a document-tree file with its URI and a modification time, so a list of
 * files can be sorted by that time.
 */
package com.app.nativex.statussaver.models;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public class UriFileModel  {
    /**
     * Filled from DocumentFile.lastModified() by the notification receiver and used there as the
     * newest-first sort key.
     */
    private long lastModified;
    private Uri uri;
    private DocumentFile file;

    public UriFileModel(DocumentFile file, Uri uri, long lastModified) {
        this.file = file;
        this.uri = uri;
        this.lastModified = lastModified;
    }

    public DocumentFile getFile() {
        return file;
    }

    public long getLastModified() {
        return lastModified;
    }

    public Uri getUri() {
        return uri;
    }

    public void setFile( DocumentFile file) {
        this.file = file;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
