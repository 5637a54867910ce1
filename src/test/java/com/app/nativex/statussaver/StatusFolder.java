/*
 * Fakes a status folder that the app sees as granted through the storage access framework, for
 * Robolectric tests. grant writes the named files into a folder under the app's files directory.
 * It then registers Provider for the external storage documents authority and stores the tree URI
 * in PreferenceStore under "watreeuri". Provider answers the app's document queries, file opens
 * and deletes by mapping each document ID back to a file under the shared static root. grant must
 * run before any provider call, since root is set only there and Provider reads it.
 */
package com.app.nativex.statussaver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.saver.PreferenceStore;

/**
 * Test helper: a messenger's ".Statuses" folder on the device's storage, served through the
 * external storage documents authority as the system picker grants it.
 */
public final class StatusFolder {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    public static final String TREE_ID = "primary:WhatsApp/Media/.Statuses";
    /**
     * Tree URI for TREE_ID; every document URI in these tests is built under it, as documentUri
     * does.
     */
    public static final Uri TREE = DocumentsContract.buildTreeDocumentUri(AUTHORITY, TREE_ID);
    /**
     * Shared between grant and Provider; null until grant runs, and set again by each call to
     * grant.
     */
    public static File root;

    /** Makes the folder with the named files (.jpg ones are pictures), and grants it for source 0. */
    public static File grant(String... names) throws IOException {
        // The ID names primary storage, but the files live in the app's files directory. The path
        // is the same on every call, so a second grant adds to the files already there.
        root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "statuses");
        root.mkdirs();
        // Base modification time in milliseconds; the loop derives each file's time from it.
        long time = 1_700_000_000_000L;
        for (String name : names) {
            File file = new File(root, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Pictures are a 4 by 4 ARGB bitmap filled with one colour and written as JPEG at
                // quality 90, so the file decodes as a real image. Other names get their own name
                // as bytes, so "v.mp4" is a 5-byte file.
                if (name.endsWith(".jpg")) {
                    Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(0xff128c7e);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    out.write(name.getBytes());
                }
            }
            // Adds a minute before each file, so the first name gets 1_700_000_060_000 and the
            // second 1_700_000_120_000; later names are always newer.
            file.setLastModified(time += 60_000);
        }
        // Registers a fresh Provider for AUTHORITY, so resolver calls with TREE-based URIs reach
        // it.
        Robolectric.buildContentProvider(Provider.class).create(AUTHORITY);
        // Stores the tree where the app reads its granted folder, as if the user had picked it in
        // the system picker.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString("watreeuri", TREE.toString());
        return root;
    }

    /**
     * The document ID is TREE_ID, a slash and the file name: "a.jpg" gives TREE_ID + "/a.jpg",
     * which fileOf turns back into root/a.jpg and addRow reports again as the same ID.
     */
    public static Uri documentUri(String name) {
        return DocumentsContract.buildDocumentUriUsingTree(TREE, TREE_ID + "/" + name);
    }

    public static final class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Maps the tree's own ID to root and any other ID to the name after TREE_ID and its slash.
         * Only one level of names is handled, which matches the IDs addRow makes.
         */
        static File fileOf(Uri uri) {
            String id = DocumentsContract.getDocumentId(uri);
            return id.equals(TREE_ID) ? root : new File(root, id.substring(TREE_ID.length() + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> segments = uri.getPathSegments();
            // A child-documents URI ends in "children"; any other URI asks for the one document it
            // names.
            boolean children = segments.get(segments.size() - 1).equals("children");
            // With no projection, the cursor has ID, name, MIME type, modification time, flags and
            // size.
            String[] columns = projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID,
                    OpenableColumns.DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, OpenableColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            File file = fileOf(uri);
            if (children) {
                // listFiles gives null when root is missing or not a folder; that case yields an
                // empty cursor rather than an exception.
                File[] files = file.listFiles();
                for (File child : files == null ? new File[0] : files) {
                    addRow(cursor, columns, child);
                }
            } else if (file.exists()) {
                addRow(cursor, columns, file);
            }
            return cursor;
        }

        /**
         * Fills one row in the requester's column order; columns it does not know stay null.
         */
        static void addRow(MatrixCursor cursor, String[] columns, File file) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case Document.COLUMN_DOCUMENT_ID:
                        // Uses the same ID form that fileOf parses, so IDs read from a row resolve
                        // back to the same file.
                        row[i] = file.equals(root) ? TREE_ID : TREE_ID + "/" + file.getName();
                        break;
                    case OpenableColumns.DISPLAY_NAME:
                        row[i] = file.getName();
                        break;
                    case Document.COLUMN_MIME_TYPE:
                        // Folders get the directory MIME type; files get the type MimeTypeMap
                        // knows for their extension, or null when it knows none.
                        row[i] = file.isDirectory() ? Document.MIME_TYPE_DIR
                                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                        break;
                    case Document.COLUMN_LAST_MODIFIED:
                        row[i] = file.lastModified();
                        break;
                    case Document.COLUMN_FLAGS:
                        // Every row, files included, claims delete, write and create support.
                        row[i] = Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_WRITE | Document.FLAG_DIR_SUPPORTS_CREATE;
                        break;
                    case OpenableColumns.SIZE:
                        row[i] = file.length();
                        break;
                    default:
                        row[i] = null;
                }
            }
            cursor.addRow(row);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns the resolver's mode string, such as "r" or "rw", into open flags; a
            // missing file opened for reading throws FileNotFoundException.
            return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // DocumentsContract.deleteDocument reaches providers through call with this method
            // name and the document URI in the "uri" extra. Every other method just gets an empty
            // bundle.
            if ("android:deleteDocument".equals(method)) {
                Uri uri = extras.getParcelable("uri");
                // A failed delete throws instead of returning quietly, so a test cannot pass while
                // the file is still there.
                if (!fileOf(uri).delete()) {
                    throw new IllegalStateException("not deleted: " + uri);
                }
            }
            return new Bundle();
        }

        /**
         * The remaining overrides do nothing: no type, no insert, and zero rows for delete and
         * update.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
