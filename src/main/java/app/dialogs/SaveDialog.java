/*
 * Shows a wait dialog and closes it one second later; closing calls the static actionListener,
 * which each dialog reads once when it is built.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.app.nativex.statussaver.R;

/**
 * The "please wait" dialog shown while a status is saved; it closes itself after a second and
 * then tells {@link #actionListener} that the save is done.
 */
public class SaveDialog extends Dialog {
    public static DialogInterface.OnDismissListener actionListener;
    public final String path;

    public SaveDialog(Context context, String path) {
        super(context, R.style.LoadingDialog);
        this.path = path;
        setContentView(R.layout.layout_please_wait);
        // Read here, so actionListener must be assigned before construction; a later assignment
        // leaves existing dialogs on their old listener.
        setOnDismissListener(actionListener);
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 1000);
    }
}
