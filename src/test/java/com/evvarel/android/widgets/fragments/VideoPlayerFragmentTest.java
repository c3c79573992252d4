/*
 * Plays podcast episodes in MainActivity under Robolectric with the Podcasts helpers and checks
 * the player kept in activity.mExoPlayer. When an episode ends, the next one plays, and the last
 * one releases the player. Turning the screen off hands playback to MediaPlayerService. A rebuilt
 * player resumes where a released one stopped. Player fragments are found under R.id.feed_player
 * in the child fragment manager of the screen that Podcasts.screen returns.
 */
package com.evvarel.android.widgets.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.MainActivity;
import com.evvarel.android.Podcasts;
import com.evvarel.android.R;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.features.feed.FeedPlayerViewModel;
import com.evvarel.android.features.media.MediaDetailsFragment;
import com.evvarel.android.features.radio.MediaPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerFragmentTest {

    @Test
    public void anEndedEpisodeGivesWayToTheNextAndTheLastOneStopsPlayback() {
        MainActivity activity = Podcasts.openTab();
        Podcasts.row(activity, 1).performClick();
        Podcasts.playUntil(() -> activity.mExoPlayer != null);
        FeedPlayerViewModel viewModel = new ViewModelProvider(activity).get(FeedPlayerViewModel.class);
        List<Integer> played = new ArrayList<>();
        // observeForever needs no lifecycle owner and records every position that the view model
        // publishes, in order.
        viewModel.getNowPlayingVideoPosition().observeForever(played::add);

        Podcasts.playUntil(() -> played.size() == 3);
        // The expected positions are 0, then 1, then null after the second and last episode ends;
        // by then the player must be released and its fragment removed.
        assertEquals(Arrays.asList(0, 1, null), played);
        assertNull(activity.mExoPlayer);
        assertNull(Podcasts.screen(activity).getChildFragmentManager().findFragmentById(R.id.feed_player));
    }

    /** The screen receivers that video players have registered. */
    private static long screenReceivers() {
        // Receivers are matched by simple class name, so a LockHomeReceiver from any package
        // counts.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver().getClass().getSimpleName().equals("LockHomeReceiver")).count();
    }

    @Test
    public void screenOffWhilePlayingStartsTheBackgroundServiceWithItsNotification() {
        // The first player goes with its view, through an episode's details and Play, and the
        // second one is resumed again: one screen receiver is left, the second player's.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = Podcasts.openPodcast(Podcasts.openTab(controller), 0);
        Podcasts.row(activity, 1).performClick();
        Podcasts.waitFor(() -> Podcasts.screen(activity) instanceof MediaDetailsFragment);
        activity.findViewById(R.id.program_play_button).performClick();
        Podcasts.keepPlaying(activity);
        controller.pause().resume();
        assertEquals(1, screenReceivers());
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast to the registered receivers before the
        // started service is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the service is created here by hand and given
        // its start command, with flags 0 and start id 1.
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class, started)
                .create().startCommand(0, 1).get();
        assertTrue(activity.mExoPlayer.getPlayWhenReady());
        // The foreground notification must have a small icon, and the "zoomer_channel" channel
        // must exist on the application's notification manager.
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());
        assertNotNull(ZoomerApplication.notificationManager.getNotificationChannel("zoomer_channel"));
    }

    @Test
    public void aPlayerRebuiltOnResumeStartsWhereTheReleasedOneStopped() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = Podcasts.openPodcast(Podcasts.openTab(controller), 0);
        // Playing past 200 ms gives a non-zero position to restore.
        Podcasts.playUntil(() -> activity.mExoPlayer.getCurrentPosition() > 200);
        VideoPlayerFragment player = (VideoPlayerFragment) Podcasts.screen(activity).getChildFragmentManager()
                .findFragmentById(R.id.feed_player);
        long position = activity.mExoPlayer.getContentPosition();

        player.releasePlayer();
        controller.pause().resume();
        // Exact equality: the rebuilt player must seek to the stored content position and must not
        // have advanced when it is read.
        assertEquals(position, activity.mExoPlayer.getCurrentPosition());
    }
}
