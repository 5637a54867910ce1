package com.app.nativex.statussaver;

import android.view.View;

public final class ContextBarHideRunnableA implements Runnable {
    public final HomeFirstLoadCallback owner;

    public ContextBarHideRunnableA(HomeFirstLoadCallback owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      this.owner.outer.loadingView.setVisibility(View.GONE);
      this.owner.outer.contentView.setVisibility(View.VISIBLE);
    }
  }
