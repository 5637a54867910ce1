package app.screens;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardOnFocusLost
implements View.OnFocusChangeListener {
    public final Context context;

    public HideKeyboardOnFocusLost(Context context) {
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Hides the soft keyboard on focus loss. With HIDE_NOT_ALWAYS a keyboard the user opened
        // explicitly stays.
        if (!hasFocus) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
