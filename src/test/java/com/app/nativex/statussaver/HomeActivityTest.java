package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class HomeActivityTest extends AppTestBase {

    @Test
    public void splashCountsDownThenShowsTheMenu() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        HomeActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(((TextView) activity.findViewById(R.id.tv_time)).getText().toString().matches("[1-4]s"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_splash).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main).getVisibility());
        assertTrue(!activity.isFinishing());
    }
}
