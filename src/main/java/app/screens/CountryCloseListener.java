/*
 * Click handler that closes the country screen with a slide-out-to-the-right transition.
 */
package app.screens;

import android.app.Activity;
import android.view.View;

import com.app.nativex.statussaver.CountryActivity;
import com.app.nativex.statussaver.R;

public final class CountryCloseListener implements View.OnClickListener {
    public final CountryActivity activity;

    public CountryCloseListener(CountryActivity countryActivity) {
        this.activity = countryActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int initialValue = CountryActivity.INITIAL_VALUE;
        activity.finish();
        // overridePendingTransition is called right after finish so that these animations replace
        // the default exit animation for this close.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
