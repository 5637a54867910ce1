/*
 * Runnable implementation with no fields, usable wherever a Runnable task is accepted.
 */
package com.app.nativex.statussaver.fragments;

class PlaceholderRunnable implements Runnable
{
	@Override
	public final void run()
	{
		throw null;
	}
}
