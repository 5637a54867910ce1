/*
 * Runs a launch smoke test under Robolectric with native graphics, so views can really be drawn
 * into a bitmap. It asks the package manager which activity answers the launcher intent, builds
 * that activity through setup and moves the main looper past the splash. It then walks the view
 * tree to gather the visible text and checks that the two home-menu labels are shown. The
 * screenshot is only a by-product: if drawing or writing fails, the reason is printed and the test
 * does not fail.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way Android does (the Application, then the activity the launcher intent
 * resolves to), lets the splash pass and prints what the first screen shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunchTest extends AppTestBase {

    @Test
    public void launcherOpensTheHomeMenu() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one launcher activity must be declared; with none or with several, the test
        // cannot tell which one Android would start.
        assertEquals(1, found.size());
        Class<? extends Activity> start = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        // Five seconds of simulated main-looper time runs delayed posts such as the splash
        // countdown without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        List<String> texts = new ArrayList<>();
        collectVisibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows: " + texts);
        assertTrue(texts.contains(app.getString(R.string.whatsapp)));
        assertTrue(texts.contains(app.getString(R.string.direct_chat)));
        saveScreenshot(activity.getWindow().getDecorView(), new File("target/home-screen.png"));
    }

    /**
     * Walks depth-first, parent before children; a view that is not VISIBLE cuts off its whole
     * subtree, and empty TextViews add nothing, so the list holds only labels that are shown.
     */
    static void collectVisibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectVisibleTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into a PNG where Robolectric's graphics can; else it says so. */
    static void saveScreenshot(View root, File file) {
        try {
            // A view that has not been laid out reports 0 width or height, which createBitmap
            // rejects; Math.max keeps the bitmap at least 1 by 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (Throwable t) {
            System.out.println("No screenshot: " + t);
        }
    }
}
