/*
 * Subclasses inherit the Robolectric runner and two hooks: useSharedStorage runs before each test
 * and clearAppState after it, while awaitMain serves tests that wait on background work.
 */
package com.app.nativex.statussaver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import app.saver.PreferenceStore;

/**
 * Robolectric keeps the app's classes loaded between tests, so their static state outlives a
 * test: the save folder (fixed when its class loads) is kept on one storage directory for all
 * tests and emptied after each, and the singletons that hold the last test's preferences,
 * times and activities are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, because JUnit makes a new test instance for every test method and the directory must
     * outlive each one.
     */
    static Path storage;

    @Before
    public void useSharedStorage() throws IOException {
        // Made only on the first test; later tests reuse the same path, so a save folder fixed at
        // class load still points into it.
        if (storage == null) {
            storage = Files.createTempDirectory("statussaver-storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    /**
     * Waits up to two seconds for work on other threads (Glide, ExoPlayer) to make done true,
     * moving the main looper and the clock on meanwhile.
     */
    static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep plus 10 ms of looper time, about two seconds in all;
        // when the time runs out it returns quietly, so the caller's assertions are what report
        // the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @After
    public void clearAppState() throws Exception {
        // the status loaders run on their own threads and may still write preferences
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                // A thread counts as a loader if any frame's class name ends with MediaLoaderTask;
                // join waits at most 2 s, and cleanup goes on either way.
                if (frame.getClassName().endsWith("MediaLoaderTask")) {
                    thread.join(2000);
                    break;
                }
            }
        }
        PreferenceStore.instance = null;
        MyApp.launchTime = 0;
        // AppCompat recreates every activity it has seen created and not destroyed when the night
        // mode changes; this test's activities are left undestroyed, and their looper goes with it
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The set is private and static, so reflection is needed to reach it; if the field is
        // missing, getDeclaredField throws and every test's teardown fails.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        try (Stream<Path> files = Files.walk(storage)) {
            // Reverse path order puts each child before its parent, so folders are already empty
            // when they are deleted; the root itself is kept for the next test.
            files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(storage)).map(Path::toFile).forEach(File::delete);
        }
    }
}
