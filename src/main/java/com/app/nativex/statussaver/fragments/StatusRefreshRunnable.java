/*
 * Implements Runnable with a single run method and no fields.
 */
package com.app.nativex.statussaver.fragments;

class StatusRefreshRunnable implements Runnable {

   public void run() {
      throw null;
   }
}
