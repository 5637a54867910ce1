package com.app.nativex.statussaver;

import android.view.View;

public final class ContextBarHideRunnableB implements Runnable {
    public final HomeSecondLoadCallback owner;

    public ContextBarHideRunnableB(HomeSecondLoadCallback owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      this.owner.outer.loadingView.setVisibility(View.GONE);
      this.owner.outer.contentView.setVisibility(View.VISIBLE);
    }
  }
