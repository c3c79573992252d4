package com.evvarel.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static final String SIBLING = "com.evvarel.android.zaap";

    private static Intent tapHome(MainActivity activity) {
        activity.findViewById(R.id.action_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the next started activity also removes it from the shadow's queue, so each tap is
        // checked against its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeTabOpensTheSiblingAppWhenInstalledElseItsStorePage() {
        StandIn.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent store = tapHome(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + SIBLING, store.getDataString());

        ComponentName launcher = new ComponentName(SIBLING, SIBLING + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering both the activity and its MAIN/LAUNCHER filter makes the package resolvable
        // as a launcher entry.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        Intent app = tapHome(activity);
        assertEquals(launcher, app.getComponent());
        assertEquals("source://" + SIBLING, app.getDataString());
        // Masking the flags lets other flags be set next to CLEAR_TASK without failing the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, app.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
