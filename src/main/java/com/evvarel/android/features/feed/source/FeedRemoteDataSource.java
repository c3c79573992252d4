/*
 * Fetches feeds over the network through the API manager and converts podcast and regular
 * responses into Feed objects emitted as a Flowable. Only getFeed does work; the channel, save and
 * refresh operations throw UnsupportedOperationException, so callers must reach them through
 * another source.
 */
package com.evvarel.android.features.feed.source;

import com.evvarel.android.core.data.remote.ZoomerApiManager;
import com.evvarel.android.core.models.Channel;
import com.evvarel.android.core.models.Feed;
import com.evvarel.android.core.models.FeedResponse;
import com.evvarel.android.core.models.PodcastFeedResponse;

import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Concrete implementation of a data source as a network connection.
 */
@Singleton
public class FeedRemoteDataSource implements FeedDataSource {

    private ZoomerApiManager apiManager;

    @Inject
    public FeedRemoteDataSource(ZoomerApiManager apiManager) {
        this.apiManager = Preconditions.checkNotNull(apiManager);
    }

    @Override
    public Flowable<Feed> getFeed(String id) {
        Preconditions.checkNotNull(id);
        if (Feed.Companion.isPodcastFeed(id)) {
            // The podcast number is the text after the first colon, so an id like "p:42" parses to
            // 42; an id with no colon throws ArrayIndexOutOfBoundsException and a non-numeric part
            // throws NumberFormatException.
            Long podcastId = Long.parseLong(id.split(":")[1]);
            // map converts the API response into a Feed before toFlowable adapts it to the
            // Flowable the interface requires.
            return apiManager.getPodcastFeed(podcastId).map(PodcastFeedResponse::toFeed).toFlowable();
        }
        else {
            return apiManager.getFeed(id).map(FeedResponse::toFeed).toFlowable();
        }
    }

    @Override
    public Flowable<Feed> getFeedForChannel(Channel channel) {
        throw new UnsupportedOperationException("Get remote feed for channel");
    }

    @Override
    public void saveFeed(Feed feed) {
        throw new UnsupportedOperationException("Save remote feed");
    }

    @Override
    public void refreshFeed() {
        throw new UnsupportedOperationException("Refresh remote feed");
    }
}
