package com.app.nativex.statussaver;

import android.view.View;

public final class ContextBarHideRunnableC implements Runnable {
    public final HomeThirdLoadCallback owner;

    public ContextBarHideRunnableC(HomeThirdLoadCallback owner) {
      this.owner = owner;
    }

    @Override
    public final void run() {
      this.owner.outer.loadingView.setVisibility(View.GONE);
      this.owner.outer.contentView.setVisibility(View.VISIBLE);
    }
  }
