/*
 * Click handler that calls completeUpdate on the home activity's updateManager; it keeps no state
 * beyond the activity reference.
 */
package app.screens;

import android.view.View;

import com.app.nativex.statussaver.HomeActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.updateManager.completeUpdate();
    }
}
