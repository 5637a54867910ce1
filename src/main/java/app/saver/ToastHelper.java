/*
 * A short toast helper and a dp to pixel conversion.
 */
package app.saver;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public final class ToastHelper {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(int dp) {
        // Uses the system display density: at 2.0, 8 dp gives 16 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
