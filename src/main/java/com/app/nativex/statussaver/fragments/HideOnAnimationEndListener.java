/*
 * Animation listener that hides the recent-images fragment's notifications layout when an
 * animation ends. GONE also frees the layout's space. Start and repeat events are ignored.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener
{
	public final WhatsappRecentImagesFragment fragment;

	public HideOnAnimationEndListener(WhatsappRecentImagesFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{

	}

	@Override
	public final void onAnimationEnd(Animation paramAnonymousAnimation)
	{
		this.fragment.notificationsLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{

	}
}
