/*
 * Checks ChannelUtils.getPlaylistForChannel on the first channel that ChannelRemoteDataSource
 * returns, with a FeedRepository built from a remote source on the same StandIn.api() and a local
 * source on the application context.
 */
package com.evvarel.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvarel.android.StandIn;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.channels.source.ChannelRemoteDataSource;
import com.evvarel.android.features.feed.source.FeedLocalDataSource;
import com.evvarel.android.features.feed.source.FeedRemoteDataSource;
import com.evvarel.android.features.feed.source.FeedRepository;
import com.evvarel.android.features.feed.source.FeedRepository_Factory;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {

    private final FeedRepository feeds = FeedRepository_Factory.newInstance(
            new FeedRemoteDataSource(StandIn.api()), new FeedLocalDataSource(RuntimeEnvironment.getApplication()));
    /**
     * blockingFirst loads the channel list while the test object is built, so a failed load fails
     * the test before its body runs.
     */
    private final Channel channel = new ChannelRemoteDataSource(StandIn.api()).getChannels().blockingFirst().get(0);

    @Test
    public void startTimesAccumulateFromMidnightAndOnlyLiveAndUpcomingStay() {
        List<Media> playlist = ChannelUtils.getPlaylistForChannel(feeds, channel).blockingGet();

        // Today and tomorrow hold four programmes of six hours each: the one on now and the
        // rest of both days, each starting where the one before it ends.
        long midnight = new DateTime().withTimeAtStartOfDay().getMillis();
        long sixHours = TimeUnit.HOURS.toMillis(6);
        // Index of the six-hour block on now. At 14:30, 14.5 h / 6 h truncates to 2, so 8 - 2 = 6
        // programmes remain and the first starts at midnight + 12 h.
        int onNow = (int) ((System.currentTimeMillis() - midnight) / sixHours);
        assertEquals(8 - onNow, playlist.size());
        for (int i = 0; i < playlist.size(); i++) {
            assertEquals(Long.valueOf(midnight + (onNow + i) * sixHours), playlist.get(i).getStartTime());
        }
        // Only the first item is on now; the next must still be to come.
        assertTrue(playlist.get(0).isNowLive());
        assertTrue(playlist.get(1).isUpcoming());
    }
}
