package com.evvarel.android.features.channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evvarel.android.Constants;
import com.evvarel.android.HomeScreens;
import com.evvarel.android.MainActivity;
import com.evvarel.android.R;
import com.evvarel.android.StandIn;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.feed.ChannelFeedPlayerViewModel;
import com.evvarel.android.features.feed.ChannelPlayerFragment;
import com.evvarel.android.features.feed.FeedCollectionFragment;
import com.google.android.exoplayer2.C;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

    /** The title and start-time label of the channel player's schedule row at this position. */
    private static String row(ChannelPlayerFragment player, int position) {
        RecyclerView rows = ((FeedCollectionFragment) player.getChildFragmentManager()
                .findFragmentById(R.id.feed_programming)).getRecyclerView();
        // The view holder exists only for rows that have been laid out, so the row is scrolled
        // into view and the main looper is idled before the lookup.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.program_title)).getText() + " / "
                + ((TextView) row.findViewById(R.id.program_startTime)).getText();
    }

    @Test
    public void tvOpensTheDefaultChannelAndATileItsScheduleFromNowJoiningTheLiveItemAtItsOffset() throws Exception {
        StandIn.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigateToTv();
        // The player fragment carries the channel it plays in its arguments under channel_id.
        assertEquals(Constants.DefaultTvChannelId.longValue(), HomeScreens.until(activity, ChannelPlayerFragment.class,
                f -> true).requireArguments().getLong("channel_id"));

        activity.navigateToChannels();
        // The tap waits until the adapter holds both channels, so position 1 is the second
        // channel.
        HomeScreens.tap(HomeScreens.until(activity, ChannelCollectionFragment.class,
                f -> f.getAdapter().getItemCount() == 2).getRecyclerView(), 1);
        ChannelFeedPlayerViewModel viewModel = new ViewModelProvider(activity).get(ChannelFeedPlayerViewModel.class);
        // The wait ends only when the feed has loaded, the player knows its media duration, and
        // the now-playing item belongs to the Classical TV channel rather than the earlier default
        // one.
        ChannelPlayerFragment player = HomeScreens.until(activity, ChannelPlayerFragment.class,
                f -> viewModel.getFeed().getValue() != null && activity.mExoPlayer != null
                        && activity.mExoPlayer.getDuration() != C.TIME_UNSET
                        && viewModel.getNowPlayingVideo().getValue().getMedia().getTitle()
                                .startsWith("Classical TV: "));
        List<Media> schedule = viewModel.getFeed().getValue().getPlaylist();

        // The live item is joined at the time since it started: past the end of the stand-in's
        // one-second file, that is the file's end.
        int sinceStart = viewModel.getNowPlayingVideo().getValue().getStartingPosition();
        // The 5000 ms tolerance absorbs the time between building the schedule and this check.
        assertEquals(System.currentTimeMillis() - schedule.get(0).getStartTime(), sinceStart, 5000);
        // Seeking is clamped to the file length, so the player's position is the smaller of the
        // offset and the duration, within 1 ms.
        assertEquals(Math.min(sinceStart, activity.mExoPlayer.getDuration()),
                activity.mExoPlayer.getCurrentPosition(), 1);

        // Today's and tomorrow's programmes of six hours each, from the one on now.
        long sinceMidnight = System.currentTimeMillis() - new DateTime().withTimeAtStartOfDay().getMillis();
        // Example: at 14:00, sinceMidnight / 6 h is 2 by integer division, so the expected size is
        // 8 − 2 = 6. That is the 12:00 and 18:00 slots today plus tomorrow's four.
        assertEquals(8 - sinceMidnight / TimeUnit.HOURS.toMillis(6), schedule.size());
        // The first row shows the now-playing label in place of a start time; later rows show
        // their formatted start time.
        assertEquals(schedule.get(0).getTitle() + " / " + activity.getString(R.string.program_now_playing),
                row(player, 0));
        assertEquals(schedule.get(1).getTitle() + " / " + schedule.get(1).getStartTimeFormatted(), row(player, 1));
    }

    @Test
    public void switchingChannelsAgainBeforeTheFirstLoadsShowsOnlyTheLastChannelsFeed() throws Exception {
        StandIn.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigateToTv();
        HomeScreens.until(activity, ChannelPlayerFragment.class, f -> true);
        ChannelFeedPlayerViewModel viewModel = new ViewModelProvider(activity).get(ChannelFeedPlayerViewModel.class);
        HomeScreens.until(() -> viewModel.getFeed().getValue() != null);
        List<String> shown = new ArrayList<>();
        // Each delivery is recorded as null while a switch loads, or as the first three characters
        // of the feed id ("tv1" for the default channel's weekday feeds).
        viewModel.getFeed().observeForever(feed -> shown.add(feed == null ? null : feed.getId().substring(0, 3)));

        // The switch to channel 2 is overridden at once; its feed must never reach observers.
        viewModel.setChannel(2L);
        viewModel.setChannel(Constants.DefaultTvChannelId);
        HomeScreens.until(() -> viewModel.getFeed().getValue() != null);
        // Sleeping and idling give any late result from the abandoned channel 2 load time to
        // arrive, so the assertion below would catch it.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected sequence is the initial tv1 feed, one null for each of the two switches,
        // and then tv1 again.
        assertEquals(Arrays.asList("tv1", null, null, "tv1"), shown);
    }
}
