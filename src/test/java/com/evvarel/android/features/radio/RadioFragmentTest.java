/*
 * Checks the radio tab of MainActivity. Each station row opens RadioActivity with that station's
 * flag, video key and backup audio URL, and two quick taps open only the last one. A saved station
 * opens once while its player is open, a tap before the stations load opens nothing, and the
 * concerts and other-station rows launch a sibling app or its store page. The other radio tests
 * reuse the helpers startRadioTab, nextStarted and tap to start the app, pump the main looper
 * until an activity starts, and click and then wait.
 */
package com.evvarel.android.features.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.core.models.RadioStation;
import com.evvarel.android.features.shows.ShowCollectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

    /** Starts the app on its radio tab against the stand-in, with the given "zoomer" switches on. */
    static MainActivity startRadioTab(String... switches) {
        // StandIn is started and the switches are committed before the activity is built, so both
        // are in place when MainActivity is created.
        StandIn.start();
        for (String name : switches) {
            RuntimeEnvironment.getApplication().getSharedPreferences("zoomer", Context.MODE_PRIVATE)
                    .edit().putBoolean(name, true).commit();
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper, with the stand-in's answers arriving, until the activity starts one. */
    static Intent nextStarted(MainActivity activity) throws InterruptedException {
        Intent started = null;
        // Both steps are needed: the real sleep lets work off the main thread finish, and the
        // advanced looper clock runs delayed main-thread tasks. The method returns null after 60
        // rounds, which callers use to assert that nothing opened.
        for (int i = 0; i < 60 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    static Intent tap(MainActivity activity, int viewId) throws InterruptedException {
        activity.findViewById(viewId).performClick();
        return nextStarted(activity);
    }

    @Test
    public void stationTapsOpenRadioActivityWithThatStationsStreams() throws Exception {
        String base = StandIn.start();
        MainActivity activity = startRadioTab();
        int[] rows = {R.id.linear_radio1, R.id.linear_radio2, R.id.linear_radio3};
        // Row n maps to station 10n; for example, n = 2 gives flag radio2, video key live102 and
        // base + /media/station-102-backup.wav.
        for (int n = 1; n <= 3; n++) {
            Intent intent = tap(activity, rows[n - 1]);
            assertEquals(RadioActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("radio" + n, intent.getStringExtra("flag"));
            assertEquals("live10" + n, intent.getStringExtra("video_key"));
            assertEquals(base + "/media/station-10" + n + "-backup.wav", intent.getStringExtra("audio_url"));
        }
    }

    @Test
    public void twoQuickTapsOpenOnlyTheLastTappedStation() throws Exception {
        MainActivity activity = startRadioTab();
        // This click's start is never collected, so getting radio2 from the second tap and then
        // null shows that the first tap's open was dropped rather than delayed.
        activity.findViewById(R.id.linear_radio1).performClick();
        assertEquals("radio2", tap(activity, R.id.linear_radio2).getStringExtra("flag"));
        assertNull(nextStarted(activity));
    }

    @Test
    public void savedStationOpensItsPlayerOnceWhileThePlayerIsOpen() throws Exception {
        // With switch_coburg set, the tab opens a station by itself at start, here radio2.
        MainActivity activity = startRadioTab("switch_coburg");
        Intent opened = nextStarted(activity);
        assertEquals("radio2", opened.getStringExtra("flag"));

        ActivityController<RadioActivity> radio = Robolectric.buildActivity(RadioActivity.class, opened).setup();
        // While RadioActivity is alive, asking for a station again starts nothing; once back
        // finishes and destroys it, the same request opens radio2 again.
        activity.navigateToRadioStation(0);
        assertNull(nextStarted(activity));

        radio.get().findViewById(R.id.back_img).performClick();
        assertTrue(radio.get().isFinishing());
        assertEquals(R.anim.enter_from_left, shadowOf(radio.get()).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.exit_to_right, shadowOf(radio.get()).getPendingTransitionExitAnimationResourceId());
        radio.pause().stop().destroy();
        activity.navigateToRadioStation(0);
        assertEquals("radio2", nextStarted(activity).getStringExtra("flag"));
    }

    @Test
    public void tapBeforeStationsLoadKeepsPollingAndOpensNothing() throws Exception {
        StandIn.start();
        int closedPort;
        // Binding port 0 and then closing the socket gives a local port with nothing listening, so
        // the station load fails and the fragment never gets its list.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ZoomerApiManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertNull(tap(activity, R.id.linear_radio1));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_view).getVisibility());
            // A pending scheduled task shows that the fragment is still polling for stations.
            assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);

            // Left before the stations came: when they come, the old screen's poll opens nothing.
            activity.navigateToRadioStation(0);
            shadowOf(Looper.getMainLooper()).idle();
            // Stations are set directly on the activity-scoped RadioStationViewModel after the
            // screen has changed; nextStarted returning null shows that the old screen's poll does
            // not open them.
            RadioStation late = new RadioStation();
            late.setName("Late");
            late.setAudioBackupUrl("late.wav");
            new ViewModelProvider(activity).get(RadioStationViewModel.class).getAvailableStations()
                    .setValue(new ArrayList<>(List.of(late)));
            assertNull(nextStarted(activity));
        } finally {
            StandIn.start();
        }
    }

    @Test
    public void concertsAndOtherStationLogoOpenTheSiblingAppOrItsStorePage() throws Exception {
        MainActivity activity = startRadioTab();
        // Once the stations are in, the concerts row has a station to act on.
        tap(activity, R.id.linear_radio1);

        Intent store = tap(activity, R.id.linear_solid);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evvarel.android.zoomerradio",
                store.getDataString());

        ComponentName zaap = new ComponentName("com.evvarel.android.zaap", MainActivity.class.getName());
        // Registering an activity with a MAIN/LAUNCHER filter under the sibling package makes the
        // package manager resolve it, so the concerts tap launches it instead of a store page.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(zaap);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(zaap, launcher);
        Intent launch = tap(activity, R.id.linear_concerts);
        assertEquals(zaap, launch.getComponent());
        assertEquals("source://com.evvarel.android.zaap", launch.getStringExtra("launchUri"));

        // The sibling runs this same MainActivity: the launch takes it to the Music shows.
        MainActivity sibling = Robolectric.buildActivity(MainActivity.class, launch).create().start().get();
        assertTrue(sibling.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShowCollectionFragment);
    }
}
