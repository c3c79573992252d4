/*
 * Drives MainActivity through the Podcasts helpers to check MediaDetailsFragment. A tapped episode
 * shows its title, description and thumbnail and hides the start time, and its play button returns
 * to FeedPlayerFragment playing that episode's audio. An item opened from a channel's list shows
 * its start time with the now-live text. Each step waits for both the fragment type and a filled
 * title, because the screen appears before its data does.
 */
package com.evvarel.android.features.media;

import static com.evvarel.android.Podcasts.screen;
import static com.evvarel.android.Podcasts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.evvarel.android.MainActivity;
import com.evvarel.android.Podcasts;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.features.feed.ChannelPlayerFragment;
import com.evvarel.android.features.feed.FeedPlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaDetailsFragmentTest {

    @Test
    public void tappingAnEpisodeShowsItsDetailsAndPlayReturnsToItInTheFeedPlayer() {
        MainActivity activity = Podcasts.openPodcast(Podcasts.openTab(), 0);
        Podcasts.row(activity, 1).performClick();
        // The type check alone can pass before the title is filled in, which would make the
        // asserts below read an empty view.
        Podcasts.waitFor(() -> screen(activity) instanceof MediaDetailsFragment && text(activity, R.id.program_title).length() > 0);
        assertEquals("Classical Conversations 2", text(activity, R.id.program_title));
        assertEquals("About Classical Conversations 2.", text(activity, R.id.program_description));
        // For a podcast episode the start-time view is GONE; the live case below expects the same
        // view VISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.program_startTime).getVisibility());
        Podcasts.waitFor(() -> ((ImageView) activity.findViewById(R.id.program_thumbnail)).getDrawable() != null);

        activity.findViewById(R.id.program_play_button).performClick();
        Podcasts.keepPlaying(activity);
        assertTrue(screen(activity) instanceof FeedPlayerFragment);
        // The playing URI is the StandIn base plus the episode's media path, so this shows that
        // play picked row 1's episode (cc-2) and not the first one.
        assertEquals(StandIn.start() + "/media/cc-2.wav", activity.mExoPlayer.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void anItemOfALiveFeedShowsWhenItIsOn() {
        MainActivity activity = Podcasts.openTab();
        activity.navigateToChannel(1L);
        Podcasts.waitFor(() -> screen(activity) instanceof ChannelPlayerFragment && Podcasts.row(activity, 0) != null);
        Podcasts.row(activity, 0).performClick();
        Podcasts.waitFor(() -> screen(activity) instanceof MediaDetailsFragment && text(activity, R.id.program_title).length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.program_startTime).getVisibility());
        assertEquals(activity.getString(R.string.program_now_live), text(activity, R.id.program_startTime));
    }
}
