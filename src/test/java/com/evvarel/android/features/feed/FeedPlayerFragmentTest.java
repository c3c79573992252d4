package com.evvarel.android.features.feed;

import static com.evvarel.android.Podcasts.screen;
import static com.evvarel.android.Podcasts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evvarel.android.MainActivity;
import com.evvarel.android.Podcasts;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.ZoomerApplication;
import com.evvarel.android.core.models.MediaWatchHistory;
import com.evvarel.android.features.shows.ShowCollectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedPlayerFragmentTest {

    @Test
    public void tappingAPodcastListsItsEpisodesAndPlaysTheFirstThroughTheSharedCache() {
        MainActivity activity = Podcasts.openPodcast(Podcasts.openTab(), 0);
        String file = StandIn.start() + "/media/cc-1.wav";

        assertTrue(screen(activity) instanceof FeedPlayerFragment);
        for (int i = 0; i < 3; i++) {
            assertEquals("Classical Conversations " + (i + 1), text(Podcasts.row(activity, i), R.id.program_title));
        }
        assertEquals(activity.getString(R.string.program_now_playing), text(Podcasts.row(activity, 0), R.id.program_startTime));
        View player = screen(activity).getChildFragmentManager().findFragmentById(R.id.feed_player).requireView();
        // For an audio item, the exoplayer view is moved into the feed player's own view.
        assertEquals("audio", activity.media_type);
        assertEquals(player, activity.findViewById(R.id.exoplayer).getParent());
        assertEquals("Classical Conversations 1", text(player, R.id.program_title));
        assertEquals(file, activity.mExoPlayer.getCurrentMediaItem().playbackProperties.uri.toString());
        // The cache is keyed by file URL, so the presence of this key shows that playback went
        // through the shared cache.
        assertTrue(ZoomerApplication.Companion.getSimpleCache().getKeys().contains(file));
    }

    @Test
    public void aFeedTheStandInDoesNotKnowShowsTheWarningDialog() {
        MainActivity activity = Podcasts.openTab();
        activity.navigateToPodcast(999L);
        Podcasts.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_msg).startsWith("Error loading the feed"));
    }

    @Test
    public void watchProgressIsSavedWhilePlayingAndShownWhenTheScreenOpensAgain() {
        MainActivity activity = Podcasts.openPodcast(Podcasts.openTab(), 0);
        FeedPlayerViewModel viewModel = new ViewModelProvider(activity).get(FeedPlayerViewModel.class);
        MutableLiveData<MediaWatchHistory> saved = new MutableLiveData<>();
        viewModel.getMediaWatchHistory("cc-1").observeForever(saved::setValue);
        // The wait ends once a history row exists whose timestamp matches the player's current
        // position, meaning progress has been written for what is playing.
        Podcasts.waitFor(() -> saved.getValue() != null && saved.getValue().getTimestamp() == activity.mExoPlayer.getCurrentPosition());
        assertEquals(1800 * 1000L, saved.getValue().getMediaLength());

        // The stand-in's files last a second: the second episode is reported at 15 of its 30
        // minutes the way the player's tick reports it.
        FeedPlayerViewModel other = (FeedPlayerViewModel) ((FeedPlayerFragment) screen(activity)).feedViewModelFactory.create(FeedPlayerViewModel.class);
        other.playVideo(viewModel.getFeed().getValue().getPlaylist().get(1), 0);
        other.onVideoProgressChanged(15 * 60 * 1000L);
        // 15 of 30 minutes is 50 on the row's progress bar.
        Podcasts.waitFor(() -> progress(activity, 1) == 50);

        // Leaving for the podcasts list and reopening the first podcast rebuilds the screen, so
        // the 50 must now come from saved history.
        activity.findViewById(R.id.action_podcasts).performClick();
        Podcasts.waitFor(() -> screen(activity) instanceof ShowCollectionFragment);
        Podcasts.row(activity, 0).performClick();
        Podcasts.waitFor(() -> screen(activity) instanceof FeedPlayerFragment && progress(activity, 1) == 50);
        // The third episode has no saved history, so its bar is 0.
        assertEquals(0, progress(activity, 2));
    }

    @Test
    public void episodeRowSharesAndSubscribes() {
        MainActivity activity = Podcasts.openPodcast(Podcasts.openTab(), 0);
        String base = StandIn.start();
        View row = Podcasts.row(activity, 0);
        assertEquals(View.GONE, row.findViewById(R.id.linear_stitcher).getVisibility());
        Podcasts.shareAndSubscribe(row, base.replace("http:", "https:") + "/pages/cc-1", base + "/media/cc-1.wav",
                "1001", "spotify", "apple", "rss");
    }

    @Test
    public void aWebPageOpenedWhileAVideoPlaysKeepsItOutOfPictureInPictureOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = Podcasts.openTab(controller);
        activity.navigateToFeed("symphony-s1", 0);
        Podcasts.keepPlaying(activity);
        assertEquals("video", activity.media_type);
        // For video the exoplayer view sits in a FrameLayout rather than the feed player's view.
        assertTrue(activity.findViewById(R.id.exoplayer).getParent() instanceof FrameLayout);

        // After a web page is opened, the next pause skips picture-in-picture; the pause after
        // that enters it again.
        activity.navigateToUrl(StandIn.start() + "/pages/about", "subscribe");
        controller.pause();
        assertFalse(activity.isInPictureInPictureMode());
        controller.resume().pause();
        assertTrue(activity.isInPictureInPictureMode());
    }

    private static int progress(MainActivity activity, int row) {
        View view = Podcasts.row(activity, row);
        // A row that is not found gives -1 rather than throwing, so the waits above keep polling.
        return view == null ? -1 : ((ProgressBar) view.findViewById(R.id.program_progress)).getProgress();
    }
}
