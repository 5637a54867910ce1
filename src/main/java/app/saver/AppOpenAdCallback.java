/*
 * Ties an AppOpenManager's ad state to the show callbacks: h raises the shared static isAdShowing
 * flag, and d clears the manager's appOpenAd and that flag, then calls loadAd for the next ad; f
 * does nothing.
 */
package app.saver;

import com.app.nativex.statussaver.utils.AppOpenManager;

/** The callback for Open Ad. */
public final class AppOpenAdCallback extends b7.j_2 {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void d() {
        this.manager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        this.manager.loadAd();
    }

    @Override
    public final void h() {
        AppOpenManager.isAdShowing = true;
    }

    @Override
    public final void f() {
    }
}
