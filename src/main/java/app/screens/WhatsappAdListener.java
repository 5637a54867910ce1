/*
 * Banner listener for the main activity whose e override swaps the loading shimmer for the banner
 * area; every other override does nothing.
 */
package app.screens;

import android.view.View;

import com.app.nativex.statussaver.WhatsappActivity;

public final class WhatsappAdListener extends b7.c_2 {
    public final WhatsappActivity activity;

    public WhatsappAdListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(b7.k_2 error) {
    }

    @Override
    public final void e() {
        WhatsappActivity whatsappActivity = this.activity;
        View view;
        // With the keyboard hidden, the banner area is shown. With the keyboard visible, the
        // banner area is hidden instead.
        if (!whatsappActivity.keyboardVisible) {
            whatsappActivity.bannerLayout.setVisibility(View.VISIBLE);
            this.activity.bannerLayout.setVisibility(View.VISIBLE);
            view = this.activity.shimmerContainer;
        } else {
            view = whatsappActivity.bannerLayout;
        }
        view.setVisibility(View.GONE);
        // The shimmer container is hidden in both branches.
        this.activity.shimmerContainer.setVisibility(View.GONE);
    }

    @Override
    public final void f() {
    }

    @Override
    public final void x() {
    }
}
