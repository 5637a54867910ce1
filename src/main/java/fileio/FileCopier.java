/*
 * Copies one file into a folder by streaming it through an 8 KB buffer.
 */
package fileio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopier {
    /** Copies src into destDir under its own name, making destDir when it is missing. */
    public static void copyFile(File src, File destDir) throws IOException {
        // A path that already exists as a plain file fails here too, because it is not a directory
        // and mkdirs then returns false.
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("Cannot create " + destDir);
        }
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(destDir, src.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
