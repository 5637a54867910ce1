/*
 * Builds share intents for statuses and saved files and starts them, either through a chooser or
 * aimed at one messenger package. Every intent carries a read grant so the receiving app can open
 * the content URIs.
 */
package app.saver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.app.nativex.statussaver.models.VideoModel;

import java.io.File;
import java.util.ArrayList;

/** Hands statuses and saved files to other apps through the share sheet. */
public final class MediaSharer {

    /** Shares the files of the list at once; content URIs go as they are, files through the FileProvider. */
    public static void share(ArrayList<? extends VideoModel> items, Context context) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (VideoModel item : items) {
            String path = item.getStr_path();
            // A path already starting with content: is passed on as a URI; any other is a file
            // path wrapped by the FileProvider at authority package name plus .provider, which
            // throws IllegalArgumentException for a file outside its configured paths.
            uris.add(path.startsWith("content:") ? Uri.parse(path)
                    : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void share(Context context, Uri uri, boolean isVideo) {
        context.startActivity(Intent.createChooser(sendIntent(uri, isVideo), "Share"));
    }

    /** Sends straight to the messenger of the current status source. */
    public static void shareToWhatsApp(Context context, Uri uri, boolean isVideo) {
        Intent intent = sendIntent(uri, isVideo);
        // With a fixed package there is no chooser; if that app is missing, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(PackageChecker.getWhatsAppPackage());
        context.startActivity(intent);
    }

    private static Intent sendIntent(Uri uri, boolean isVideo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(isVideo ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
