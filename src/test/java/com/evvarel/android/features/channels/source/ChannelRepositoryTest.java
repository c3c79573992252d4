package com.evvarel.android.features.channels.source;

import static org.junit.Assert.assertEquals;

import com.evvarel.android.Constants;
import com.evvarel.android.StandIn;
import com.evvarel.android.core.models.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Flowable;

@RunWith(RobolectricTestRunner.class)
public class ChannelRepositoryTest {

    /**
     * JUnit makes a new test instance per test, so each test starts with an empty repository.
     */
    private final ChannelRepository repository = new ChannelRepository(new ChannelRemoteDataSource(StandIn.api()));

    @Test
    public void channelsHaveAFeedPerWeekday() {
        List<Channel> channels = repository.getChannels().blockingFirst();

        assertEquals(2, channels.size());
        Channel tv = repository.getChannel(Constants.DefaultTvChannelId).blockingFirst();
        assertEquals("Zoomer TV", tv.getName());
        assertEquals("tv1-1", tv.getFeedId(1));
        assertEquals("tv1-7", tv.getFeedId(7));
    }

    @Test
    public void unknownChannelCompletesEmpty() {
        repository.getChannel(999L).test().awaitDone(5, TimeUnit.SECONDS).assertComplete().assertNoValues();
    }

    @Test
    public void aRefreshDropsTheChannelsNoLongerServed() {
        AtomicBoolean firstOnly = new AtomicBoolean();
        ChannelRepository repository = new ChannelRepository(new ChannelRemoteDataSource(StandIn.api()) {
            @Override
            public Flowable<List<Channel>> getChannels() {
                // While the flag is false the source returns both channels; once it is set, every
                // later fetch returns only the first.
                return super.getChannels().map(channels -> firstOnly.get() ? channels.subList(0, 1) : channels);
            }
        });
        assertEquals(2, repository.getChannels().blockingFirst().size());
        firstOnly.set(true);
        repository.refreshChannels();
        repository.getChannels().blockingFirst();
        assertEquals(1, repository.getChannels().blockingFirst().size());
    }
}
