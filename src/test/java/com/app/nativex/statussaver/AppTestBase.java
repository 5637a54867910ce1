package com.app.nativex.statussaver;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.saver.PreferenceStore;

/**
 * Robolectric keeps the app's classes loaded between tests: the singletons that hold the last
 * test's preferences and times are cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @After
    public void clearAppState() throws InterruptedException {
        // the status loaders run on their own threads and may still write preferences
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().endsWith("MediaLoaderTask")) {
                    thread.join(2000);
                    break;
                }
            }
        }
        PreferenceStore.instance = null;
        MyApp.launchTime = 0;
    }
}
