/*
 * Loads the whole countries.json asset into a String.
 */
package app.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the countries JSON that ships in the app's assets. */
public final class CountryJsonReader {
    public static String read(Context context) {
        try (InputStream in = context.getAssets().open("countries.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1, then decodes all the bytes at once as
            // UTF-8, so a multi-byte character split across chunks stays intact.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // Unchecked, so callers need no try block.
            throw new IllegalStateException("countries.json is missing from the assets", e);
        }
    }
}
