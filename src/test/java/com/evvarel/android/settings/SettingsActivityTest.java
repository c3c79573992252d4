/*
 * Drives the settings screens under Robolectric: SettingsActivity opens from MainActivity, its
 * rows lead to SettingsDetailActivity pages chosen by the "web_flag" extra, and switches are
 * checked against the "zoomer" shared preferences. Each screen is built from the Intent that the
 * screen before it started. getNextStartedActivity takes the oldest Intent off the shadow's queue,
 * so reads must follow the order of the clicks. The station test also runs the main looper until a
 * fresh MainActivity opens RadioActivity by itself.
 */
package com.evvarel.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.features.radio.RadioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * setup() takes the page through create, start and resume; main serves only as the Intent's
     * context, so any page name can be tried.
     */
    private static SettingsDetailActivity detail(MainActivity main, String page) {
        Intent intent = new Intent(main, SettingsDetailActivity.class).putExtra("web_flag", page);
        return Robolectric.buildActivity(SettingsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void radioButtonAndMenuOpenSettingsWhoseRowsOpenTheirPagesAndBackSlides() {
        MainActivity main = StandIn.startMain();
        // The settings button is looked up in the view of the fragment shown in R.id.container;
        // requireView throws if that fragment has no view yet.
        main.getSupportFragmentManager().findFragmentById(R.id.container).requireView()
                .findViewById(R.id.img_setting).performClick();
        // Taking the button's Intent off the queue first means the next read returns the one that
        // the menu item starts.
        Intent fromButton = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), fromButton.getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, fromButton).setup().get();
        assertEquals(View.VISIBLE, settings.linear_station_preference.getVisibility());
        settings.linear_station_preference.performClick();
        assertEquals("station", shadowOf(settings).getNextStartedActivity().getStringExtra("web_flag"));
        settings.linear_stream_preference.performClick();
        Intent stream = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsDetailActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("stream", stream.getStringExtra("web_flag"));

        SettingsDetailActivity detail = Robolectric.buildActivity(SettingsDetailActivity.class, stream).setup().get();
        // switch_audio is read with false as its default, so this passes only if the click stored
        // true, not when the key is missing.
        detail.audio_switch.performClick();
        assertTrue(main.getSharedPreferences("zoomer", 0).getBoolean("switch_audio", false));
        detail.setting_back_img.performClick();
        assertTrue(detail.isFinishing());
        // Each assert reads one half of a pending transition: the detail page's enter animation,
        // then the settings screen's exit animation.
        assertEquals(R.anim.enter_from_left, shadowOf(detail).getPendingTransitionEnterAnimationResourceId());
        settings.setting_back_img.performClick();
        assertTrue(settings.isFinishing());
        assertEquals(R.anim.exit_to_right, shadowOf(settings).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void stationPageShowsStationSwitchesAndStreamPageTheAudioSwitch() {
        MainActivity main = StandIn.startMain();
        SettingsDetailActivity station = detail(main, "station");
        assertEquals(main.getString(R.string.station_preference), station.setting_title_txt.getText().toString());
        assertEquals(View.VISIBLE, station.linear_station.getVisibility());
        assertEquals(View.GONE, station.linear_stream.getVisibility());

        SettingsDetailActivity stream = detail(main, "stream");
        assertEquals(View.GONE, stream.linear_station.getVisibility());
        assertEquals(View.VISIBLE, stream.linear_stream.getVisibility());
    }

    @Test
    public void oneStationSwitchTurnsTheOthersOffAndTheRadioScreenOpensIt() throws Exception {
        SettingsDetailActivity detail = detail(StandIn.startMain(), "station");
        detail.gta_switch.performClick();
        detail.coburg_switch.performClick();
        assertStations(detail, false, true, false);

        // This fresh MainActivity starts after coburg was stored and is expected to open
        // RadioActivity with flag "radio2" without any click.
        MainActivity main = StandIn.startMain();
        Intent opened = null;
        // Up to 100 rounds of 50 ms real sleep and 300 ms of looper time: about 5 s of wall clock
        // and 30 s of virtual time before assertNotNull fails. idleFor only moves the looper's
        // virtual clock, so the sleep is what lets real time pass.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(RadioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("radio2", opened.getStringExtra("flag"));

        // Clicking the checked switch again turns it off without turning another on, so all three
        // end off.
        detail.coburg_switch.performClick();
        assertStations(detail, false, false, false);
    }

    private static void assertStations(SettingsDetailActivity detail, boolean gta, boolean coburg, boolean collingwood) {
        SharedPreferences pref = detail.getSharedPreferences("zoomer", 0);
        assertEquals(gta, detail.gta_switch.isChecked());
        assertEquals(coburg, detail.coburg_switch.isChecked());
        assertEquals(collingwood, detail.collingwood_switch.isChecked());
        assertEquals(gta, pref.getBoolean("switch_gta", true));
        // Defaults make a missing key fail. Coburg's default is always the opposite of the
        // expected value: when true is expected, an absent key reads false. The default true for
        // gta and collingwood catches a missing key only when false is expected.
        assertEquals(coburg, pref.getBoolean("switch_coburg", !coburg));
        assertEquals(collingwood, pref.getBoolean("switch_collingwood", true));
    }
}
