/*
 * Hides the owning HomeActivity's splash layout and shows its main layout, reaching the activity
 * through the callback's outer reference.
 */
package com.app.nativex.statussaver;

import android.view.View;

public final class ContextBarHideRunnableB implements Runnable {
    public final HomeActivity.LoaderAdCallback owner;

    public ContextBarHideRunnableB(HomeActivity.LoaderAdCallback owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      this.owner.outer.splashLayout.setVisibility(View.GONE);
      this.owner.outer.mainLayout.setVisibility(View.VISIBLE);
    }
  }
