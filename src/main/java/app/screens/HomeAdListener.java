/*
 * Ad callback for the home screen that swaps the shimmer placeholder for the banner row.
 */
package app.screens;

import android.view.View;

import com.app.nativex.statussaver.HomeActivity;

/** Shows the home banner row once the banner has loaded, hiding its shimmer placeholder. */
public final class HomeAdListener extends b7.c_2 {
    public final HomeActivity activity;

    public HomeAdListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void e() {
        // Runs when e() is called; the shimmer becomes GONE, so it no longer takes space.
        this.activity.bannerLayout.setVisibility(View.VISIBLE);
        this.activity.shimmerLayout.setVisibility(View.GONE);
    }
}
