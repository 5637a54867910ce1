/*
 * Tracks whether the soft keyboard is open by comparing the real screen height with the bottom of
 * the window's visible frame on every global layout pass. The constructor accepts an Activity or a
 * Dialog, takes its content view and window, and registers itself with that view's tree observer.
 * Any other object leaves both fields null, so nothing is registered and onGlobalLayout returns at
 * once. listener is assigned separately; until it is set keyboardVisible stays false, and
 * afterwards it is told only when the state flips.
 */
package app.saver;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public View rootView;
    public Window window;
    public boolean keyboardVisible = false;
    public KeyboardVisibilityListener listener;

    public KeyboardChangeListener(Object o_context) {
        if (o_context == null) {
            Log.d("KeyboardChangeListener", "contextObj is null");
            return;
        }

        if (o_context instanceof Activity) {
            final Activity context = (Activity) o_context;
            this.rootView = context.findViewById(android.R.id.content);
            this.window = context.getWindow();
        } else if (o_context instanceof Dialog) {
            final Dialog context = (Dialog) o_context;
            this.rootView = context.findViewById(android.R.id.content);
            this.window = context.getWindow();
        }

        if (this.rootView != null && window != null)
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (this.rootView == null || window == null) return;

        int currHeight = rootView.getHeight();
        // Skips passes that run before the root view has been laid out and still has height 0.
        if (currHeight == 0) {
            Log.d("KeyboardChangeListener", "currHeight is 0");
            return;
        }


        Display display = window.getWindowManager().getDefaultDisplay();
        Point realDisplaySize = new Point();
        display.getRealSize(realDisplaySize);
        int screenHeight = realDisplaySize.y;

        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int VisibleDisplayHeight = rect.bottom;
        // Example: screen height 2400 px with frame bottom 1500 px gives 900, so the keyboard
        // counts as open; frame bottom 2270 gives 130, so it counts as closed.
        int difference = screenHeight - VisibleDisplayHeight;

        Log.d("KeyboardChangeListener", "onGlobalLayout() called "
                + " screenHeight " + screenHeight
                + " VisibleDisplayHeight " + VisibleDisplayHeight
        );

        if (listener != null) {
            // keyboard counts as visible when more than 300px of the screen are covered
            boolean visible = difference > 300;
            // Compares against the last reported state so repeated layouts with the same result
            // don't notify again.
            if (keyboardVisible != visible) {
                keyboardVisible = visible;
                listener.onVisibilityChanged(keyboardVisible);
            }
        }


    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }

}
