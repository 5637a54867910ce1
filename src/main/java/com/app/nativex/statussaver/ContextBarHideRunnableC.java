/*
 * Hides the owning HomeActivity's splash layout and then shows its main layout, reaching the
 * activity through the callback's outer reference.
 */
package com.app.nativex.statussaver;

import android.view.View;

public final class ContextBarHideRunnableC implements Runnable {
    public final HomeActivity.SecondHolderAdCallback owner;

    public ContextBarHideRunnableC(HomeActivity.SecondHolderAdCallback owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      this.owner.outer.splashLayout.setVisibility(View.GONE);
      this.owner.outer.mainLayout.setVisibility(View.VISIBLE);
    }
  }
