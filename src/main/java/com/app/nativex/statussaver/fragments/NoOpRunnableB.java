/*
 * A Runnable whose run method does nothing when it is executed.
 */
package com.app.nativex.statussaver.fragments;

class NoOpRunnableB implements Runnable {
   public void run() {
   }
}
