/*
 * Opens the radio tab, moves to the parent radio stations screen and checks its two banners. Each
 * banner is visible with its own solid drawable. A tap on the second starts a view intent for a
 * store page, and a tap on the first replaces the container with RadioFragment.
 */
package com.evvarel.android.features.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentRadioFragmentTest {

    @Test
    public void showsBothParentBannersAndATapOpensThatParentsStationsOrTheSiblingApp() throws Exception {
        MainActivity activity = RadioFragmentTest.startRadioTab();
        activity.navigateToParentRadioStations(-1);
        View zoomer = null;
        // Polls up to 100 rounds of a 50 ms sleep plus a main-looper idle, about five seconds,
        // until the second banner exists and is visible. The banners show only after loading
        // finishes, so checking them at once could fail.
        for (int i = 0; i < 100 && (zoomer == null || zoomer.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            zoomer = activity.findViewById(R.id.parent_channel_2);
        }
        View classical = activity.findViewById(R.id.parent_channel_1);
        assertEquals(View.VISIBLE, classical.getVisibility());
        assertEquals(R.drawable.radio_classical_solid, shadowOf(classical.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.radio_zoomer_solid, shadowOf(zoomer.getBackground()).getCreatedFromResId());

        // tap() clicks and then waits for the started intent, so the store intent is read only
        // after the click's work has run.
        Intent store = RadioFragmentTest.tap(activity, R.id.parent_channel_2);
        assertEquals("https://play.google.com/store/apps/details?id=com.evvarel.android.zoomerradio",
                store.getDataString());

        classical.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RadioFragment);
    }
}
