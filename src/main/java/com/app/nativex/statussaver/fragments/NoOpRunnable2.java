/*
 * Runnable whose run method does nothing when posted or started.
 */
package com.app.nativex.statussaver.fragments;

class NoOpRunnable2 implements Runnable
{
	@Override
	public final void run()
	{

	}
}
