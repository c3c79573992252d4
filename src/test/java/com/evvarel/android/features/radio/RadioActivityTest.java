/*
 * Opens RadioActivity with the intent that a station tap on the radio tab starts, and checks which
 * player it uses. With the switch_audio preference on, or with no video key, MainActivity.shared's
 * ExoPlayer plays the intent's audio_url and the YouTube view is GONE. With the switch off, the
 * YouTube view shows, no ExoPlayer exists, and the live video loads once the network and the
 * player page report ready. findWebView locates that page inside the player view so the library's
 * JavaScript bridge can be called directly.
 */
package com.evvarel.android.features.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    @Test
    public void audioStreamPlaysWhenTheAudioSwitchIsOnOrThereIsNoVideo() throws Exception {
        MainActivity main = RadioFragmentTest.startRadioTab("switch_audio");
        Intent intent = RadioFragmentTest.tap(main, R.id.linear_radio1);
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, intent).setup().get();
        // The player lives on MainActivity.shared, so it is released in finally, which frees it
        // even when an assert fails.
        SimpleExoPlayer player = MainActivity.shared.mExoPlayer;
        try {
            assertEquals(intent.getStringExtra("audio_url"),
                    player.getCurrentMediaItem().playbackProperties.uri.toString());
            assertTrue(player.getPlayWhenReady());
            assertTrue(MainActivity.shared.isAudioPlay);
            assertEquals(View.GONE, radio.findViewById(R.id.youtube_player_view).getVisibility());

            // Turning switch_audio off and clearing video_key covers the other branch, where audio
            // plays because there is no video rather than because of the switch.
            main.getSharedPreferences("zoomer", 0).edit().putBoolean("switch_audio", false).commit();
            intent = RadioFragmentTest.tap(main, R.id.linear_radio2).putExtra("video_key", (String) null);
            Robolectric.buildActivity(RadioActivity.class, intent).setup();
            assertEquals(intent.getStringExtra("audio_url"),
                    player.getCurrentMediaItem().playbackProperties.uri.toString());
        } finally {
            player.release();
        }
    }

    @Test
    public void liveVideoPlaysInTheYouTubeViewWhenTheAudioSwitchIsOff() throws Exception {
        MainActivity main = RadioFragmentTest.startRadioTab();
        Intent intent = RadioFragmentTest.tap(main, R.id.linear_radio1);
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, intent).setup().get();
        View playerView = radio.findViewById(R.id.youtube_player_view);
        assertEquals(View.VISIBLE, playerView.getVisibility());
        assertNull(MainActivity.shared.mExoPlayer);

        // The network is reported up, as Android does on registration; then the player page
        // reports ready through the library's bridge, as its script does.
        ConnectivityManager network = radio.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = findWebView(playerView);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.shared.isYoutubePlay);
        assertTrue(MainActivity.shared.mYouTubePlayer != null);
        // The failure message is the last loaded URL; the check looks for a loadVideo call with
        // live101, the video key of the tapped first row.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("loadVideo('live101'"));
    }

    /**
     * Depth-first search that returns the first WebView found in view or its descendants, or null
     * if there is none; for a non-ViewGroup leaf the loop condition is false at once.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
