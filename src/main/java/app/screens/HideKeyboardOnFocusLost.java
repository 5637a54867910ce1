package app.screens;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.nativex.statussaver.CountryActivity;

public final class HideKeyboardOnFocusLost
implements View.OnFocusChangeListener {
    public final Context context;

    public HideKeyboardOnFocusLost(Context context) {
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Context context = this.context;
        int initialValue = CountryActivity.INITIAL_VALUE;
        // Hides the soft keyboard on focus loss. Flag 2 is HIDE_NOT_ALWAYS, so a keyboard the user
        // opened explicitly stays.
        if (!hasFocus) {
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

}
