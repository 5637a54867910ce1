/*
 * Implements the videos fragment's ReloadImages callback with a reload method that does nothing.
 */
package com.app.nativex.statussaver.fragments;

class ReloadImagesImpl implements WhatsappRecentVideosFragment.ReloadImages
{

	@Override
	public final void reload()
	{

	}
}
