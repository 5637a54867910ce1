/*
 * Runnable with no fields whose run method does not return normally.
 */
package com.app.nativex.statussaver.fragments;

class ShowMessageRunnable implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
