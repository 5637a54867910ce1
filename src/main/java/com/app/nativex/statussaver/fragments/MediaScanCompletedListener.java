package com.app.nativex.statussaver.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
	@Override
	public final void onScanCompleted(String s, Uri uri)
	{
		throw null;
	}
}
