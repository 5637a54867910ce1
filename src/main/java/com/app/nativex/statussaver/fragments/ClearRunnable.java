/*
 * Runnable with no state whose run method returns at once without doing anything.
 */
package com.app.nativex.statussaver.fragments;

class ClearRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
