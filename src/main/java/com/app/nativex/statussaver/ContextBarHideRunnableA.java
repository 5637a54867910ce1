/*
 * Hides the owning HomeActivity's splash layout and shows its main layout, reaching the activity
 * through the callback's outer reference.
 */
package com.app.nativex.statussaver;

import android.view.View;

public final class ContextBarHideRunnableA implements Runnable {
    public final HomeActivity.HolderAdCallback owner;

    public ContextBarHideRunnableA(HomeActivity.HolderAdCallback owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      this.owner.outer.splashLayout.setVisibility(View.GONE);
      this.owner.outer.mainLayout.setVisibility(View.VISIBLE);
    }
  }
