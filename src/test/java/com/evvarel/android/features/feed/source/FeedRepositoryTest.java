package com.evvarel.android.features.feed.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evvarel.android.StandIn;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.Media;
import com.evvarel.android.features.channels.source.ChannelRemoteDataSource;
import com.evvarel.android.util.GeneralUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Flowable;

@RunWith(RobolectricTestRunner.class)
public class FeedRepositoryTest {

    /**
     * Each test gets a new instance, so the count starts at zero.
     */
    private final AtomicInteger remoteCalls = new AtomicInteger();
    private final FeedRemoteDataSource remote = new FeedRemoteDataSource(StandIn.api()) {
        @Override
        public Flowable<Feed> getFeed(String id) {
            // doOnSubscribe counts every subscription, that is, every remote fetch of a feed.
            return super.getFeed(id).doOnSubscribe(s -> remoteCalls.incrementAndGet());
        }
    };
    private final FeedRepository repository =
            new FeedRepository(remote, new FeedLocalDataSource(RuntimeEnvironment.getApplication()));

    @Test
    public void podcastFeedComesFromItsPodcastId() {
        // The feed id is derived from podcast id 1001, and the loaded feed must report that same
        // id.
        String feedId = Feed.Companion.getFeedIdFromPodcastId(1001L);
        Feed feed = repository.getFeed(feedId).blockingFirst();

        assertEquals(feedId, feed.getId());
        assertEquals("Classical Conversations", feed.getTitle());
        assertEquals(3, feed.getPlaylist().size());
        Media first = feed.getPlaylist().get(0);
        assertTrue(first.getFeedId().contains("podcasts"));
        assertTrue(first.getFileUrl().endsWith("/media/cc-1.wav"));
    }

    @Test
    public void regularFeedLoadsItsItems() {
        Feed feed = repository.getFeed("symphony-s1").blockingFirst();

        assertEquals("symphony-s1", feed.getId());
        assertEquals(2, feed.getPlaylist().size());
        assertEquals("symphony-s1", feed.getPlaylist().get(1).getFeedId());
        assertEquals(Long.valueOf(3600), feed.getPlaylist().get(1).getDuration());
    }

    @Test
    public void answersFromTheCacheUntilRefreshed() {
        Feed first = repository.getFeed("piano-s1").blockingFirst();
        // The second request yields the same object and does not reach the remote.
        assertSame(first, repository.getFeed("piano-s1").blockingFirst());
        assertEquals(1, remoteCalls.get());

        // After refreshFeed, the next request goes to the remote again, which raises the count to
        // 2.
        repository.refreshFeed();
        Feed reloaded = repository.getFeed("piano-s1").blockingFirst();
        assertEquals(2, remoteCalls.get());
        assertEquals("piano-s1", reloaded.getId());
    }

    @Test
    public void theLocalSourceAnswersFirstAndAnEmptyOneFallsThroughToRemote() {
        Feed local = new Feed("talk-s1", "Local copy", null, List.of());
        FeedRepository withLocal = new FeedRepository(remote, new FeedLocalDataSource(RuntimeEnvironment.getApplication()) {
            @Override
            public Flowable<Feed> getFeed(String id) {
                // Only talk-s1 is answered locally. Other ids go to the real local source, which
                // has nothing for piano-s1, so the repository falls through to the remote.
                return id.equals(local.getId()) ? Flowable.just(local) : super.getFeed(id);
            }
        });

        assertSame(local, withLocal.getFeed("talk-s1").blockingFirst());
        assertEquals(0, remoteCalls.get());
        assertEquals("piano-s1", withLocal.getFeed("piano-s1").blockingFirst().getId());
        assertEquals(1, remoteCalls.get());
    }

    @Test
    public void channelFeedIsTodaysFeedWithTheChannelPlaylist() {
        Channel channel = new ChannelRemoteDataSource(StandIn.api()).getChannels().blockingFirst().get(0);
        Feed feed = repository.getFeedForChannel(channel).blockingFirst();

        // GeneralUtils.getDayOfWeek picks the weekday number that indexes the channel's feed ids.
        assertEquals(channel.getFeedId(GeneralUtils.getDayOfWeek()), feed.getId());
        Media nowLive = feed.getPlaylist().get(0);
        assertTrue(nowLive.isNowLive());
        assertTrue(nowLive.isLiveFeed());
        for (Media media : feed.getPlaylist().subList(1, feed.getPlaylist().size())) {
            assertTrue(media.isUpcoming());
        }
    }
}
